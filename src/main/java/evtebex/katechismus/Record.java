/*
 * One numbered paragraph parsed from text fields. The constructor builds the HTML shown to the
 * user, expands the reference list and builds an accent-free search key. For number "12", empty
 * uvod and text "abc", text becomes "<p>§12<br>abc</p>". Ids of 10000 or more get no § heading. A
 * non-empty uvod is prepended as its own paragraph.
 */
package evtebex.katechismus;

import java.text.Normalizer;
import java.util.ArrayList;

public class Record {
  String number, uvod, text, odkazy, soloText, search;
  int id, kapitola;
  ArrayList<Integer> reference;
  boolean souhrn = false;

  public Record(String number, String uvod, String title, int kapitola, String odkazy, String text, String soloText) {
    this.id = Integer.parseInt(number);
    this.number = number;
    this.uvod = uvod;
    this.kapitola = kapitola;
    this.soloText = soloText;
    this.odkazy = odkazy;
    setReference(odkazy);
    if (id >= 10000)
      this.text = "<p>" + text + "</p>";
    else
      this.text = "<p>§" + this.number + "<br>" + text + "</p>";
    if (!uvod.equals("")) this.text = "<p>" + uvod + "</p>" + this.text;
    // NFD splits accented letters into base letter plus combining mark, so removing App.pattern
    // matches can leave plain letters for matching.
    search = Normalizer.normalize(this.number + " " + title + " " + this.soloText, Normalizer.Form.NFD);
    search = App.pattern.matcher(search).replaceAll("");
  }

  /**
   * Expands a comma list with ranges: "1,3-5" gives [1,3,4,5]. An empty string gives an empty
   * list, a reversed range such as "5-3" adds nothing, and a non-numeric item throws
   * NumberFormatException.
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
  public void setSouhrn() {
    souhrn = true;
  }
}
