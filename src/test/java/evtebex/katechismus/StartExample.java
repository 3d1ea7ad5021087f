package evtebex.katechismus;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric: the launcher (Splash) with App from the manifest, then
 * MainScreen, whose menu rows it prints. Not part of the test run; README tells how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        MainScreen main = Launch.start();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        System.out.println("MainScreen: " + main.getSupportActionBar().getTitle());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = Launch.row(list, i).findViewById(R.id.name);
            System.out.println((i + 1) + ". " + name.getText());
        }
    }
}
