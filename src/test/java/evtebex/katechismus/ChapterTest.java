/*
 * Drives the paragraph screen through Robolectric: it walks from the main menu down two chapter
 * levels into Paragraph, then checks paging between sibling chapters, the pinch that scales text,
 * and the action buttons for favorite, note, references and bookmark. Most tests reach Paragraph
 * through openChapter13, and rows are laid out with Launch.row before their holders are read,
 * since RecyclerView makes holders only for laid-out rows. Results are checked both in
 * App.paragraphs and in the database through a fresh DBHelper.
 */
package evtebex.katechismus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChapterTest {

    /** Main menu → chapters → "Vyznání víry" → its article 2 (chapter 13). */
    private Paragraph openChapter13() throws Exception {
        // Menu row 1 opens the chapter list (type 2 in MainMenuTest); the top list has two main
        // chapters and the second one is opened.
        MainScreen main = Launch.start();
        Launch.row(main.findViewById(R.id.recycler_view), 1).performClick();
        ListChapter top = Launch.follow(main, ListChapter.class);
        RecyclerView topList = top.findViewById(R.id.recycler_view);
        assertEquals(2, topList.getAdapter().getItemCount());
        Launch.row(topList, 1).performClick();
        ListChapter sub = Launch.follow(top, ListChapter.class);
        RecyclerView subList = sub.findViewById(R.id.recycler_view);
        // two sub-chapters, each a header followed by its two articles
        assertEquals(6, subList.getAdapter().getItemCount());
        TextView header = Launch.row(subList, 0).findViewById(R.id.name);
        assertEquals("Člověk hledá Boha", header.getText().toString());
        // a header without " - " shows its whole name over the additional text
        assertEquals("Bůh přichází k člověku", Launch.text(subList, 3, R.id.name));
        assertEquals("Oddíl druhý", Launch.text(subList, 3, R.id.description));
        // Row 2 is the second article of the first sub-chapter, after its header and first
        // article, and opens Paragraph on chapter 13.
        Launch.row(subList, 2).performClick();
        return Launch.follow(sub, Paragraph.class);
    }

    /**
     * Finds the page showing the given chapter among the pager's fragments; every fragment is cast
     * to ChapterFragment, so any other fragment there would fail the cast.
     */
    private static RecyclerView page(Paragraph paragraph, int chapterId) {
        for (Fragment f : paragraph.getSupportFragmentManager().getFragments()) {
            ChapterFragment page = (ChapterFragment) f;
            if (page.chapterId == chapterId) return page.view.findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no page of chapter " + chapterId);
    }

    /**
     * Lays out the list so the holder exists, then calls its onClick directly; the tests follow
     * this with one of Paragraph's action buttons acting on that row's paragraph.
     */
    private static ParagraphViewHolder tap(Paragraph paragraph, RecyclerView list, int position) {
        Launch.row(list, position);
        ParagraphViewHolder holder = (ParagraphViewHolder) list.findViewHolderForAdapterPosition(position);
        holder.onClick();
        return holder;
    }

    /**
     * Reads back the resource id the drawable was made from, so icons can be compared with R ids.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void browseToSubChapterAndSwipeToItsSibling() throws Exception {
        Paragraph paragraph = openChapter13();
        assertEquals("Cesty k poznání Boha", paragraph.getSupportActionBar().getTitle());
        // Chapter 13 is the second of the two sibling pages, so moving to page 0 shows chapter 12.
        assertEquals(1, paragraph.viewPager.getCurrentItem());
        RecyclerView list = page(paragraph, 13);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(8, ((ParagraphViewHolder) list.findViewHolderForAdapterPosition(0)).id);

        paragraph.viewPager.setCurrentItem(0);
        Launch.idle();
        assertEquals("Touha po Bohu", paragraph.getSupportActionBar().getTitle());
        RecyclerView first = page(paragraph, 12);
        // Laying out up to row 3 makes the holders for rows 0 to 3 exist.
        Launch.row(first, 3);
        // paragraphs 4 and 5 are plain text, 6 and 7 the summary
        for (int i = 0; i < 4; i++) {
            ParagraphViewHolder holder = (ParagraphViewHolder) first.findViewHolderForAdapterPosition(i);
            assertEquals(4 + i, holder.id);
            // resume is the summary view and text the plain one, and each row shows just one of
            // them.
            assertEquals(i >= 2, holder.resume.getVisibility() == View.VISIBLE);
            assertEquals(i < 2, holder.text.getVisibility() == View.VISIBLE);
        }

        // a pinch that, once begun, widens the fingers from 1000 to 1500 px scales the text by half
        TextView text = ((ParagraphViewHolder) first.findViewHolderForAdapterPosition(0)).text;
        // ACTION_POINTER_DOWN with index 1 shifted in marks the second finger going down, which
        // begins the gesture.
        text.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 800));
        text.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 1000));
        text.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 1500));
        Launch.idle();
        // From the default scale of 17, the factor 1500 / 1000 = 1.5 gives 17 × 1.5 = 25.5, and
        // the toast shows that factor as 150 percent.
        assertEquals(25.5f, App.SP.getFloat("textScale", 0), 0.01f);
        assertEquals(String.format(paragraph.getString(R.string.fontScale), 150), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a two-finger event centred at x = 1000, y = 100 with the fingers span apart: for span
     * 1000 they sit at 500 and 1500.
     */
    private static MotionEvent pinch(int action, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 1000 + (i == 0 ? -span : span) / 2;
            coords[i].y = 100;
        }
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void favoriteTogglesStarAndDatabase() throws Exception {
        Paragraph paragraph = openChapter13();
        // Row 1 of chapter 13 is paragraph 9, so the red button toggles favorite 9.
        ParagraphViewHolder holder = tap(paragraph, page(paragraph, 13), 1);
        // The tap shows the floating menu before its buttons are pressed.
        assertFalse(Paragraph.fabM.isMenuHidden());
        // The first press adds the favorite, so it appears in the in-memory table, in the database
        // and as the filled star.
        Paragraph.redB.performClick();
        assertTrue(App.paragraphs.checkFavorite(9));
        assertTrue(new DBHelper(paragraph).getFavorites().contains(9));
        assertEquals(R.mipmap.star_on, icon(holder.favorite));
        assertEquals(paragraph.getString(R.string.addFavorite), ShadowToast.getTextOfLatestToast());

        Paragraph.redB.performClick();
        assertFalse(App.paragraphs.checkFavorite(9));
        assertFalse(new DBHelper(paragraph).getFavorites().contains(9));
        assertEquals(R.mipmap.star_off, icon(holder.favorite));
    }

    @Test
    public void noteDialogSavesAndErases() throws Exception {
        Paragraph paragraph = openChapter13();
        // Row 0 of chapter 13 is paragraph 8, whose note the dialog edits.
        ParagraphViewHolder holder = tap(paragraph, page(paragraph, 13), 0);
        Paragraph.blueB.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Launch.find(dialog.getWindow().getDecorView(), EditText.class).setText("Moje poznámka");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog button posted to the main looper before the results are read.
        Launch.idle();
        assertEquals("Moje poznámka", App.paragraphs.getNote(8));
        assertEquals(8, new DBHelper(paragraph).getNotes().get(0).getNumber());
        assertEquals(R.mipmap.notes, icon(holder.note));
        assertEquals(paragraph.getString(R.string.saved), ShadowToast.getTextOfLatestToast());

        // Reopening the dialog fills the field with the stored note; the negative button then
        // erases it, leaving no note in memory or in the database and the plain note icon.
        Paragraph.blueB.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Moje poznámka", Launch.find(dialog.getWindow().getDecorView(), EditText.class).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.idle();
        assertEquals(null, App.paragraphs.getNote(8));
        assertTrue(new DBHelper(paragraph).getNotes().isEmpty());
        assertEquals(R.drawable.note, icon(holder.note));
    }

    @Test
    public void referencesShowTheirTextOrToast() throws Exception {
        Paragraph paragraph = openChapter13();
        paragraph.viewPager.setCurrentItem(0);
        Launch.idle();
        RecyclerView list = page(paragraph, 12);
        // Paragraph 4 is row 0 of chapter 12; its references 1, 2 and 150 give the heading
        // "Paragrafy 1-2,150", where 1 and 2 merge into a range, then the texts of 1 and 2 and a
        // separate line for 150 in place of its text.
        tap(paragraph, list, 0);
        Paragraph.greenB.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.startsWith("Paragrafy 1-2,150"));
        assertTrue(text, text.contains("§1\nTato kniha") && text.contains("§2\nText je rozdělen"));
        assertTrue(text, text.contains("§150 ještě není zpracován."));

        // After tapping row 0 again and then row 1, the button acts on paragraph 5, which has no
        // references, so a toast appears instead of a dialog.
        tap(paragraph, list, 0);
        tap(paragraph, list, 1);
        Paragraph.greenB.performClick();
        assertEquals(paragraph.getString(R.string.noReference), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarkIsSavedAndReopenedFromMenu() throws Exception {
        MainScreen main = Launch.start();
        RecyclerView menu = main.findViewById(R.id.recycler_view);
        // Menu row 2 is the bookmark; with none saved it shows only a toast.
        Launch.row(menu, 2).performClick();
        assertEquals(main.getString(R.string.noBookmark), ShadowToast.getTextOfLatestToast());

        Paragraph paragraph = openChapter13();
        tap(paragraph, page(paragraph, 13), 1);
        Paragraph.bookmark.performClick();
        assertEquals(paragraph.getString(R.string.bookmarked), ShadowToast.getTextOfLatestToast());

        // The same menu row now opens Paragraph at the saved paragraph 9 under its chapter's
        // title.
        Launch.row(menu, 2).performClick();
        Paragraph reopened = Launch.follow(main, Paragraph.class);
        assertEquals("Cesty k poznání Boha", reopened.getSupportActionBar().getTitle());
        assertEquals(9, reopened.paragraph);
    }
}
