/*
 * Feeds note rows to a RecyclerView. Each row shows a paragraph number and a description from a
 * TableRowData, and its holder opens that paragraph's note when tapped.
 */
package evtebex.katechismus;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NotesViewAdapter extends RecyclerView.Adapter<NotesViewHolder> {
    private List<TableRowData> itemList;
    private Context context;
    
    public NotesViewAdapter(Context context, List<TableRowData> itemList) {
        this.itemList = itemList;
        this.context = context;
    }
    
    @Override
    public NotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the list without attaching, so the layout_ attributes on the row's root apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_row, parent, false);
        return new NotesViewHolder(view, this.context);
    }
    
    @Override
    public void onBindViewHolder(NotesViewHolder holder, int position) {
    	holder.number.setText(itemList.get(position).getNumber());
    	// Numbers longer than four characters are recolored, black in night mode and white
    	// otherwise; for example "10001" is recolored but "2800" is not.
    	if(holder.number.getText().length() > 4 )
    		holder.number.setTextColor(context.getResources().getColor((MainScreen.night) ? R.color.black : R.color.white));
    	holder.description.setText(itemList.get(position).getDescribe());
    	// night and serif are read as static fields through MainScreen; when serif is off, the
    	// existing typeface is left as is.
    	if(MainScreen.serif){
            holder.description.setTypeface(Typeface.SERIF);
            holder.number.setTypeface(Typeface.SERIF);
    	}
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
