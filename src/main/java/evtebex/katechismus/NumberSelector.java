/*
 * Lets the user type a paragraph number and opens whatever it matches. onCreate sizes and styles
 * the field and button from the inherited scale and serif settings and forces the soft keyboard
 * up. Enter in the field is routed into the button, so typed and tapped submissions both end in
 * onClick. onClick counts matching records through App.paragraphs.checkNumber, then opens Table
 * for several matches, Paragraph for exactly one, or shows a snackbar for none. The keyboard is
 * hidden after a submission and again in onPause.
 */
package evtebex.katechismus;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
public class NumberSelector extends AppCompatWrapper implements View.OnKeyListener {
    private EditText number;
    private TextView button;
    private InputMethodManager imm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_by_number);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.selectNumber);

        number = findViewById(R.id.number);
        number.setOnKeyListener(this);
        button = findViewById(R.id.button);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP,scale);
        // The same manager is kept in a field because onClick and onPause use it to hide the
        // keyboard.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Both calls force the keyboard open as the screen appears, and requestFocus then puts the
        // caret into the number field.
        imm.showSoftInput(number, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY );
        number.requestFocus();
        if (serif) {
            button.setTypeface(Typeface.SERIF);
            number.setTypeface(Typeface.SERIF);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter on key-down, which the keyboard's go action also sends, submits through the
        // button, so every path runs the same onClick. Returning false lets the EditText still
        // handle the key.
        if(v.getId() == R.id.number && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            button.performClick();
        }
        return false;
    }

    /**
     * Runs for each submission. When v is null the keyboard is left as it is. Any exception in the
     * lookup or navigation is caught and starts Splash with the extra "null" set to true. Such
     * exceptions include Integer.valueOf failing on non-numeric text and getById returning null.
     */
    public void onClick(View v){
        String number_text = number.getText().toString();
        // Starts below one, so empty input skips the lookup and falls through to the snackbar
        // branch.
        int result = -1;
        try{
            if (number_text.length() > 0){
                result = App.paragraphs.checkNumber(number_text);
            }
            if (v != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (result > 0){
                // Two matching records give result 2 and open Table with the typed text and the
                // count; exactly one match goes straight to that paragraph.
                if (result > 1){
                    Intent table = new Intent(NumberSelector.this, Table.class);
                    table.putExtra("type", App.searchResultNumber);
                    table.putExtra("search", number_text);
                    table.putExtra("noResults", result);
                    startActivity(table);
                }else{
                    // The typed text itself is used as the record id, and that record's kapitola
                    // is passed along as the chapter.
                    int parId = Integer.valueOf(number_text);
                    Intent paragraph = new Intent(NumberSelector.this, Paragraph.class);
                    paragraph.putExtra("paragraph", parId);
                    paragraph.putExtra("chapterId",App.paragraphs.getById(parId).kapitola);
                    startActivity(paragraph);
                }
            } else {
                Snackbar sb = Snackbar.make(findViewById(android.R.id.content), getString(R.string.wrongNumber), Snackbar.LENGTH_SHORT);
                sb.getView().setBackgroundColor(getResources().getColor(R.color.blue));
                sb.show();
            }
        }catch(Exception e) {
            Intent splash = new Intent(this, Splash.class);
            splash.putExtra("null", true);
            startActivity(splash);
        }
        // Runs after every outcome, including the error path, so the field is empty when the user
        // comes back.
        number.setText(R.string.empty);
    }

    @Override
    protected void onPause() {
        // Hides only when the manager exists and is active, and only for a view that currently has
        // focus.
        if (imm != null && imm.isActive()){
            View view = getCurrentFocus();
            if (view != null)imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onPause();
    }

}
