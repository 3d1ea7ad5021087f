/*
 * Reads the saved settings into static fields each time a screen is created, then applies them in
 * order: night theme before the base setup, then keep-awake, fullscreen, orientation lock and
 * ringer mode. The fields are shared by every subclass and reread on each creation, so a changed
 * preference takes effect on the next screen opened.
 */
package evtebex.katechismus;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: reads the settings into the fields the screens and adapters use and
 * applies them. The defaults match those MainScreen.onStart compares with.
 */
public class AppCompatWrapper extends AppCompatActivity {
    public static boolean night, serif, mute, sleep, lock, fullscreen;
    public static float scale;
    public static int version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        night = prefs.getBoolean("night", false);
        serif = prefs.getBoolean("serif", false);
        mute = prefs.getBoolean("mute", false);
        sleep = prefs.getBoolean("sleep", false);
        lock = prefs.getBoolean("lock", false);
        fullscreen = prefs.getBoolean("fullscreen", true);
        scale = prefs.getFloat("textScale", 17);
        version = prefs.getInt("oldVersion", 0);
        // The theme has to be set before super.onCreate and before any layout is inflated, or the
        // night style would not reach the views.
        if (night) setTheme(R.style.AppThemeNight);
        super.onCreate(savedInstanceState);
        if (sleep) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (fullscreen) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (lock) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // This changes the device-wide ringer, not only the app's sound, and nothing here sets it
        // back when mute is off.
        if (mute) ((AudioManager) getSystemService(AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just finishes this screen and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
