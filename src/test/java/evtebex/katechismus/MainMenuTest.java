/*
 * Checks the main menu: each listed row's click starts the screen of its code with the expected
 * "type" extra, and the news dialog appears on the first start, which stores oldVersion 1, but not
 * when MainScreen is built again.
 */
package evtebex.katechismus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void eachRowOpensTheScreenOfItsCode() throws Exception {
        MainScreen main = Launch.start();
        RecyclerView menu = main.findViewById(R.id.recycler_view);
        // row place → screen and its "type" extra (-1: none); row 2 is the bookmark, see ChapterTest
        Object[][] expected = {
                {0, NumberSelector.class, -1}, {1, ListChapter.class, 2}, {3, Table.class, 1},
                {4, Table.class, 0}, {5, Search.class, -1}, {6, FavoritesList.class, -1},
                {7, NotesList.class, -1}, {8, Preference.class, -1}, {9, About.class, 0},
                {10, About.class, 1}};
        for (Object[] row : expected) {
            Launch.row(menu, (Integer) row[0]).performClick();
            // getNextStartedActivity takes the intents in turn, so each row's intent is checked
            // against that row.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            assertEquals(row[2], intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void newsDialogShowsOnFirstStartOnly() throws Exception {
        Launch.start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, App.SP.getInt("oldVersion", 0));

        // Clearing the first dialog means a null afterwards shows the new MainScreen opened none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainScreen.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
