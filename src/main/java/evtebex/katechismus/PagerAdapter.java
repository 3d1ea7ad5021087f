/*
 * Supplies the pages of a ViewPager, creating a new MainFragment for each position. Page count and
 * titles depend on the static Table.type, and for search results also on Table.search and
 * Table.noResults. These statics are read at call time, so they must be set before the pager asks
 * for pages or titles.
 */
package evtebex.katechismus;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

class PagerAdapter extends FragmentStatePagerAdapter {
    Context context;

    public PagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Holds only the most recently created fragment; each getItem call replaces it.
     */
    Fragment fragment = null;

    @Override
    public Fragment getItem(int position) {
        fragment = new MainFragment();
        Bundle args = new Bundle();
        // Each fragment gets its page index plus the listing type and search text current at
        // creation.
        args.putInt("id", position);
        args.putInt("type", Table.type);
        args.putString("search", Table.search);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A type outside the listed cases leaves zero pages; both search-result types fit on a
        // single page.
        int countPages = 0;
        switch (Table.type){
            case App.byNumber:
                countPages = 30;
                break;
            case App.byKeyWord:
                countPages = 27;
                break;
            case App.byChapter:
                countPages = App.chapters.getCountMain();
                break;
            case App.searchResultNumber:
            case App.searchResultString:
            	countPages = 1;
            	break;
        }
        return countPages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String[] names;
        switch (Table.type) {
            case App.byNumber:
                names = context.getResources().getStringArray(R.array.fromNumber);
                break;
            case App.byKeyWord:
                names = context.getResources().getStringArray(R.array.letters);
                break;
            case App.byChapter:
                names = App.chapters.getStringMain();
                break;
            case App.searchResultNumber:
            case App.searchResultString:
            	String name = String.format(context.getString(R.string.searchResult), Table.noResults);
            	names = new String[] { name };
            	break;
            default:
            	names = new String[]{""};
        }
        // A position beyond the chosen array yields an empty title instead of an index error.
        return names.length > position ? names[position] : "";
    }
}
