/*
 * Checks the tables App loads at start: their sizes, the summary flag, the sorting and cross
 * references of the register, and how paragraph references and headings are built. Each test first
 * waits through Launch.start so that loading has finished.
 */
package evtebex.katechismus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataTablesTest {

    @Test
    public void appLoadsAllThreeTables() throws Exception {
        Launch.start();
        assertEquals(2, App.chapters.getCountMain());
        assertEquals(6, App.chapters.chapters.size());
        assertEquals(15, App.paragraphs.db.size());
        assertEquals(5, App.register.db.size());
    }

    @Test
    public void summaryRunsOnWithinItsChapterOnly() throws Exception {
        Launch.start();
        // 6 opens the summary, 7 continues it, 8 starts the next chapter without an intro
        assertFalse(App.paragraphs.getById(5).souhrn);
        assertTrue(App.paragraphs.getById(6).souhrn);
        assertTrue(App.paragraphs.getById(7).souhrn);
        assertFalse(App.paragraphs.getById(8).souhrn);
    }

    @Test
    public void registerIsSortedByLetterThenKeyword() throws Exception {
        Launch.start();
        List<String> keys = new ArrayList<>();
        for (Register r : App.register.db) keys.add(r.key);
        assertEquals(Arrays.asList("Bible", "Bůh", "Víra", "Zjevení", "Člověk"), keys);
        // odkazy holds the register keys a keyword points to, and reference the paragraph ids it
        // points to.
        assertEquals(Arrays.asList("Víra", "Zjevení", "Naděje"), App.register.getByKeyword("Bůh").odkazy);
        assertEquals(Arrays.asList(4, 5), App.register.getByKeyword("Bůh").reference);
    }

    @Test
    public void referencesParseSinglesAndRanges() throws Exception {
        Launch.start();
        // Paragraph 4 resolves to the ids 1, 2 and 150 in ascending order, while paragraph 5 gives
        // an empty list rather than null.
        assertEquals(Arrays.asList(1, 2, 150), App.paragraphs.getById(4).reference);
        assertTrue(App.paragraphs.getById(5).reference.isEmpty());
        // ids from 10000 get no § heading
        assertTrue(App.paragraphs.getById(10001).text.startsWith("<p>Dodatky</p><p>Přehled"));
        // Below 10000 the text opens with a paragraph holding §, the id and a line break before
        // the body, so 13 gives <p>§13<br>.
        assertTrue(App.paragraphs.getById(13).text.startsWith("<p>§13<br>"));
    }
}
