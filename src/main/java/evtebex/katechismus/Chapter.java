/*
 * Holds one chapter row built from text cells; id and parent must be numeric strings, and parent 0
 * marks a top-level chapter.
 */
package evtebex.katechismus;

public class Chapter {
	int id;
	int parent;
	String additional;
	String title;

	public Chapter(String id, String parent, String additional, String title) {
		this.id = Integer.parseInt(id);
		this.parent = Integer.parseInt(parent);
		this.additional = additional;
		this.title = title;
	}

}
