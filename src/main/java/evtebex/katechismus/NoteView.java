/*
 * Shows one paragraph's text above an editable note for it, both filled from App.paragraphs. Save
 * stores the edited text and Erase removes the note, and both then close the screen.
 */
package evtebex.katechismus;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class NoteView extends AppCompatWrapper{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An id of 0 is used when the paragraph extra is missing.
		final int paragraph = getIntent().getIntExtra("paragraph", 0);
		setContentView(R.layout.activity_note);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.note);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		Record d = App.paragraphs.getById(paragraph);
		TextView paragraphView = findViewById(R.id.paragraph);
		final EditText note = findViewById(R.id.note);
		// The record text is HTML, rendered with its markup applied.
		paragraphView.setText(Html.fromHtml(d.text));
		note.setText(App.paragraphs.getNote(paragraph));
		// serif is inherited, and only the paragraph text switches font, not the note.
		if(serif)
			paragraphView.setTypeface(Typeface.SERIF);
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				App.paragraphs.setNote(paragraph, note.getText().toString());
				finish();
			}
		});
		findViewById(R.id.erase).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				App.paragraphs.unSetNote(paragraph);
				finish();
			}
		});
	}
}
