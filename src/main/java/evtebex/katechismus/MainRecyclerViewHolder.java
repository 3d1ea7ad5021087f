/*
 * Holds one row of the main menu and opens the matching screen when the row is tapped. The choice
 * is made from the position field, whose values match the codes MainScreen.getRowList gives its
 * rows; a code with no case does nothing. A NullPointerException during the launch sends the user
 * to Splash instead.
 */
package evtebex.katechismus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

public class MainRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView number;
    public TextView name;
    public String id;
    public Context context;
    public SharedPreferences SP;
    /**
     * Menu code for this row, tested in onClick.
     */
    int position;
    
    public MainRecyclerViewHolder(View rowView, Context context) {
        super(rowView);
        rowView.setOnClickListener(this);
        name = rowView.findViewById(R.id.name);
        number = rowView.findViewById(R.id.number);
        this.context = context;
        // Default shared preferences hold the bookmark read in onClick.
        this.SP = PreferenceManager.getDefaultSharedPreferences(this.context);
    }
    
    @Override
    public void onClick(View v) {
    	try{
    		Intent myIntent;
    		switch(position){
    			case 1:
    				myIntent = new Intent(context, NumberSelector.class);
    				context.startActivity(myIntent);
    				break;
    			case 3:
    				myIntent = new Intent(context, Search.class);
    				context.startActivity(myIntent);
    				break;    				
    			case 5:
    				myIntent = new Intent(context, Preference.class);
    				context.startActivity(myIntent);
    				break;
    			case 4:
    				myIntent = new Intent(context, FavoritesList.class);
    				context.startActivity(myIntent);
    				break;
    			case 6:
    				myIntent = new Intent(context, About.class);
    				// About receives type 0 here and 1 for code 7.
    				myIntent.putExtra("type", 0);					
    				context.startActivity(myIntent);
    				break;
    			case 7:
    				myIntent = new Intent(context, About.class);
    				myIntent.putExtra("type", 1);					
    				context.startActivity(myIntent);
    				break;
    			case 8:
    				myIntent = new Intent(context, NotesList.class);
    				context.startActivity(myIntent);
    				break;
    			case 9:
    				// A stored bookmark of 0 means none was set, so only a toast is shown.
    				if(SP.getInt("bookmark", 0) == 0){
    					Toast.makeText(this.context, R.string.noBookmark, Toast.LENGTH_LONG).show();
    					break;
    				}
    				myIntent = new Intent(context, Paragraph.class);
    				myIntent.putExtra("paragraph", SP.getInt("bookmark", 0));
    				// If getById returns null, the dereference here lands in the catch below and
    				// Splash opens.
    				myIntent.putExtra("chapterId", App.paragraphs.getById(SP.getInt("bookmark", 0)).kapitola);
    				context.startActivity(myIntent);
    				break;
    			case 10:
    				myIntent = new Intent(context, ListChapter.class);
    				// ListChapter reads only parentId, which this intent lacks, so it opens on the
    				// top-level chapters.
    				myIntent.putExtra("type", App.byChapter);					
    				context.startActivity(myIntent);
    				break;
    			case 11:
    				myIntent = new Intent(context, Table.class);
    				myIntent.putExtra("type", App.byKeyWord);					
    				context.startActivity(myIntent);
    				break;    				
    			case 12:
    				myIntent = new Intent(context, Table.class);
    				myIntent.putExtra("type", App.byNumber);					
    				context.startActivity(myIntent);
    				break;    				
    				
    		}
    	}
    	catch(NullPointerException e)
    	{
    		e.printStackTrace();
    		Intent i = new Intent(context, Splash.class);		
    		context.startActivity(i);
    	}
    }
}
