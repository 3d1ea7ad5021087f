package evtebex.katechismus;

/**
 * A row of the main menu (position is the menu code) or of a chapter list (icon is the chapter id,
 * position the level below parentId).
 */
public class MainRowData {
    String name;
    String description = "";
    int icon;
    int parentId;
    int position;

    public MainRowData(int position, String name, int icon) {
        this.position = position;
        this.name = name;
        this.icon = icon;
    }

    public MainRowData(int id, String name, String description) {
        this.icon = id;
        this.name = name;
        this.description = description;
    }

    public MainRowData(String name, String description, int id, int parentId, int position) {
        this(id, name, description);
        this.parentId = parentId;
        this.position = position;
    }
}
