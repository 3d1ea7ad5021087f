/*
 * Holds one note as the number of the paragraph it belongs to and its text, both fixed once made.
 */
package evtebex.katechismus;

public class Note {
    private int number;
    private String text;

    public Note(int number, String text) {
        this.number = number;
        this.text = text;
    }

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
