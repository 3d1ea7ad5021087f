/*
 * Supplies ChapterFragment pages to a pager. There is one page for each sibling of the given
 * chapter, or a single page in keyword mode, for chapter 42, or for a top-level chapter. Each page
 * receives the paragraph, keyword and a computed chapter id in its argument bundle.
 */
package evtebex.katechismus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

class ChapterPagerAdapter extends FragmentStatePagerAdapter {
	Fragment fragment = null;
	Context context;
	int chapterId;
	int paragraph;
	String keyword;

	public ChapterPagerAdapter(FragmentManager fm, Context c, int id, int par, String key) {
		super(fm);
		context = c;
		chapterId = id;
		paragraph = par;
		keyword = key;
	}


	@Override
	public Fragment getItem(int position) {
		fragment = new ChapterFragment();
		// Page index shifted to start at 1 for the id arithmetic below.
		int pos = position + 1;
		Bundle bundle = new Bundle();
		bundle.putInt("paragraph", paragraph);
		bundle.putString("keyword",keyword);
		// Chapter 42 always gets a single page under its own id.
		if (chapterId == 42) {
			bundle.putInt("chapterId", chapterId);
		} else if (chapterId != 0){
			if (App.chapters.getById(chapterId).parent == 0) {
				bundle.putInt("chapterId", chapterId);
			} else {
				// Assumes child ids follow the parent id consecutively. For example, parent 10 at
				// position 0 gives chapter 11, and position 2 gives 13.
				bundle.putInt("chapterId", App.chapters.getById(chapterId).parent + pos);
			}
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		try {
			if (keyword != null) {
				return 1;
			} else {
				// Counts the siblings under the chapter's parent. For a top-level chapter the
				// parent is 0, and children of 0 are never stored in the child list, so the count
				// is 0 and becomes 1.
				int count = App.chapters.getChildCount(App.chapters.getById(chapterId).parent);
				if (count == 0) {
					count++;
				}
				if (chapterId == 42) {
					return 1;
				} else {
					return count;
				}
			}
		} catch (Exception e) {
			// data not loaded yet, go back to the splash screen
			Intent intent = new Intent(context, Splash.class);
			// Needed to start an activity from a context that may not be an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		// After the redirect the pager shows no pages.
		return 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
	}

}
