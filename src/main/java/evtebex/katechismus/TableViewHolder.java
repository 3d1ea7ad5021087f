/*
 * Holds the three text views of a table row and turns a click on the row into a Paragraph
 * activity. The row view reports clicks to onClick. With the two-argument constructor, the
 * description also feeds its touches into a gesture detector, and a confirmed single tap calls
 * onClick. The id written by the adapter decides whether the keyword text or the paragraph number
 * is sent.
 */
package evtebex.katechismus;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class TableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView description;
    public TextView number;
    public TextView keyword;
    public int id;
    public Context context;
    public GestureDetectorCompat gdc;


    // variant without gesture handling on the description
    public TableViewHolder(@NonNull View itemView, Context c, boolean select) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.description = itemView.findViewById(R.id.description);
        this.number = itemView.findViewById(R.id.name);
        this.keyword = itemView.findViewById(R.id.kw);
        this.id = -1;
        this.context = c;
    }

    public TableViewHolder(@NonNull View itemView, Context c) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.description = itemView.findViewById(R.id.description);
        this.number = itemView.findViewById(R.id.name);
        this.keyword = itemView.findViewById(R.id.kw);
        this.id = -1;
        this.context = c;
        gdc = new GestureDetectorCompat(context,new GestureDetector.SimpleOnGestureListener());
        gdc.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                // onClick ignores its argument, so a new TextView only satisfies the signature;
                // returning false leaves the tap unconsumed.
                onClick(new TextView(context,null));
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return false;
            }
        });
        this.description.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the TextView keep handling the touch itself, such as text
                // selection, while the detector still sees every event.
                view.performClick();
                gdc.onTouchEvent(motionEvent);
                return false;
            }
        });
    }




    @Override
    public void onClick(View view) {
        if(id != -1) {
            String keyword = this.keyword.getText().toString();
            Intent intent = new Intent(context, Paragraph.class);
            intent.putExtra("keyword", keyword);
            context.startActivity(intent);
        }
    else {
            // The number text must be a plain integer or parseInt throws NumberFormatException; it
            // is looked up in App.paragraphs so its chapter can be passed along with the
            // paragraph.
            int par = Integer.parseInt(number.getText().toString());
            Intent i = new Intent(context, Paragraph.class);
            i.putExtra("chapterId", App.paragraphs.getById(par).kapitola);
            i.putExtra("paragraph", par);
            context.startActivity(i);
        }
    }

}
