/*
 * Adapts a list of MainRowData to main_row rows: each holder gets the row's menu code, its name
 * and its icon resource, and the serif setting read by AppCompatWrapper picks the typeface. The
 * context given to the constructor is handed to every holder it creates.
 */
package evtebex.katechismus;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MainRecyclerViewAdapter extends RecyclerView.Adapter<MainRecyclerViewHolder> {
    private List<MainRowData> itemList;
    private Context context;

    public MainRecyclerViewAdapter(Context context, List<MainRowData> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public MainRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_row, parent, false);
        return new MainRecyclerViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(MainRecyclerViewHolder holder, int position) {
        MainRowData data = itemList.get(position);
        // The holder switches on the row's menu code, not on its place in the list.
        holder.position = data.position;
        holder.name.setText(data.name);
        holder.number.setImageResource(data.icon);
        // The typeface is set only when serif is on; otherwise the layout's own typeface stays.
        if (MainScreen.serif) holder.name.setTypeface(Typeface.SERIF);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
