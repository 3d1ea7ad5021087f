/*
 * Index entry with a keyword, its letter group, paragraph numbers and a list of ";"-separated
 * strings. The reference field is parsed the same way as in Record.
 */
package evtebex.katechismus;

import java.util.ArrayList;

public class Register {
  String key, letter;
  ArrayList<Integer> reference;
  ArrayList<String> odkazy;

  public Register(String key, String reference, String text, String letter) {
    this.key = key;
    this.letter = letter;
    setReference(reference);
    setOdkazy(text);
  }

  /**
   * "2,7-9" yields [2,7,8,9]. An empty string yields an empty list.
   */
  public void setReference(String reference) {
    this.reference = new ArrayList<Integer>();
    if (reference.isEmpty()) return;
    for (String item : reference.split(",")) {
      if (item.contains("-")) {
        String[] interval = item.split("-");
        int end = Integer.valueOf(interval[1]);
        for (int i = Integer.valueOf(interval[0]); i <= end; i++)
          this.reference.add(i);
      } else {
          this.reference.add(Integer.parseInt(item));
      }
    }
  }
  /**
   * "a;b" gives ["a","b"]. An empty string gives an empty list, and "a;;b" keeps an empty middle
   * item.
   */
  public void setOdkazy(String odkaz) {
      odkazy = new ArrayList<String>();
      if (odkaz.isEmpty()) return;
      for (String item : odkaz.split(";"))
        odkazy.add(item);
  }
}
