/*
 * Shows a chapter list taken from App.chapters. Without a parentId extra it lists the top-level
 * chapters; otherwise it lists that chapter's children, each followed by its own children. Rows go
 * to ChapterListViewAdapter together with the parent id.
 */
package evtebex.katechismus;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ListChapter extends AppCompatWrapper {
	public static int parentId;
	public static String search;
	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A missing extra gives 0, which selects the top-level list and the generic title.
		parentId = getIntent().getIntExtra("parentId", 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_screen);

		Toolbar toolbar = findViewById(R.id.toolbar);
		if(parentId != 0)
			toolbar.setTitle(App.chapters.getById(parentId).title);
		else
			toolbar.setTitle(R.string.chooseChapter);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		List<MainRowData> rowList = getRowList(parentId);
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		RecyclerView mainRecyclerView = findViewById(R.id.recycler_view);
		mainRecyclerView.setLayoutManager(layoutManager);
		mainRecyclerView.setAdapter(new ChapterListViewAdapter(this, rowList, parentId));
	}
	
	private List<MainRowData> getRowList(int parentId_) {
		List<MainRowData> items = new ArrayList<MainRowData>();
		try
		{
			if(parentId_ > 0){
				for(Chapter c : App.chapters.getByParent(parentId_)){
					// The last argument is the depth: 0 for a direct child, 1 for a grandchild
					// listed right after it.
					items.add(new MainRowData(c.title, c.additional, c.id, c.parent, 0));
					for(Chapter d : App.chapters.getByParent(c.id))
						items.add(new MainRowData(d.title, d.additional, d.id, d.parent, 1));
				}
			}else
				for(Chapter c : App.chapters.getByParent(0))
					items.add(new MainRowData(c.id, c.title, c.additional));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// On failure the activity closes, Splash is started, and null is returned instead of a
			// list.
			Intent i = new Intent(this, Splash.class);		
			finish();
			startActivity(i);
			return null;
		}
		return items;
	}
}
