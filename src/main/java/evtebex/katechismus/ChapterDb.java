/*
 * Keeps chapters in two lists: top-level ones (parent 0) in main and all others in chapters. Every
 * lookup is a linear scan.
 */
package evtebex.katechismus;

import java.util.ArrayList;

public class ChapterDb {
	ArrayList<Chapter> chapters = new ArrayList<>();
	ArrayList<Chapter> main = new ArrayList<>();

	public void add(Chapter chapter) {
		if (chapter.parent == 0) {
			main.add(chapter);
		} else {
			chapters.add(chapter);
		}
	}

	public int getCountMain() {
		return main.size();
	}

	public String[] getStringMain() {
		String [] s = new String[getCountMain()];
		for (int i = 0; i < main.size(); i++) {
			s[i] = main.get(i).title;
		}
		return s;
	}

	public int getChildCount(int id) {
		int counter = 0;
		for (Chapter a: chapters) {
			if(a.parent == id) {
				counter++;
			}
		}
		return counter;
	}

	/**
	 * Searches child chapters first, then top-level ones, and returns null when no id matches.
	 */
	public Chapter getById(int chapterId) {
		for (Chapter a: chapters) {
			if (a.id == chapterId) {
				return a;
			}
		}
		for (Chapter a: main) {
			if (a.id == chapterId) {
				return a;
			}
		}
		return null;
	}

	public ArrayList<Chapter> getByParent(int id) {
		ArrayList<Chapter> a = new ArrayList<>();
		if (id < 1) {
			// For ids below 1 this returns the main list itself rather than a copy, so changes
			// made by a caller alter the store.
			a = main;
		} else {
			for (Chapter c: chapters) {
				if (c.parent == id) {
					a.add(c);
				}
			}
		}
		return a;
	}
}
