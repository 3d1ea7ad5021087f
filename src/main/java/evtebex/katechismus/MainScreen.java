/*
 * Starts the app on a menu of eleven rows, each tagged with the code MainRecyclerViewHolder
 * dispatches on. The menu is a list, a 2-column grid on wide screens or a 3-column grid in
 * landscape. When the inherited version value is below R.integer.version, it shows a news dialog
 * and stores the current version under oldVersion. On each start it compares the stored display
 * and sound preferences with the inherited flags and restarts itself if any differ; otherwise it
 * shows the mute snackbar.
 */
package evtebex.katechismus;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class MainScreen extends AppCompatWrapper{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_screen);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.app_name);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		List<MainRowData> rowList = getRowList();
		
		LinearLayoutManager layoutManager;
		// Landscape takes precedence; portrait screens at least 600dp wide get 2 columns and
		// others a single list. GridLayoutManager extends LinearLayoutManager, so one variable
		// holds either.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			layoutManager = new GridLayoutManager(this, 3);
		else if(getResources().getConfiguration().smallestScreenWidthDp >= 600)
			layoutManager = new GridLayoutManager(this, 2);			
		else
			layoutManager = new LinearLayoutManager(this);
		RecyclerView mainRecyclerView = findViewById(R.id.recycler_view);
		mainRecyclerView.setLayoutManager(layoutManager);
		mainRecyclerView.setAdapter(new MainRecyclerViewAdapter(this, rowList));

		if(version < getResources().getInteger(R.integer.version)){
			MaterialAlertDialogBuilder d = new MaterialAlertDialogBuilder(this);
			float density = getResources().getDisplayMetrics().density;
            TextView textView = new TextView(this);
            textView.setTextColor(getResources().getColor(night ? R.color.white : R.color.black));
            Spanned html_text = Html.fromHtml(getString(R.string.about_app_end));
            textView.setText(html_text);
            textView.setLinkTextColor(getResources().getColor(R.color.link));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Converts dp to pixels: at density 2 the padding is 50, 38 and 28 px.
            int hPadding = (int)(25 * density);
            int vPadding = (int)(19 * density);
            int vPadding2 = (int)(14 * density);
            textView.setPadding(hPadding,vPadding,hPadding,vPadding2);
            d.setView(textView);
            d.setTitle(R.string.news);
			// The empty listener only lets the button dismiss the dialog.
			d.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    	    public void onClick(DialogInterface dialog, int which) {

	    	    }
	    	});
	    	// Back presses and outside taps cannot close it, so OK is the only way out.
	    	d.setCancelable(false);
	    	d.create().show();
	    	// The new version is saved right after the dialog shows, not when OK is pressed.
	    	App.SP.edit().putInt("oldVersion", getResources().getInteger(R.integer.version)).apply();
		}
	}
	
	public void showSound(){
		// Shown only while mute is set; the blue background replaces the default snackbar color.
		if(mute) {
			Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.volume_changed, Snackbar.LENGTH_LONG).setDuration(Snackbar.LENGTH_LONG);
			View snackbarView = snackbar.getView();
			snackbarView.setBackgroundColor(getResources().getColor(R.color.blue));
			snackbar.show();
		}
	}
	
	private List<MainRowData> getRowList() {
		List<MainRowData> items = new ArrayList<MainRowData>();

			// List order sets display order. The first argument is the code MainRecyclerViewHolder
			// switches on, and code 2 is not used.
			items.add(new MainRowData(1, getString(R.string.numberPicker), R.mipmap.paragraph));
			items.add(new MainRowData(10, getString(R.string.chooseChapter), R.mipmap.book));
			items.add(new MainRowData(9, getString(R.string.bookmarkStart), R.mipmap.bookmark));
			items.add(new MainRowData(11, getString(R.string.chooseLetter), R.mipmap.alphabet));
			items.add(new MainRowData(12, getString(R.string.chooseNumber), R.mipmap.number));			
			items.add(new MainRowData(3, getString(R.string.search), R.mipmap.search));			
			items.add(new MainRowData(4, getString(R.string.action_favorite), R.mipmap.star_on));
			items.add(new MainRowData(8, getString(R.string.notes), R.mipmap.notes));
			items.add(new MainRowData(5, getString(R.string.action_settings), R.mipmap.settings));
			items.add(new MainRowData(6, getString(R.string.info_project), R.mipmap.ic_launcher));
			items.add(new MainRowData(7, getString(R.string.info_app), R.mipmap.info_color));			
		return items;
	}
	
	@Override
    protected void onStart() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        boolean night1 = mPrefs.getBoolean("night", false);
        boolean serif1 = mPrefs.getBoolean("serif", false);
        boolean mute1 = mPrefs.getBoolean("mute", false);
        boolean sleep1 = mPrefs.getBoolean("sleep", false);
        boolean lock1 = mPrefs.getBoolean("lock", false);
        // Fullscreen defaults to true while the other settings default to false; each must match
        // its inherited counterpart or the screen restarts.
        boolean fullscreen1 = mPrefs.getBoolean("fullscreen", true);
        if (night1 != night || serif1 != serif || mute1 != mute || sleep1 != sleep || lock1 != lock 
        		|| fullscreen1 != fullscreen){
			// Relaunching with the same intent rebuilds the screen under the new settings.
			// super.onStart must still run, as Android requires, and the snackbar is skipped.
			Intent reset = this.getIntent();
			this.finish();
			this.startActivity(reset);
			super.onStart();
			return;
        }
        super.onStart();
        showSound();
    }
}
