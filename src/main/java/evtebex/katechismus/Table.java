/*
 * Activity showing a tabbed ViewPager backed by PagerAdapter. It copies the launching intent's
 * type, search and noResults extras into static fields, so the values can be read through the
 * class and are overwritten by each new Table. The type picks the toolbar title, and the TabLayout
 * is linked to the pager.
 */
package evtebex.katechismus;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class Table extends AppCompatWrapper {
  PagerAdapter pagerAdapter;
  Toolbar toolbar;
  TabLayout tabLayout;
  ViewPager viewPager;
  public static int type, noResults;
  public static String search;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activitiy_table);
    // A missing type extra falls back to byNumber. A missing noResults falls back to 0, and a
    // missing search leaves null.
    type = getIntent().getIntExtra("type", App.byNumber);
    search = getIntent().getStringExtra("search");
    noResults = getIntent().getIntExtra("noResults", 0);
    pagerAdapter = new PagerAdapter(getSupportFragmentManager(), getApplicationContext());
    toolbar = findViewById(R.id.toolbar);

    // 0 = by number, 1 = by letter, 2 = by chapter, 3 and 4 = search results
    switch (type) {
      case App.byNumber:
        toolbar.setTitle(R.string.chooseNumber);
        break;
      case App.byKeyWord:
        toolbar.setTitle(R.string.chooseLetter);
        break;
      case App.byChapter:
        toolbar.setTitle(R.string.chooseChapter);
        break;
      case App.searchResultNumber:
      case App.searchResultString:
        toolbar.setTitle(R.string.search);
        break;
    }
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    tabLayout = findViewById(R.id.tab_layout);
    viewPager = findViewById(R.id.view_pager);

    viewPager.setAdapter(pagerAdapter);
    tabLayout.setTabsFromPagerAdapter(pagerAdapter);

    // setupWithViewPager also fills the tabs from the pager's adapter and keeps tab selection and
    // pages in sync.
    tabLayout.setupWithViewPager(viewPager);
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
  }
}
