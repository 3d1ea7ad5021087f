/*
 * Binds a list of TableRowData to RecyclerView rows inflated from table_row, each shown either as
 * a keyword entry or as a numbered paragraph with a description. Rows whose id is not -1 show only
 * the keyword looked up in App.register.db. Rows with id -1 show the number and the description,
 * in full in favorites mode and as a short preview otherwise. Static MainScreen flags pick the
 * night-mode colors and the serif typeface, and TableViewHolder handles clicks.
 */
package evtebex.katechismus;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TableViewAdapter extends RecyclerView.Adapter<TableViewHolder>{
    private List<TableRowData> itemList;
    /**
     * When true, descriptions are shown in full and stay selectable instead of being cut to a
     * preview; the two-argument constructor sets it false.
     */
    private boolean favorites;
    private Context context;

    public TableViewAdapter(Context context, List<TableRowData> itemList) {
        this.itemList = itemList;
        this.favorites = false;
        this.context = context;
    }

    public TableViewAdapter(Context context, List<TableRowData> itemList, boolean favorites) {
        this.itemList = itemList;
        this.favorites = favorites;
        this.context = context;
    }


    @NonNull
    @Override
    public TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.table_row, parent, false);
        return new TableViewHolder(view,context);
    }

    @Override
    public void onBindViewHolder(@NonNull TableViewHolder holder, int position) {
        // The id is stored on the holder because its onClick uses it to choose between keyword and
        // paragraph navigation; -1 marks a paragraph row.
        holder.id = itemList.get(position).getId();

        if(holder.id != -1) {
            holder.keyword.setVisibility(View.VISIBLE);
            holder.number.setVisibility(View.GONE);
            holder.description.setVisibility(View.GONE);

            holder.keyword.setText( App.register.db.get(holder.id).key );
        }else{
            holder.keyword.setVisibility(View.GONE);
            holder.number.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.VISIBLE);

            holder.number.setText(itemList.get(position).getNumber());
            // Numbers longer than four characters get the opposite color to short ones, so in day
            // mode "12" is black while "12345" is white.
            if(holder.number.getText().length() > 4) {
                holder.number.setTextColor(context.getResources().getColor(
                        (MainScreen.night)?(R.color.black):(R.color.white)
                ));
            }else {
                holder.number.setTextColor(context.getResources().getColor(
                        (MainScreen.night)?(R.color.white):(R.color.black)
                ));
            }
            if(favorites){
                holder.description.setText(Html.fromHtml(itemList.get(position).getDescribe()));
                holder.description.setTextIsSelectable(false);
                holder.description.measure(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                holder.description.setTextIsSelectable(true);
                holder.number.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
            }else{
                // The raw HTML source is cut to at most 95 characters before parsing, so a
                // 200-character description keeps characters 0 to 94 and a 40-character one stays
                // whole; " ... " is appended in both cases.
                holder.description.setText(TextUtils.concat(
                        Html.fromHtml(
                                itemList.get(position).getDescribe().substring(0,
                                        Math.min(
                                                itemList.get(position).getDescribe().length(),95
                                        )
                                )), " ... "
                ));
                holder.description.setTextIsSelectable(false);
                holder.number.setGravity(Gravity.CENTER);
            }

        }
        if(MainScreen.serif){
            holder.description.setTypeface(Typeface.SERIF);
            holder.number.setTypeface(Typeface.SERIF);
            holder.keyword.setTypeface(Typeface.SERIF);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

}
