/*
 * Binds Records to paragraph_row views in a RecyclerView. Each bind sets the favorite and note
 * icons from App.paragraphs and renders the record's HTML with surrounding whitespace trimmed. The
 * text goes to the resume view when souhrn is set, or to the plain text view otherwise, and the
 * other view is hidden. The text size comes from the textScale preference, which is reread on
 * every bind and stored in Paragraph.scale.
 */
package evtebex.katechismus;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ParagraphViewAdapter extends RecyclerView.Adapter<ParagraphViewHolder> {

    private List<Record> itemList;
    private Context context;

    public ParagraphViewAdapter(Context context, List<Record> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public ParagraphViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_row, parent, false);
        return new ParagraphViewHolder(layoutView, context);
    }
    /**
     * Cuts leading and trailing whitespace by returning a subsequence of the input, so spans from
     * Html.fromHtml survive. "\n Text\n\n" becomes "Text", and all-whitespace input becomes empty.
     */
    public static CharSequence trim(CharSequence s) {
        int len = s.length();
        int st = 0;
        while ((st < len) && (Character.isWhitespace(s.charAt(st)))) {
            st++;
        }
        while ((st < len) && (Character.isWhitespace(s.charAt(len - 1)))) {
            len--;
        }
        return s.subSequence(st, len);
    }
    @Override
    public void onBindViewHolder(ParagraphViewHolder holder, int position) {
        final Record record = itemList.get(position);
        // Reread on every bind, so a changed size shows once rows are rebound; 17 when the
        // preference is unset.
        Paragraph.scale = PreferenceManager.getDefaultSharedPreferences(context).getFloat("textScale", 17);
        // Rows are recycled, so the holder is told which record it now shows.
        holder.id = record.id;
        // Both icon branches set an image, so a reused row never keeps the previous record's
        // icons.
        if (App.paragraphs.checkFavorite(record.id)) {
            holder.favorite.setImageResource(R.mipmap.star_on);
        }else {
            holder.favorite.setImageResource(R.mipmap.star_off);
        }
        if (App.paragraphs.checkNote(record.id)) {
            holder.note.setImageResource(R.mipmap.notes);
        }else {
            holder.note.setImageResource(R.drawable.note);
        }
        // Each branch sets the visibility of both views, so a recycled row shows only the view
        // that fits this record.
        if (record.souhrn){
            // Set whenever a summary record is bound; nothing in this adapter resets it.
            Paragraph.inResume = true;
            holder.resume.setText(trim(Html.fromHtml(record.text)));
            holder.resume.setTextSize(TypedValue.COMPLEX_UNIT_SP, Paragraph.scale);
            holder.resume.setVisibility(View.VISIBLE);
            holder.resume.setTextIsSelectable(false);
            holder.resume.measure(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            holder.resume.setTextIsSelectable(true);
            holder.text.setVisibility(View.GONE);
            if (MainScreen.serif) holder.resume.setTypeface(Typeface.SERIF) ;
        }else{
            holder.text.setText(trim(Html.fromHtml(record.text)));
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Paragraph.scale);
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setTextIsSelectable(false);
            holder.text.measure(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            holder.text.setTextIsSelectable(true);
            holder.text.setClickable(true);
            holder.resume.setVisibility(View.GONE);
            if (MainScreen.serif) holder.text.setTypeface(Typeface.SERIF);
        }
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
