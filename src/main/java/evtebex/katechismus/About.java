/*
 * Builds an info screen from the "type" extra, choosing both the toolbar title and the HTML text
 * from it, and keeps the links in that text tappable.
 */
package evtebex.katechismus;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Type 0 shows the project's information, type 1 the app's, as HTML with working links.
 */
public class About extends AppCompatWrapper {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // A missing extra falls back to 0, so an intent without "type" shows the project text; any
        // non-zero value, not just 1, shows the app text.
        boolean project = getIntent().getIntExtra("type", 0) == 0;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(project ? R.string.info_project : R.string.info_app);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView text = findViewById(R.id.text);
        text.setText(Html.fromHtml(project ? getString(R.string.about_project)
                : getString(R.string.about_app) + getString(R.string.about_app_end)));
        text.setLinkTextColor(getResources().getColor(R.color.link));
        // Without LinkMovementMethod the spans made by fromHtml would be drawn as links but a tap
        // would not open them.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
