/*
 * Holds the views of one paragraph row and turns touches on them into actions. On the text view,
 * touches with exactly two pointers go to a ScaleGestureDetector that resizes the text through
 * ScaleListener; other touches on the text and resume views go to a tap detector whose confirmed
 * single tap calls onClick. onClick toggles the menu kept in the static Paragraph.fabM and
 * highlights the tapped view, saving its old colours in other Paragraph static fields so a later
 * tap can restore them. The constructor never sets id; whatever value it holds at tap time becomes
 * Paragraph.selectedId.
 */
package evtebex.katechismus;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ParagraphViewHolder extends RecyclerView.ViewHolder {
    public TextView text, resume;
    public Context context;
    public int id;
    public int background;
    public GestureDetectorCompat gdc;
    public ScaleGestureDetector sgd;
    public ImageView favorite, note;


    public ParagraphViewHolder(View view, Context context) {
        super(view);
        text = view.findViewById(R.id.text);
        favorite = view.findViewById(R.id.favorite);
        note = view.findViewById(R.id.note);
        resume = view.findViewById(R.id.resume);
        this.context = context;

        // The SimpleOnGestureListener handles nothing by itself; the double-tap listener is
        // attached only so single taps arrive through onSingleTapConfirmed, which fires once the
        // double-tap timeout has passed.
        gdc = new GestureDetectorCompat(this.context, new GestureDetector.SimpleOnGestureListener());
        gdc.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClick();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        // Only the text view feeds this detector, so pinching resizes the text but not the resume.
        sgd = new ScaleGestureDetector(this.context, new ScaleListener(text, this.context));
        // The resume view takes no pinch; its touches feed only the tap detector.
        resume.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false leaves every event to the view's own handling as well.
                view.performClick();
                gdc.onTouchEvent(event);
                return false;
            }
        });

        text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.performClick();
                // Exactly two pointers means a pinch. One pointer, or three or more, goes to the
                // tap detector.
                if (event.getPointerCount() == 2) {
                    sgd.onTouchEvent(event);
                } else {
                    gdc.onTouchEvent(event);
                }
                return false;
            }
        });
    }

    public void onClick() {
        Log.d("CLICK", "clicked");
        // An open menu is closed first and gets the info icon back before visibility is checked.
        if (Paragraph.fabM.isOpened()) {
            Paragraph.fabM.close(false);
            Paragraph.fabM.getMenuIconView().setImageDrawable(context.getResources().getDrawable(R.mipmap.info));
        }
        // A visible menu means a paragraph is highlighted, so this tap hides the menu and restores
        // the colours saved by the earlier tap that showed it.
        if (!Paragraph.fabM.isMenuHidden()) {
            Paragraph.fabM.hideMenu(false);
            Paragraph.lastText.setBackgroundColor(Paragraph.lastTextBackground);
            Paragraph.lastText.setTextColor(Paragraph.lastTextColor);
        } else {
            // A hidden menu means a new selection: this row's id becomes the selected one and the
            // menu opens with the add icon.
            Paragraph.selectedId = id;
            Paragraph.fabM.showMenu(false);
            Paragraph.fabM.getMenuIconView().setImageDrawable(context.getResources().getDrawable(R.drawable.fab_add));
            Paragraph.fabM.open(true);
            // A GONE text view means the resume is on screen, so the resume is highlighted. Its
            // restore colours are the fixed blue and white, not values read from the view.
            if (text.getVisibility() == View.GONE) {
                Paragraph.lastText = resume;
                Paragraph.lastTextBackground = context.getResources().getColor(R.color.blue);
                Paragraph.lastTextColor = context.getResources().getColor(R.color.white);
            } else {
                Paragraph.lastText = text;
                Paragraph.lastTextBackground = Paragraph.lastText.getDrawingCacheBackgroundColor();
                Paragraph.lastTextColor = Paragraph.lastText.getCurrentTextColor();
            }

            // These stay in shared static fields so code outside this holder can reach the
            // selected row's icons.
            Paragraph.lastFavorite = favorite;
            Paragraph.lastNote = note;
            // Night mode only changes the background to gray and keeps the text colour; day mode
            // sets gold with black text.
            if (Paragraph.night)
                Paragraph.lastText.setBackgroundColor(context.getResources().getColor(R.color.gray));
            else {
                Paragraph.lastText.setBackgroundColor(context.getResources().getColor(R.color.gold));
                Paragraph.lastText.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
    }

}
