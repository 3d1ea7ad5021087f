package evtebex.katechismus;

/**
 * Row data for a table cell. The first constructor keeps id at -1. The second stores its text in
 * number and leaves details empty.
 */
public class TableRowData {
  private String number, details;
  private int id = -1;

  public TableRowData(String number, String details) {
    this.number = number;
    this.details = details;
  }

  public TableRowData(int id, String describe) {
    this.id = id;
    this.number = describe;
    this.details = "";
  }

  /**
   * Returns details, which is empty for rows built with an id.
   */
  public String getDescribe() {
    return details;
  }

  public String getNumber() {
    return number;
  }

  public int getId() {
    return id;
  }

  public void setNumber(String number) {
    this.number = number;
  }
}
