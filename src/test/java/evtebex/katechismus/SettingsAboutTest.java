/*
 * Tests the settings screen and the two info screens. Turning on serif in the settings and
 * returning makes the waiting MainScreen finish and start one new MainScreen whose rows use the
 * serif face; each About type shows its title, its text and one link.
 */
package evtebex.katechismus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.preference.PreferenceFragment;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    @Test
    public void changedSwitchRebuildsMainScreenOnce() throws Exception {
        Launch.start();
        // A MainScreen of its own under a controller, so the test can drive it through pause, stop
        // and restart.
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
        MainScreen main = controller.get();
        Launch.row(main.findViewById(R.id.recycler_view), 8).performClick();
        Preference settings = Launch.follow(main, Preference.class);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListView switches = fragment.getView().findViewById(android.R.id.list);
        assertEquals(6, switches.getAdapter().getCount());
        // the second switch is serif
        switches.performItemClick(null, 1, 1);
        assertTrue(App.SP.getBoolean("serif", false));

        settings.finish();
        // restart runs onStart, where the changed serif makes MainScreen finish and start a new
        // copy of itself.
        controller.pause().stop().restart();
        assertTrue(main.isFinishing());
        MainScreen rebuilt = Launch.follow(main, MainScreen.class);
        assertFalse(rebuilt.isFinishing());
        // The new copy starts nothing further, so the rebuild happens once and does not repeat.
        assertNull(shadowOf(rebuilt).getNextStartedActivity());
        TextView name = Launch.row(rebuilt.findViewById(R.id.recycler_view), 0).findViewById(R.id.name);
        // The new copy read serif as true when it was created, so its adapter sets the serif face.
        assertEquals(Typeface.SERIF, name.getTypeface());
    }

    @Test
    public void aboutShowsEachTypeWithLinks() throws Exception {
        MainScreen main = Launch.start();
        RecyclerView menu = main.findViewById(R.id.recycler_view);
        // Menu rows 9 and 10 give types 0 and 1; each pair is the expected title and a phrase of
        // the text.
        String[][] expected = {{"O projektu", "Čtečka číslovaného textu"}, {"O aplikaci", "Verze 1"}};
        for (int type = 0; type < 2; type++) {
            Launch.row(menu, 9 + type).performClick();
            About about = Launch.follow(main, About.class);
            assertEquals(expected[type][0], about.getSupportActionBar().getTitle());
            TextView text = about.findViewById(R.id.text);
            assertTrue(text.getText().toString().contains(expected[type][1]));
            Spanned html = (Spanned) text.getText();
            // A single URLSpan shows fromHtml turned the text's one link into a span.
            assertEquals(1, html.getSpans(0, html.length(), URLSpan.class).length);
        }
    }
}
