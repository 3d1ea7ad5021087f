/*
 * Binds a note row's number and description views, hides the kw view, and on a tap opens NoteView
 * for the paragraph whose number the row shows.
 */
package evtebex.katechismus;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class NotesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView description;
    public TextView number;
    public Context context;

    public NotesViewHolder(View rowView, Context context) {
        super(rowView);
        rowView.setOnClickListener(this);
        description = rowView.findViewById(R.id.description);
        number = rowView.findViewById(R.id.name);
        rowView.findViewById(R.id.kw).setVisibility(View.GONE);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The shown number must be a plain integer; any other text makes parseInt throw
        // NumberFormatException.
        int paragraph = Integer.parseInt(number.getText().toString());
        Intent myIntent = new Intent(context, NoteView.class);
        myIntent.putExtra("paragraph", paragraph);
        context.startActivity(myIntent);
    }
}
