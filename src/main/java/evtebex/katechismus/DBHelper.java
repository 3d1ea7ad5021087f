/*
 * Stores favorite paragraph ids and per-paragraph notes in a local SQLite database with two
 * keyless tables, favorites(id) and notes(id, note). Writers insert or delete by id, and readers
 * walk a cursor into lists. A failed notes read resets both tables through upgrade(), which runs
 * the same drop-and-recreate path as a schema change.
 */
package evtebex.katechismus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "Favorites.db";
	public static final String FAV_TABLE = "favorites";
	public static final String NTS_TABLE = "notes";
	public static final String ID = "id";
	public static final String NOTE = "note";
	
	public DBHelper(Context context){
		// Schema version 1; a higher version would route through onUpgrade and discard every
		// stored row.
		super(context, DB_NAME, null, 1);
	}
	
	public void onCreate(SQLiteDatabase db){
		db.execSQL("create table " + FAV_TABLE + " (" + ID + " integer)");
		db.execSQL("create table " + NTS_TABLE + " (" + ID + " integer, " + NOTE + " TEXT)");
	}
	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		db.execSQL("DROP TABLE IF EXISTS " + FAV_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + NTS_TABLE);
		onCreate(db);
	}
	
	/**
	 * Forces the drop-and-recreate path on demand, wiping all favorites and notes.
	 */
	public void upgrade(){
		SQLiteDatabase db = this.getWritableDatabase();
		onUpgrade(db, 0, 1);
		db.close();
	}
	
	public boolean insertFavorite(int id){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(ID, id);

		// Neither table has a key, so inserting an id already present adds a second row; the
		// result of insert is not checked.
		db.insert(FAV_TABLE, null, cv);
		
		return true;
	}
	
	public boolean insertNote(int id, String note){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(ID, id);
		cv.put(NOTE, note);

		db.insert(NTS_TABLE, null, cv);
		
		return true;
	}
	
	public void deleteFavorite(int id){
		SQLiteDatabase db = this.getWritableDatabase();
	
		// Removes every row with this id, so duplicates go together.
		db.delete(FAV_TABLE, ID + " = ?", new String[]{String.valueOf(id)});
	}
	
	public void deleteNote(int id){
		SQLiteDatabase db = this.getWritableDatabase();
	
		db.delete(NTS_TABLE, ID + " = ?", new String[]{String.valueOf(id)});
	}
	
	public ArrayList<Integer> getFavorites (){
		ArrayList<Integer> values = new ArrayList<Integer>();
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor c = db.rawQuery( "select " + ID + " from " + FAV_TABLE, null );
			// On an empty table moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned.
			c.moveToFirst();
			while(!c.isAfterLast() ){
				values.add(c.getInt(c.getColumnIndex(ID)));
				c.moveToNext();
			}
			c.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return values;
	}
	
	public ArrayList<Note> getNotes (){
		ArrayList<Note> values = new ArrayList<Note>();
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor c = db.rawQuery( "select " + ID + ", " + NOTE + " from " + NTS_TABLE, null );
			c.moveToFirst();
			while(!c.isAfterLast() ){
				int id = c.getInt(c.getColumnIndex(ID));
				String note = c.getString(c.getColumnIndex(NOTE));
				values.add(new Note(id, note));
				c.moveToNext();
			}
			c.close();
		}
		catch(Exception e){
			// Any read failure drops and recreates both tables, so saved notes and favorites are
			// lost and the rows read before the failure are returned.
			upgrade();
		}
		return values;
	}
	
	protected void finalize() throws Throwable{
	    this.close();
	    super.finalize();
	}
}
