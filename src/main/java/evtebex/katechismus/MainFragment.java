/*
 * Builds one page of table rows from the id, type and search arguments, choosing by type among
 * four sources. These are a block of paragraph numbers, register keys under one letter, paragraphs
 * whose number contains the search text, and paragraphs whose search text contains it. When a
 * builder fails, it starts Splash and returns the rows found so far. The view shows the result in
 * a TableViewAdapter list.
 */
package evtebex.katechismus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MainFragment extends Fragment{
	LinearLayoutManager layoutManager;
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		View view = inflater.inflate(R.layout.fragment_number_table,container,false); 

		int number = getArguments().getInt("id");
		int type = getArguments().getInt("type");
		String search = getArguments().getString("search");
		
		List<TableRowData> rowList = new ArrayList<>();
		try{
			// A type matching no case leaves rowList empty.
			switch(type){
				case App.byNumber: rowList = getRowList(number);
						break;
				case App.byKeyWord: rowList = getRowListByName(number);
						break;
				case App.searchResultNumber: rowList = getRowListByNumberSearch(search);
						break;
				case App.searchResultString: rowList = getRowListBySearch(search);
						break;
			}
		}
		catch(Exception e)
		{
			// MainScreen is started, but this fragment still builds its view with the rows
			// gathered.
			startActivity(new Intent(getContext(), MainScreen.class));
		}

		layoutManager = new LinearLayoutManager(getActivity());
		RecyclerView mainRecyclerView = view.findViewById(R.id.recycler_view);
		mainRecyclerView.setLayoutManager(layoutManager);
		mainRecyclerView.setAdapter(new TableViewAdapter(getActivity(), rowList));
		return view;
	}
	
	/**
	 * Page p covers ids p*100 to p*100+99, so 5 gives 500–599. For p of 29 or more it uses
	 * 10001–10100 instead. Ids with no record are skipped.
	 */
	private List<TableRowData> getRowList(int page) {
		int number;
		List<TableRowData> items = new ArrayList<TableRowData>();
		if(page * 100 > 2800){
			number = 10001;
		}else{
			number = page * 100;
		}
		int limit = number + 100;
		while(number < limit){
			try
			{
				Record d = App.paragraphs.getById(number);
				if(d != null)
					items.add(new TableRowData(d.number, d.soloText));
				number++;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Intent i1 = new Intent(getContext(), Splash.class);		
				startActivity(i1);
				// Stops the walk; rows already added are still returned.
				break;
			}
		}
		return items;
	}
	
	private List<TableRowData> getRowListByNumberSearch(String search) {
		List<TableRowData> items = new ArrayList<TableRowData>();
		try
		{
			for(int i =0;i < App.paragraphs.db.size(); i++) {
				Record d = App.paragraphs.db.get(i);
				// Plain case-sensitive substring test on the number text, so "12" matches 12, 112
				// and 120.
				if (d.number.contains(search))
					items.add(new TableRowData(d.number, d.soloText));
			}
		}
		catch(Exception e)
		{
			Intent i = new Intent(getContext(), Splash.class);		
			startActivity(i);
		}
		return items;
	}
	
	private List<TableRowData> getRowListBySearch(String search) {
		List<TableRowData> items = new ArrayList<TableRowData>();
		try
		{
			// NFD splits accented letters into a base letter plus combining marks before
			// App.pattern strips whatever it matches.
			String query = Normalizer.normalize(search, Normalizer.Form.NFD);
			query = App.pattern.matcher(query).replaceAll("");
			for(int i =0;i < App.paragraphs.db.size(); i++) {
				Record d = App.paragraphs.db.get(i);
				// Pattern.quote keeps the query literal and (?i:) ignores case, so with .* on both
				// ends this is a case-insensitive contains test on the record's search text.
				if (d.search.matches("(?i:.*" + Pattern.quote(query) + ".*)"))
					items.add(new TableRowData(d.number, d.soloText));
			}
		}
		catch(Exception e)
		{
			Intent i = new Intent(getContext(), Splash.class);		
			startActivity(i);
		}
		return items;
	}
	
	private List<TableRowData> getRowListByName(int letter) {
		List<TableRowData> items = new ArrayList<TableRowData>();
		try
		{
			String searched = solveLetter(letter);
			// The walk starts at the index returned here; a negative value ends it with an empty
			// page.
			int x = App.register.getIndexByLetter(searched);
			if(x < 0)
				return items;
			// A letter's entries are read as a contiguous run, and the walk stops at the first
			// entry with another letter. The register index itself becomes the row number.
			while(x < App.register.db.size()){
				Register entry = App.register.db.get(x);
				if(entry.letter.equals(searched)){
					items.add(new TableRowData(x, entry.key));
				}else
					break;
				x++;
			}
		}
		catch(Exception e)
		{
			Intent i = new Intent(getContext(), Splash.class);		
			startActivity(i);
		}		
		return items;
	}	
	
	/**
	 * Maps a position in the letters array to its string; an index outside the array throws, and
	 * getRowListByName catches it.
	 */
	public String solveLetter(int dbkey){
		String [] letters = getResources().getStringArray(R.array.letters);
		return letters[dbkey];
	}	
}
