/*
 * Robolectric tests that drive the app from the main menu into its lookup screens: number entry,
 * the letter and number tables, and text search. Each test starts MainScreen afresh through Launch
 * and clicks a menu row. It then types input or picks a tab, follows the activity that was started
 * and checks titles, tab labels, list rows or snackbar text. The helpers keep no state of their
 * own, so tests do not depend on one another.
 */
package evtebex.katechismus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableSearchTest {

    /**
     * Menu rows are picked by adapter position: 0 opens NumberSelector, 3 and 4 open Table and 5
     * opens Search, as the tests below use them. Launch.follow returns the activity that the click
     * started, typed as requested.
     */
    private static <T extends Activity> T openFromMenu(int row, Class<T> type) throws Exception {
        MainScreen main = Launch.start();
        Launch.row(main.findViewById(R.id.recycler_view), row).performClick();
        return Launch.follow(main, type);
    }

    /** Types into the field and presses Enter on it. */
    private static void submit(Activity screen, int field, String text) {
        EditText edit = screen.findViewById(field);
        edit.setText(text);
        // Only a key-down of Enter is dispatched, with no key-up; the idle call that follows gives
        // the screen's response time to happen before the caller asserts on it.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Launch.idle();
    }

    private static String snackbar(Activity screen) {
        TextView text = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null means no snackbar view is in the hierarchy, so a test can tell a missing message
        // from an empty one.
        return text == null ? null : text.getText().toString();
    }

    private static RecyclerView tab(Table table, int position) {
        table.viewPager.setCurrentItem(position);
        Launch.idle();
        // The manager can hold fragments for several tabs at once, so the one whose "id" argument
        // equals the selected position is searched for rather than taking the first in the list.
        for (Fragment f : table.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("id") == position) return f.getView().findViewById(R.id.recycler_view);
        }
        // Reaching here fails the test: no fragment was created for that tab even after idling.
        throw new AssertionError("no tab " + position);
    }

    @Test
    public void numberWithOneMatchOpensItsParagraph() throws Exception {
        NumberSelector selector = openFromMenu(0, NumberSelector.class);
        submit(selector, R.id.number, "7");
        Paragraph paragraph = Launch.follow(selector, Paragraph.class);
        assertEquals(7, paragraph.paragraph);
        assertEquals("Touha po Bohu", paragraph.getSupportActionBar().getTitle());
    }

    @Test
    public void numberWithSeveralMatchesOpensResultTable() throws Exception {
        NumberSelector selector = openFromMenu(0, NumberSelector.class);
        submit(selector, R.id.number, "1");
        Table table = Launch.follow(selector, Table.class);
        // 1, 10, 11, 12 and 13; ids from 10000 are not counted
        assertEquals("Nalezeno: 5", ((TabLayout) table.findViewById(R.id.tab_layout)).getTabAt(0).getText());
    }

    @Test
    public void emptyOrUnknownNumberShowsMessage() throws Exception {
        NumberSelector selector = openFromMenu(0, NumberSelector.class);
        submit(selector, R.id.number, "");
        assertEquals(selector.getString(R.string.wrongNumber), snackbar(selector));
        // For "99" only the absence of a started activity is checked, not the message text.
        submit(selector, R.id.number, "99");
        assertNull(shadowOf(selector).getNextStartedActivity());
    }

    @Test
    public void numberTabsListParagraphsAndOpenThem() throws Exception {
        Table table = openFromMenu(4, Table.class);
        TabLayout tabs = table.findViewById(R.id.tab_layout);
        // Thirty tabs. The last, labelled 10001–10100, holds two rows with "10002" second. The
        // first holds 13 rows, and position 8 is paragraph 9.
        assertEquals(30, tabs.getTabCount());
        assertEquals("10001–10100", tabs.getTabAt(29).getText());
        RecyclerView last = tab(table, 29);
        assertEquals(2, last.getAdapter().getItemCount());
        assertEquals("10002", Launch.text(last, 1, R.id.name));

        RecyclerView first = tab(table, 0);
        assertEquals(13, first.getAdapter().getItemCount());
        assertEquals("9", Launch.text(first, 8, R.id.name));
        Launch.row(first, 8).performClick();
        Paragraph paragraph = Launch.follow(table, Paragraph.class);
        assertEquals(9, paragraph.paragraph);
        assertEquals("Cesty k poznání Boha", paragraph.getSupportActionBar().getTitle());
    }

    @Test
    public void letterTabOpensKeywordWithItsCrossReferences() throws Exception {
        Table table = openFromMenu(3, Table.class);
        assertEquals(27, ((TabLayout) table.findViewById(R.id.tab_layout)).getTabCount());
        RecyclerView letterB = tab(table, 1);
        assertEquals(2, letterB.getAdapter().getItemCount());
        assertEquals("Bůh", Launch.text(letterB, 1, R.id.kw));
        Launch.row(letterB, 1).performClick();
        Paragraph paragraph = Launch.follow(table, Paragraph.class);
        assertEquals("Bůh", paragraph.getSupportActionBar().getTitle());
        ChapterFragment page = (ChapterFragment) paragraph.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = page.view.findViewById(R.id.recycler_view);
        // its own 4 and 5, then Víra's 8 and 9 and Zjevení's 10 and 11; Naděje is unknown
        int[] ids = {4, 5, 8, 9, 10, 11};
        assertEquals(ids.length, list.getAdapter().getItemCount());
        // The returned row is discarded; the call comes first because
        // findViewHolderForAdapterPosition returns null for positions that have no bound holder
        // yet.
        Launch.row(list, ids.length - 1);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], ((ParagraphViewHolder) list.findViewHolderForAdapterPosition(i)).id);
        }
    }

    @Test
    public void searchIgnoresAccentsAndCase() throws Exception {
        Search search = openFromMenu(5, Search.class);
        // Capitals with háček and čárka still find paragraphs 5 and 7, which shows that matching
        // folds both case and diacritics.
        submit(search, R.id.search, "ŠTĚSTÍ");
        Table table = Launch.follow(search, Table.class);
        assertEquals("Nalezeno: 2", ((TabLayout) table.findViewById(R.id.tab_layout)).getTabAt(0).getText());
        RecyclerView hits = tab(table, 0);
        assertEquals("5", Launch.text(hits, 0, R.id.name));
        assertEquals("7", Launch.text(hits, 1, R.id.name));
    }

    @Test
    public void searchWithoutHitsShowsMessage() throws Exception {
        Search search = openFromMenu(5, Search.class);
        // a regex character is taken literally and matches nothing
        submit(search, R.id.search, "(");
        assertEquals(search.getString(R.string.wrongSearch), snackbar(search));
        // When nothing matches, no Table is opened; only the snackbar reports it.
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
