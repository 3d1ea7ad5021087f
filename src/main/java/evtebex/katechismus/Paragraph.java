/*
 * Shows the paragraphs of a chapter, or of a keyword listing, as pages in a ViewPager fed by
 * ChapterPagerAdapter, with the toolbar title following the selected page. A floating action menu
 * offers four actions on one paragraph: toggle favorite, show referenced paragraphs, edit a note
 * and store a bookmark. These actions never consult the pager. They use the static selectedId,
 * lastFavorite and lastNote as they stand at click time. So those fields must point at the
 * intended paragraph and its row icons before any action runs. Paragraph data, favorites and notes
 * all go through App.paragraphs.
 */
package evtebex.katechismus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class Paragraph extends AppCompatWrapper {

    public static ImageView lastFavorite;
    public static ImageView lastNote;
    public static TextView lastText;
    public static int lastTextColor;
    public static int lastTextBackground;
    /**
     * Id of the paragraph every menu action works on; the handlers read it when clicked, not when
     * they are created.
     */
    public static int selectedId;
    public static boolean inResume = false;
    /**
     * Assigned again in each onCreate, so these refer to the views of the latest Paragraph screen.
     */
    public static FloatingActionMenu fabM;
    public static FloatingActionButton redB;
    public static FloatingActionButton blueB;
    public static FloatingActionButton greenB;
    public static FloatingActionButton bookmark;
    ViewPager viewPager;
    int chapterId;
    int paragraph;
    Context context;
    Toolbar toolbar;
    String keyword;
    ChapterPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_chapter);
        Intent fromParent = getIntent();
        chapterId = fromParent.getIntExtra("chapterId", 0);
        paragraph = fromParent.getIntExtra("paragraph", 0);
        keyword = fromParent.getStringExtra("keyword");
        // A chapter that has sub-chapters is replaced by the next id, so the adapter and title
        // start from chapterId + 1 rather than from the parent itself.
        if (App.chapters.getChildCount(chapterId) > 0) chapterId++;
        pagerAdapter = new ChapterPagerAdapter(getSupportFragmentManager(), getApplicationContext(), chapterId, paragraph, keyword);
        int position = -1;
        fabM = findViewById(R.id.floatingMenu);
        // The menu starts out hidden, without animation.
        fabM.hideMenu(false);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            if (keyword == null) {
                Chapter currChapter = changeTitle(chapterId);
                // Page index of the chapter within its parent: chapter 7 with parent 4 gives 7 - 4
                // - 1 = 2. changeTitle(position, chapterId) reverses this when pages change.
                position = currChapter.id - currChapter.parent - 1;
            } else {
                setActionBarTitle(keyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(this, Splash.class));
        }
        // Keyword listings, and failures that leave -1, open on the first page.
        position = position < 0 ? 0 : position;
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        fabM.setOnMenuButtonClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // Toggles the menu and swaps its icon: info when closed, the add icon when open.
                // Each action below closes the menu and restores the info icon the same way.
                if (fabM.isOpened()) {
                    fabM.close(false);
                    fabM.getMenuIconView().setImageDrawable(getResources().getDrawable(R.mipmap.info));
                } else {
                    fabM.getMenuIconView().setImageDrawable(getResources().getDrawable(R.drawable.fab_add));
                    fabM.open(true);
                }
            }
        });
        redB = findViewById(R.id.bookRed);
        blueB = findViewById(R.id.bookBlue);
        greenB = findViewById(R.id.bookGreen);
        bookmark = findViewById(R.id.bookMark);
        redB.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                fabM.close(false);
                fabM.getMenuIconView().setImageDrawable(getResources().getDrawable(R.mipmap.info));
                // Flips the favorite state of selectedId, redraws lastFavorite to match and
                // confirms with a toast.
                if (App.paragraphs.checkFavorite(selectedId)) {
                    App.paragraphs.unSetFavorite(selectedId);
                    lastFavorite.setImageResource(R.mipmap.star_off);
                    Toast.makeText(getApplicationContext(), R.string.removeFavorite, Toast.LENGTH_SHORT).show();
                } else {
                    App.paragraphs.setFavorite(selectedId);
                    lastFavorite.setImageResource(R.mipmap.star_on);
                    Toast.makeText(getApplicationContext(), R.string.addFavorite, Toast.LENGTH_SHORT).show();
                }

            }
        });
        greenB.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                fabM.close(false);
                fabM.getMenuIconView().setImageDrawable(getResources().getDrawable(R.mipmap.info));
                Record currRec = App.paragraphs.getById(selectedId);
                // A record without references gets a toast instead of a dialog.
                if (currRec.reference.size() == 0) {
                    Toast.makeText(context, R.string.noReference, Toast.LENGTH_SHORT).show();
                } else {
                    StringBuilder text = new StringBuilder();
                    // The dialog body is HTML: a header with the record's odkazy, then each
                    // referenced record's own text in list order. A referenced id with no loaded
                    // record gets a placeholder paragraph naming that id.
                    text.append("<p>Paragrafy ").append(currRec.odkazy).append("</p>");
                    for (Integer refId : currRec.reference) {
                        Record refRec = App.paragraphs.getById(refId);
                        if (refRec != null) {
                            text.append(refRec.text);
                        } else {
                            text.append("<p>§").append(refId).append(" ještě není zpracován.</p>");
                        }
                    }
                    MaterialAlertDialogBuilder refBuilder = new MaterialAlertDialogBuilder(context);
                    refBuilder.setMessage(Html.fromHtml(text.toString()));
                    refBuilder.setTitle(R.string.reference);
                    refBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    refBuilder.setCancelable(true);
                    AlertDialog myRefDialog = refBuilder.create();
                    // The message view is only reachable once the dialog is shown. So it is made
                    // selectable and restyled after show(), for night mode, the saved textScale
                    // (17 when unset) and serif.
                    myRefDialog.show();
                    ((TextView) myRefDialog.findViewById(android.R.id.message)).setTextIsSelectable(true);
                    ((TextView) myRefDialog.findViewById(android.R.id.message)).setTextColor(getResources().getColor(night ? R.color.white : R.color.black));
                    ((TextView) myRefDialog.findViewById(android.R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_SP, App.SP.getFloat("textScale", 17));
                    if (serif) {
                        ((TextView) myRefDialog.findViewById(android.R.id.message)).setTypeface(Typeface.SERIF);
                    }
                }
            }
        });
        blueB.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                fabM.close(false);
                fabM.getMenuIconView().setImageDrawable(getResources().getDrawable(R.mipmap.info));
                // The note is looked up by the record's id. getNote returns null when there is
                // none, which leaves the editor empty.
                final Record savedRec = App.paragraphs.getById(selectedId);
                String savedText = App.paragraphs.getNote(savedRec.id);
                MaterialAlertDialogBuilder noteBuilder = new MaterialAlertDialogBuilder(context);
                float density = getResources().getDisplayMetrics().density;
                final EditText noteEdit = new EditText(context);
                noteEdit.setText(savedText);
                noteEdit.setTextColor(getResources().getColor(night ? R.color.white : R.color.black));
                noteEdit.setBackgroundColor(getResources().getColor(night ? R.color.gray : R.color.white));
                noteEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, App.SP.getFloat("textScale", 17));
                // Padding is given in dp and converted to pixels; at density 2.0 that is 50 px at
                // the sides, 38 at the top and 28 at the bottom.
                int padLR = (int) (25 * density);
                int padTop = (int) (19 * density);
                int padBot = (int) (14 * density);
                noteEdit.setPadding(padLR, padTop, padLR, padBot);
                if (serif) {
                    noteEdit.setTypeface(Typeface.SERIF);
                }
                // Lets long notes scroll inside the editor.
                noteEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
                noteBuilder.setView(noteEdit);
                noteBuilder.setTitle(R.string.note);
                // Saving replaces any earlier note for selectedId and switches lastNote to the
                // filled icon.
                noteBuilder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.paragraphs.setNote(selectedId, noteEdit.getText().toString());
                        lastNote.setImageResource(R.mipmap.notes);
                        noteEdit.setText(R.string.empty);
                        Toast.makeText(getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
                    }
                });
                // Erase deletes the stored note and restores the empty note icon.
                noteBuilder.setNegativeButton(R.string.erase, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.paragraphs.unSetNote(selectedId);
                        lastNote.setImageResource(R.drawable.note);
                        noteEdit.setText(R.string.empty);
                        Toast.makeText(getApplicationContext(), R.string.removed, Toast.LENGTH_SHORT).show();
                    }
                });
                // The neutral button closes the dialog without touching the stored note.
                noteBuilder.setNeutralButton(R.string.nothing, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        noteEdit.setText(R.string.empty);
                    }
                });
                // On every close, the keyboard is toggled if the input method is active, so it
                // does not stay up after editing.
                noteBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Log.d("DISSMISS", "DISSMISSED");
                        InputMethodManager imm = (InputMethodManager) noteEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null && imm.isActive()) {
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        }
                    }
                });
                // Back and outside taps cannot close the dialog, so one of the three buttons must
                // be used.
                noteBuilder.setCancelable(false);
                AlertDialog myNoteDialog = noteBuilder.create();
                myNoteDialog.show();
            }
        });
        bookmark.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                fabM.close(false);
                fabM.getMenuIconView().setImageDrawable(getResources().getDrawable(R.mipmap.info));
                // Only one bookmark is kept: the id overwrites the previous value under
                // "bookmark", and apply() writes it in the background.
                App.SP.edit().putInt("bookmark", selectedId).apply();
                Toast.makeText(getApplicationContext(), R.string.bookmarked, Toast.LENGTH_SHORT).show();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turns the new page index back into a chapter id through the pager chapter's
                // parent, as worked out in changeTitle(int, int).
                changeTitle(position, chapterId);
            }
        });
    }

    /**
     * Sets the toolbar title from the chapter with this id and returns that chapter. On any
     * exception it logs, starts Splash and returns null.
     */
    public Chapter changeTitle(int chapterId) {
        Chapter currChapter;
        try {
            currChapter = App.chapters.getById(chapterId);
            setActionBarTitle(currChapter.title);
            return currChapter;
        } catch (Exception e) {
            Log.d("ERRORRRRS", e.getMessage());
            startActivity(new Intent(this, Splash.class));
        }
        return null;
    }

    /**
     * Here chapterId is a page index and parentId is the pager's chapter; the shown chapter's id
     * is parent.parent + index + 1. With pager chapter 7 whose parent is 4, page 2 gives 4 + 2 + 1
     * = 7. Failures behave as in the one-argument version.
     */
    public Chapter changeTitle(int chapterId, int parentId) {
        Chapter currChapter;
        try {
            Chapter parent = App.chapters.getById(parentId);
            currChapter = App.chapters.getById(parent.parent + chapterId + 1);
            setActionBarTitle(currChapter.title);
            return currChapter;
        } catch (Exception e) {
            Log.d("ERRORRRRS", e.getMessage());
            startActivity(new Intent(this, Splash.class));
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the screen. Every item, handled or not, reports true once the base class has
        // seen it.
        if (id == android.R.id.home) {
            finish();
        }
        super.onOptionsItemSelected(item);
        return true;
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
