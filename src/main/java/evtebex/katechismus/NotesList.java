package evtebex.katechismus;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes with their paragraph numbers; a row opens NoteView. The list is rebuilt in onResume,
 * so it shows what NoteView changed.
 */
public class NotesList extends AppCompatWrapper {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.notes);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<TableRowData> rowList = new ArrayList<>();
        try {
            for (Note note : App.paragraphs.notes) {
                rowList.add(new TableRowData(String.valueOf(note.getNumber()), note.getText()));
            }
        } catch (Exception e) {
            // data not loaded yet, go back to the splash screen
            finish();
            startActivity(new Intent(this, Splash.class));
            return;
        }
        recyclerView.setAdapter(new NotesViewAdapter(this, rowList));
    }
}
