/*
 * Checks that a start through the launcher ends on the main menu only after the tables are loaded,
 * with eleven rows whose first is the number picker entry.
 */
package evtebex.katechismus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherWaitsForTablesThenShowsMenu() throws Exception {
        MainScreen main = Launch.start();
        assertTrue(App.loaded);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Eleven rows, the places 0 to 10 that MainMenuTest pairs with their screens.
        assertEquals(11, list.getAdapter().getItemCount());
        TextView first = Launch.row(list, 0).findViewById(R.id.name);
        assertEquals(main.getString(R.string.numberPicker), first.getText().toString());
    }
}
