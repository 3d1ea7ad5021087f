/*
 * Settings screen that shows PreferencesFragment, filled from R.xml.preference. The stored night
 * and sleep flags are read before super.onCreate, so the dark theme and keep-screen-on flag apply
 * before any views are built. onStart compares the stored night flag with the value read at
 * creation and restarts the activity with the same intent when they differ, so the theme follows
 * the setting.
 */
package evtebex.katechismus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.WindowManager;

public class Preference extends PreferenceActivity {
  boolean night, sleep;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    night = prefs.getBoolean("night", false);
    sleep = prefs.getBoolean("sleep", false);
    // The dark settings theme is applied only on Lollipop or newer; older devices keep the default
    // theme.
    if (night && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setTheme(R.style.SettingsDark);
    }
    if (sleep)
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // setTheme has to come before this call, or the theme would not affect the views created here.
    super.onCreate(savedInstanceState);
    getFragmentManager().beginTransaction().replace(android.R.id.content, new PreferencesFragment()).commit();
  }

  @Override
  protected void onStart() {
    // A night value changed while away, such as in another activity, would otherwise leave this
    // screen in the old theme.
    if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("night", false) != night) {
      Intent intent = getIntent();
      finish();
      startActivity(intent);
    }
    super.onStart();
  }

  public static class PreferencesFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      addPreferencesFromResource(R.xml.preference);
    }
  }
}
