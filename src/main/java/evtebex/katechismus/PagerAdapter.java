package evtebex.katechismus;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Page count and titles follow the static Table.type. Type 0 has 30 pages, 1 has 27, 2 has one
 * page per main chapter, and 3 or 4 have a single search-result page. Any other type gives no
 * pages.
 */
class PagerAdapter extends FragmentStatePagerAdapter {
    Context context;

    public PagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    Fragment fragment = null;

    @Override
    public Fragment getItem(int position) {
        // Each page gets a new MainFragment. Type and search are copied from the Table statics at
        // the moment the page is created.
        fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putInt("id", position);
        args.putInt("type", Table.type);
        args.putString("search", Table.search);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        int countPages = 0;
        switch (Table.type){
            case 0:
                countPages = 30;
                break;
            case 1:
                countPages = 27;
                break;
            case 2:
                countPages = App.chapters.getCountMain();
                break;
            case 3:
            case 4:
            	countPages = 1;
            	break;
        }
        return countPages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String[] names;
        switch (Table.type) {
            case 0:
                names = context.getResources().getStringArray(R.array.fromNumber);
                break;
            case 1:
                names = context.getResources().getStringArray(R.array.letters);
                break;
            case 2:
                names = App.chapters.getStringMain();
                break;
            case 3:
            case 4:
            	// Search pages show the hit count from Table.noResults in their title.
            	String name = String.format(context.getString(R.string.searchResult), Table.noResults);
            	names = new String[] { name };
            	break;
            default:
            	names = new String[]{""};
        }
        // Returns an empty title when the name array is shorter than the page count.
        return names.length > position ? names[position] : "";
    }
}
