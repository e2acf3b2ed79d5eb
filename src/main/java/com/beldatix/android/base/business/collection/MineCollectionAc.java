/*
 * Shows the favorites screen as two swipeable tabs, demand orders first and new products second,
 * each backed by its own fragment. init builds the title list and the fragment list in the same
 * order and passes both to CollectionFragAdapter, so index i of one list must match index i of the
 * other. The TabLayout is tied to the ViewPager, and its tab labels come from the adapter's page
 * titles.
 */
package com.beldatix.android.base.business.collection;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BackHandledInterface;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionAc extends BaseFragmentActivity implements BackHandledInterface {
    private TabLayout tabLayout;
    private ViewPager pager;
    private CollectionFragAdapter adapter;
    private List<String> titles;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mine_collection);
        init();
    }

    private void init(){
        initTitleBar(getString(R.string.collection),defaultLeftClickListener);
        tabLayout = findViewById(R.id.tabLayout_collection);
        pager = findViewById(R.id.view_pager_collection);
        // Titles are added in the same order as the fragments below. Reordering one list without
        // the other puts the wrong label on a tab.
        titles = new ArrayList<>();
        titles.add("需求单");
        titles.add("新品");
        tabLayout.setTabTextColors(Color.BLACK,getResources().getColor(R.color.maincolor));
        tabLayout.setSelectedTabIndicatorHeight(3);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.maincolor));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(pager);

        fragments = new ArrayList<>();
        fragments.add(new NeedOrderCollectionFragment());
        fragments.add(new NewCollectionFragment());
        adapter = new CollectionFragAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(adapter);
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {

    }


    /**
     * Serves pages straight from the two lists it is given. getCount uses the fragment list while
     * getPageTitle indexes the title list with the same position, so the two lists must be the
     * same length.
     */
    public class CollectionFragAdapter extends FragmentPagerAdapter {
        private List<String> titles;
        private List<Fragment> fragments;


        public CollectionFragAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
