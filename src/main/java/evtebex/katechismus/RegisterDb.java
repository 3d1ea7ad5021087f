/*
 * In-memory list of Register entries, filled by add and ordered by sorting. The comparator sorts
 * by letter first and key second, so after sorting each letter forms one block.
 */
package evtebex.katechismus;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RegisterDb {
  ArrayList<Register> db;

  public static Comparator<Register> CompareByName = new Comparator<Register>() {
    @Override
    public int compare(Register register, Register register1) {
      int byLetter = register.letter.compareTo(register1.letter);
      if (byLetter != 0) return byLetter;
      return register.key.compareTo(register1.key);
    }
  };

  public RegisterDb(Context context) {
    db = new ArrayList<Register>();
  }

  public void add(Register register) {
    db.add(register);
  }

  /**
   * Linear scan that returns the first entry with an exactly equal key, or null.
   */
  public Register getByKeyword(String keyword) {
    for (Register item : db) {
      if (item.key.equals(keyword)) return item;
    }
    return null;
  }

  public void sorting() {
    Collections.sort(db, CompareByName);
  }

  /**
   * Returns the first index with this letter, or -1. It is the start of that letter's block only
   * after sorting has run.
   */
  public int getIndexByLetter(String letter) {
    for (int i = 0; i < db.size(); i++) {
      if (db.get(i).letter.equals(letter)) return i;
    }
    return -1;
  }
}
