/*
 * Binds MainRowData rows into chapter_row views held by ChapterViewHolder. Rows of a sub-list
 * (parentId above 0) and rows of the top-level list are formatted differently. In both, a " - "
 * inside the name splits it into a title part and a subtitle part. The bound holder keeps the
 * row's icon value as the chapter id that its click handler navigates with.
 */
package evtebex.katechismus;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ChapterListViewAdapter extends RecyclerView.Adapter<ChapterViewHolder>{
	private List<MainRowData> itemList;
	private Context context;
	private final int parentId;

	public ChapterListViewAdapter(Context context, List<MainRowData> itemList, int parentId) {
		this.itemList = itemList;
		this.context = context;
		this.parentId = parentId;
	}

	@Override
	public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_row, parent, false);
		return new ChapterViewHolder(layoutView, context);
	}

	@Override
	public void onBindViewHolder(ChapterViewHolder holder, int position) {
		MainRowData data = itemList.get(position);
		// The holder's click handler uses this value as the chapter id.
		holder.id = data.icon;
		holder.description.setText(data.description);
		// The serif face is set only when the flag is on.
		if (MainScreen.serif) {
			holder.name.setTypeface(Typeface.SERIF);
			holder.description.setTypeface(Typeface.SERIF);
		}
		if (data.parentId > 0) {
			// the first row of a sub-list is the highlighted header of the parent chapter
			if (data.position < 1) {
				// For example, "Creed - Faith" shows "Creed" as the name and "Faith" followed by
				// the description below it.
				String[] names = data.name.split(" - ");
				holder.name.setText(names[0]);
				if (names.length < 2) {
					// A header whose name has no " - " part gets no click listener.
					holder.vh.setOnClickListener(null);
					holder.description.setText(data.description);
				} else {
					holder.description.setText(names[1] + "\n" + data.description);
				}
				holder.name.setTextColor(context.getResources().getColor(R.color.white));
				holder.description.setTextColor(context.getResources().getColor(R.color.white));
				holder.name.setBackgroundColor(context.getResources().getColor(R.color.blue));
				holder.description.setBackgroundColor(context.getResources().getColor(R.color.blue));
			} else {
				// Other sub-list rows show both name parts on two lines.
				holder.name.setText(data.name.replace(" - ", "\n"));
			}
		} else {
			// A top-level row without a description takes its subtitle from the part of the name
			// after " - ", if there is one.
			if (data.description.isEmpty()) {
				String[] names = data.name.split(" - ");
				if (names.length > 1) {
					holder.name.setText(names[0]);
					holder.description.setText(names[1]);
				} else {
					holder.name.setText(data.name);
				}
			} else {
				holder.name.setText(data.name);
				holder.description.setText(data.description);
			}
		}


	}

	@Override
	public int getItemCount() {
		return this.itemList.size();
	}
}
