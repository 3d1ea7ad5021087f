/*
 * Keeps every loaded Record in an in-memory list and answers lookups by linear scan. Beside it are
 * a sorted list of favorite ids and a list of notes. Changes to favorites and notes update the
 * in-memory list and DBHelper together, so both stay in step while the app runs. checkNumber and
 * checkSearch only count matches, and callers use the count to choose how to show results.
 */
package evtebex.katechismus;

import android.content.Context;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Pattern;

public class ParagraphDb {
    ArrayList<Record> db = new ArrayList<>();
    ArrayList<Integer> favorites;
    ArrayList<Note> notes;
    DBHelper mydb ;
    /**
     * Stores the passed lists themselves rather than copies, and sorts favorites in place, so the
     * caller's list is reordered too.
     */
    public ParagraphDb(ArrayList<Integer> favorites, ArrayList<Note> notes, Context context) {
        this.favorites = favorites;
        this.notes = notes;
        Collections.sort(this.favorites);
        mydb = new DBHelper(context);
    }

    public void add(Record rec){
        db.add(rec);
    }

    public ArrayList<Record> getByChapter(int kapitola){
        ArrayList<Record> kapRec = new ArrayList<>();
        for (Record rec : db){
            if (rec.kapitola == kapitola) kapRec.add(rec);
        }
        // A chapter's records come back in ascending id order, whatever order they were added in.
        Collections.sort(kapRec, CompareById);
        return kapRec;
    }

    public Record getById(int id){
        for (Record rec : db){
            if (rec.id == id) return rec;
        }
        return null;
    }

    public int checkNumber(String num){
        int result = 0;
        for (int i = 0; i < db.size(); i++){
            // Counts records whose number field contains num, leaving out ids of 10000 and above.
            if (db.get(i).number.contains(num) && db.get(i).id < 10000) result++;
        }
        return result;
    }

    public boolean checkFavorite(int id){
        for (int i = 0; i < favorites.size(); i++){
            // The Integer from the list is unboxed here, so values are compared, not objects.
            if (favorites.get(i) == id) return true;
        }
        return false;
    }

    public int getFavoriteId(int id){
        for (int i = 0; i < favorites.size(); i++){
            if (favorites.get(i) == id) return i;
        }
        return -1;
    }

    public void setFavorite(int id){
        // The presence check keeps ids unique in both the list and the database.
        if (!checkFavorite(id)) {
            favorites.add(id);
            mydb.insertFavorite(id);
        }
        Collections.sort(favorites);
    }

    public void unSetFavorite(int id){
        int idx = getFavoriteId(id);
        // idx is an int, so remove takes it as a position, not as the id value.
        favorites.remove(idx);
        mydb.deleteFavorite(id);
        Collections.sort(favorites);
    }

    public boolean checkNote(int id){
        for (int i = 0; i < notes.size(); i++){
            if (notes.get(i).getNumber() == id) return true;
        }
        return false;
    }

    public int getNoteId(int id){
        for (int i = 0; i < notes.size(); i++){
            if (notes.get(i).getNumber() == id) return i;
        }
        return -1;
    }

    public void setNote(int id, String text){
        // Removing the old note first keeps at most one note per id, in memory and in the
        // database.
        if (checkNote(id)) unSetNote(id);
        notes.add(new Note(id, text));
        mydb.insertNote(id, text);
    }

    public String getNote(int id){
        // Gives null when the id has no note.
        return checkNote(id) ? notes.get(getNoteId(id)).getText() : null;
    }

    public void unSetNote(int id){
        int idx = getNoteId(id);
        if (idx >= 0) {
            notes.remove(idx);
            mydb.deleteNote(id);
        }
    }

    public int checkSearch(String search){
        int result = 0;
        // Empty input counts zero matches before any normalizing happens.
        if (search.equals("")) return 0;
        String norm = Normalizer.normalize(search, Normalizer.Form.NFD);
        // Decomposes the text (NFD) and drops whatever App.pattern matches. Records match
        // case-insensitively when their search text contains the result, taken literally.
        String query = App.pattern.matcher(norm).replaceAll("");
        for (int i = 0; i < db.size(); i++){
            if(db.get(i).search.matches("(?i:.*"+Pattern.quote(query)+".*)")) {
                result++;
            }
        }
        return result;
    }

    public static Comparator<Record> CompareById = new Comparator<Record>() {
        @Override
        public int compare(Record o1, Record o2) {
            // Orders records by ascending id.
            return o1.id - o2.id;
        }
    };
}
