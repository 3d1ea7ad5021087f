/*
 * Shows a scrolling list of paragraph records, either for one chapter or for a register keyword,
 * depending on whether the "keyword" argument is empty. In chapter mode it works out which list
 * position holds the requested paragraph and scrolls there. In keyword mode it collects the
 * keyword's own references and then those of its cross-referenced keywords. Any scroll step larger
 * than 60 pixels closes and hides the floating menu held in Paragraph's static fields and restores
 * the colours of the last highlighted text.
 */
package evtebex.katechismus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChapterFragment extends Fragment {
	View view;
	int chapterId;
	int paragraph;
	String keyword;
	Record record;
	TextView tv;
	/**
	 * List position to scroll to for the requested paragraph.
	 */
	int scrollTo;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paragraph = getArguments().getInt("paragraph");
		chapterId = getArguments().getInt("chapterId");
		// Defaults to empty, which selects chapter mode.
		keyword = getArguments().getString("keyword", "");
		List<Record> records;
		Log.d("ERROR","chapter: " + chapterId);
		view = inflater.inflate(R.layout.fragment_chapter, container, false);
		if (keyword.isEmpty()) {
			records = getRowList(chapterId);
			if (records.isEmpty()) {
				scrollTo = 0;
			} else if (paragraph > 10000 && records.get(0).id < 10000) {
				int i = records.size() - 1;
				scrollTo = 0;
				while (0 < i) {
					if (records.get(i).id == paragraph) {
						scrollTo = i;
						break;
					}
					i--;
				}
			} else {
				// Assumes consecutive ids. For example, a first record with id 120 and a requested
				// paragraph 125 give position 5.
				scrollTo = paragraph - records.get(0).id;
			}
			Log.d("SCROLLTO","" + scrollTo);
		} else {
			records = getRowList(keyword);
			scrollTo = 0;
		}
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(linearLayoutManager);
		ParagraphViewAdapter rcAdapter = new ParagraphViewAdapter(getContext(), records);
		recyclerView.setAdapter(rcAdapter);
		// A paragraph of 0 or less leaves the list at its top.
		if (paragraph > 0) {
			recyclerView.scrollToPosition(scrollTo);
		}
		setHasOptionsMenu(true);
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// The threshold applies to a single scroll callback in either direction.
				if (dy > 60 || dy < -60) {
					if (Paragraph.fabM.isOpened()) {
						Paragraph.fabM.close(false);
						Paragraph.fabM.getMenuIconView().setImageDrawable(getResources().getDrawable(R.mipmap.info));
					}
					if (!Paragraph.fabM.isMenuHidden()) {
						Paragraph.fabM.hideMenu(false);
						// Puts back the colours that were saved when the last text was
						// highlighted.
						Paragraph.lastText.setBackgroundColor(Paragraph.lastTextBackground);
						Paragraph.lastText.setTextColor(Paragraph.lastTextColor);
					}
				}
			}
		});

		return view;
	}

	private List<Record> getRowList(int chapterId) {
		List<Record> paragraphlist = new ArrayList<>();
		// If the store is not yet filled (App.paragraphs still null), the call throws. The splash
		// screen is then started and an empty list is shown.
		try {
			paragraphlist.addAll(App.paragraphs.getByChapter(chapterId));
		} catch (Exception e) {
			e.printStackTrace();
			startActivity(new Intent(getContext(), Splash.class));
			return new ArrayList<>();
		}
		return paragraphlist;
	}

	private List<Record> getRowList(String keyword) {
		List<Record> paragraphlist = new ArrayList<>();
		// The keyword's direct references are added first, in order, stopping at the first id that
		// has no record.
		for (int id: App.register.getByKeyword(keyword).reference) {
			Record p = App.paragraphs.getById(id);
			if (p != null) {
				paragraphlist.add(p);
			} else {
				break;
			}
		}
		// The records of each cross-referenced keyword are then appended, skipping any already in
		// the list; unknown keywords are ignored.
		for (String odkaz: App.register.getByKeyword(keyword).odkazy) {
			Register r = App.register.getByKeyword(odkaz);
			if (r != null) {
				for (int id: r.reference) {
					Record p = App.paragraphs.getById(id);
					if (p != null) {
						if (!paragraphlist.contains(p)) {
							paragraphlist.add(p);
						}
					} else {
						break;
					}
				}
			}
		}
		return paragraphlist;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && tv != null) {
			// A custom size is applied only when the scale exceeds 1.
			if (Paragraph.scale > 1) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Paragraph.scale);
			}
		}
	}
}
