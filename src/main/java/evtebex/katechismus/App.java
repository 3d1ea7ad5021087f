/*
 * Loads the catechism's three "::"-separated raw text resources into static in-memory stores
 * (chapters, paragraphs, register) on a background thread, so that other classes can read them
 * through App's static fields. The loads run in a fixed order: chapters, then paragraphs, then the
 * register, and only then is loaded set to true. Paragraph loading also reads favorites and notes
 * from the local database helper, so that helper is created before the thread starts. Shared
 * preferences and a compiled pattern are kept here for app-wide use.
 */
package evtebex.katechismus;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class App extends Application {
	public static ChapterDb chapters;
	public static ParagraphDb paragraphs;
	public static RegisterDb register;
	/**
	 * Compiled once; it matches runs of one or more Unicode combining diacritical marks.
	 */
	public static Pattern pattern;
	public static SharedPreferences SP;

	public static final int byNumber = 0;
	public static final int byKeyWord = 1;
	public static final int byChapter = 2;
	public static final int searchResultNumber = 3;
	public static final int searchResultString = 4;

	/**
	 * Stays false until the background thread has filled all three stores and sorted the register.
	 */
	public static boolean loaded;

	public DBHelper mydb;

	@Override
	public void onCreate() {
		super.onCreate();

		loaded = false;
		SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Must exist before the loader thread runs, because loadParagraphs asks it for favorites
		// and notes.
		mydb = new DBHelper(this);

		pattern = Pattern.compile("[\\p{InCombiningDiacriticalMarks}]+");

		Thread t = new Thread() {
			public void run() {
				loadChapters();
				loadParagraphs();
				loadRegistry();
				loaded = true;
				Log.d("LOADING","DONE");
			}
		};
		Log.d("LOADING","START");
		t.start();


	}

	private void loadChapters() {
		InputStream inputStream = getResources().openRawResource(R.raw.parts);

		BufferedReader bufferedReader = new BufferedReader(new
				InputStreamReader(inputStream));
		chapters = new ChapterDb();

		// Try-with-resources on the existing reader closes it, and with it the raw resource
		// stream, even when reading fails.
		try (bufferedReader) {
			// the first line is a header
			String line = bufferedReader.readLine();
			while ((line = bufferedReader.readLine())!= null){
				String[] cells = line.split("::");
				// Each data line needs at least four "::" cells: id, parent, additional and title.
				chapters.add(new Chapter(cells[0], cells[1], cells[2], cells[3]));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void loadParagraphs() {
		InputStream inputStream = getResources().openRawResource(R.raw.database);

		BufferedReader bufferedReader = new BufferedReader(new
				InputStreamReader(inputStream));

		paragraphs = new ParagraphDb(mydb.getFavorites(), mydb.getNotes(), this);

		try (bufferedReader) {
			String line = bufferedReader.readLine();
			// souhrn remembers whether the previous record was marked as a summary, and chapter
			// holds the previous record's fourth cell. Starting at -1, the first record can become
			// a summary only through a "Souhrn" intro.
			boolean souhrn = true;
			int chapter = -1;
			while ((line = bufferedReader.readLine())!= null){
				String[] cells = line.split("::");
				int par = Integer.parseInt(cells[3]);
				Record p = new Record(cells[0], cells[1], cells[2], par, cells[4], cells[5],cells[6]);
				// a summary continues over following paragraphs of the same chapter without an intro
				if ((souhrn && p.uvod.isEmpty() && chapter == par) || p.uvod.contains("Souhrn")) {
					// Trace: a record with par 5 and intro "Souhrn…" is marked; the next record
					// with par 5 and an empty intro is marked too; a following record with par 6
					// and an empty intro is not.
					souhrn = true;
					p.setSouhrn();
				} else {
					souhrn = false;
				}

				paragraphs.add(p);
				// Updated after the test, so the next record is compared with this one's number.
				chapter = par;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void loadRegistry() {
		InputStream inputStream = getResources().openRawResource(R.raw.register);

		BufferedReader bufferedReader = new BufferedReader(new
				InputStreamReader(inputStream));
		register = new RegisterDb(this);

		try (bufferedReader) {
			String line = bufferedReader.readLine();
			while ((line = bufferedReader.readLine())!= null){
				String[] cells = line.split("::");
				// The Register constructor takes the four cells in reverse file order.
				register.add(new Register(cells[3], cells[2], cells[1], cells[0]));
			}
			// Sorted once, after every entry is added and before loaded becomes true.
			register.sorting();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
