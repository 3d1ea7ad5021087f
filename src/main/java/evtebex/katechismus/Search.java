/*
 * Search screen with a text field and a button. Pressing Enter in the field clicks the button.
 * onClick counts matches with App.paragraphs.checkSearch and either opens Table with the query and
 * the count or shows a snackbar. The soft keyboard is forced up on creation and hidden after each
 * search and on pause. The serif flag from AppCompatWrapper switches both widgets to a serif font.
 */
package evtebex.katechismus;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

public class Search extends AppCompatWrapper implements View.OnKeyListener {
  private TextView button;
  private EditText edit;

  private InputMethodManager imm;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle(R.string.search);

    button = findViewById(R.id.button);
    edit = findViewById(R.id.search);
    edit.setOnKeyListener(this);
    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // Both calls force the keyboard to appear, since the field is focused only afterwards.
    imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    edit.requestFocus();

    if (serif) {
      button.setTypeface(Typeface.SERIF);
      edit.setTypeface(Typeface.SERIF);
    }

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  public void onClick(View view) {
    // The raw field text is passed on unchanged; normalisation, if any, happens in checkSearch.
    String search = edit.getText().toString();
    try {
      int noResults = App.paragraphs.checkSearch(search);
      View view1 = this.getCurrentFocus();
      if (view1 != null) {
        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
      }
      // Only a positive count opens results. Table reads type, search and noResults from these
      // extras.
      if (noResults > 0) {
        Intent intent = new Intent(this, Table.class);
        intent.putExtra("type", App.searchResultString);
        intent.putExtra("search", search);
        intent.putExtra("noResults", noResults);
        startActivity(intent);
      } else {
        // Zero or a negative count shows a short blue snackbar instead.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.wrongSearch), Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.blue));
        snackbar.show();
      }
    } catch (Exception e) {
      // Any exception thrown while searching sends the user to Splash instead of showing results.
      startActivity(new Intent(this, Splash.class));
    }
    // The field is cleared after every attempt, whether it found results or not.
    edit.setText(R.string.empty);
  }

  @Override
  public boolean onKey(View view, int i, KeyEvent keyEvent) {
    // Only key events from the search field press the search button. Returning false leaves
    // the key for normal handling.
    if (view.getId() == R.id.search) {
      if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
        button.performClick();
      }
    }
    return false;
  }

  @Override
  protected void onPause() {
    // Hides the keyboard when leaving the screen so it does not stay open over the next activity.
    if (imm != null && imm.isActive()) {
      View view = this.getCurrentFocus();
      if (view != null) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
    super.onPause();
  }
}
