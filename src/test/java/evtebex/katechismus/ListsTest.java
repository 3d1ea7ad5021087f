/*
 * Tests the favorites and notes lists as reached from main menu rows 6 and 7: favorites shown with
 * their whole text and opening their paragraph, notes edited and erased through NoteView with the
 * list refreshed on resume, and both kept across a new start of the application. Notes are opened
 * through an ActivityController so the test can pause and resume that screen.
 */
package evtebex.katechismus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private static FavoritesList openFavorites(MainScreen main) {
        Launch.row(main.findViewById(R.id.recycler_view), 6).performClick();
        return Launch.follow(main, FavoritesList.class);
    }

    /**
     * Keeps the controller, not just the activity, so pause and resume can rebuild the list after
     * NoteView returns.
     */
    private static ActivityController<NotesList> openNotes(MainScreen main) {
        Launch.row(main.findViewById(R.id.recycler_view), 7).performClick();
        ActivityController<NotesList> notes = Robolectric.buildActivity(NotesList.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Launch.idle();
        return notes;
    }

    @Test
    public void favoritesListShowsWholeTextAndOpensParagraph() throws Exception {
        MainScreen main = Launch.start();
        // Favorites are added 10001 first and 9 second, yet 9 is listed first, so the list follows
        // the id and not the order of adding.
        App.paragraphs.setFavorite(10001);
        App.paragraphs.setFavorite(9);
        FavoritesList favorites = openFavorites(main);
        RecyclerView list = favorites.findViewById(R.id.recycler_view);
        assertEquals("9", Launch.text(list, 0, R.id.name));
        // The row's description holds the paragraph's text, which starts with its § heading; trim
        // drops the spacing at its ends.
        assertEquals("§9\nRozum může dojít k jistotě, že Bůh existuje.", Launch.text(list, 0, R.id.description).trim());
        assertEquals("10001", Launch.text(list, 1, R.id.name));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Paragraph paragraph = Launch.follow(favorites, Paragraph.class);
        assertEquals(9, paragraph.paragraph);
    }

    @Test
    public void notesListEditsAndErasesThroughNoteView() throws Exception {
        MainScreen main = Launch.start();
        App.paragraphs.setNote(8, "první");
        ActivityController<NotesList> notes = openNotes(main);
        RecyclerView list = notes.get().findViewById(R.id.recycler_view);
        // The click starts NoteView for row 0; the row's text is checked first, then that started
        // screen is built.
        Launch.row(list, 0).performClick();
        assertEquals("první", Launch.text(list, 0, R.id.description));

        NoteView view = Launch.follow(notes.get(), NoteView.class);
        EditText note = view.findViewById(R.id.note);
        assertEquals("první", note.getText().toString());
        note.setText("druhá");
        view.findViewById(R.id.save).performClick();
        // Saving closes NoteView, and only the pause and resume of the list screen make it show
        // the new text, since the list is built in onResume.
        assertTrue(view.isFinishing());
        notes.pause().resume();
        list = notes.get().findViewById(R.id.recycler_view);
        Launch.row(list, 0).performClick();
        assertEquals("druhá", Launch.text(list, 0, R.id.description));

        view = Launch.follow(notes.get(), NoteView.class);
        view.findViewById(R.id.erase).performClick();
        // Erasing removes the only note, so the rebuilt list is empty.
        notes.pause().resume();
        assertEquals(0, ((RecyclerView) notes.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void favoritesAndNotesSurviveRestart() throws Exception {
        Launch.start();
        App.paragraphs.setFavorite(12);
        App.paragraphs.setNote(13, "uloženo");
        // the app starts anew: App reloads its tables, favorites and notes from Favorites.db
        RuntimeEnvironment.getApplication().onCreate();
        MainScreen main = Launch.start();
        RecyclerView favorites = openFavorites(main).findViewById(R.id.recycler_view);
        // Only favorite 12 was set, so a single row shows it came back after the new start.
        assertEquals(1, favorites.getAdapter().getItemCount());
        RecyclerView notes = openNotes(main).get().findViewById(R.id.recycler_view);
        assertEquals("13", Launch.text(notes, 0, R.id.name));
        assertEquals("uloženo", Launch.text(notes, 0, R.id.description));
    }
}
