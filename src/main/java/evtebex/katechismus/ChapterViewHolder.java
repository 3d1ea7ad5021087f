/*
 * Holds one chapter row's two text views and the chapter id the adapter binds into it. A click
 * opens ListChapter (with "parentId") for a top-level chapter that has children, and otherwise
 * opens Paragraph (with "chapterId").
 */
package evtebex.katechismus;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
	public TextView name;
	public TextView description;
	/**
	 * Set by the adapter on every bind, before any click can read it.
	 */
	public int id;
	public View vh;

	public Context context;

	public ChapterViewHolder(View view, Context context) {
		super(view);
		view.setOnClickListener(this);
		name = view.findViewById(R.id.name);
		description = view.findViewById(R.id.description);
		this.context = context;
		vh = view;
	}

	@Override
	public void onClick(View view) {
		Log.d("clicked on", id + " child count " + App.chapters.getChildCount(id));
		// A chapter with a non-zero parent, or one without children, goes straight to its
		// paragraphs.
		if (App.chapters.getById(id).parent == 0 && App.chapters.getChildCount(id) > 0) {
			Intent intent = new Intent(context, ListChapter.class);
			intent.putExtra("parentId", id);
			context.startActivity(intent);
		} else {
			Log.d("running","paragraph");
			Intent intent = new Intent(context, Paragraph.class);
			intent.putExtra("chapterId", id);
			context.startActivity(intent);
		}
	}
}
