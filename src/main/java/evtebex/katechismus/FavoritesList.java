/*
 * Lists the stored favorite paragraphs by looking each favorite id up in App.paragraphs and
 * turning the record into a row of its number and text for TableViewAdapter. If reading the tables
 * throws, the screen closes and starts Splash again, which waits for the data and then opens
 * MainScreen.
 */
package evtebex.katechismus;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorite paragraphs in id order, each with its whole text; a row opens its paragraph.
 */
public class FavoritesList extends AppCompatWrapper {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.action_favorite);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        List<TableRowData> rowList = new ArrayList<>();
        try {
            for (int id : App.paragraphs.favorites) {
                Record d = App.paragraphs.getById(id);
                // A favorite id with no matching record is skipped rather than shown as an empty
                // row.
                if (d != null) rowList.add(new TableRowData(d.number, d.text));
            }
        } catch (Exception e) {
            // data not loaded yet, go back to the splash screen
            finish();
            startActivity(new Intent(this, Splash.class));
            // Returning here keeps the list from being set up on an activity that is already
            // finishing.
            return;
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TableViewAdapter(this, rowList, true));
    }
}
