package evtebex.katechismus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: waits until App has loaded its tables, then opens MainScreen. The screens that
 * find the tables missing open it again.
 */
public class Splash extends AppCompatActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!App.loaded) {
                    handler.postDelayed(this, 100);
                    return;
                }
                startActivity(new Intent(Splash.this, MainScreen.class));
                finish();
            }
        });
    }
}
