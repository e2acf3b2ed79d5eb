/*
 * Shows the fault and maintenance screen as tabs over a ViewPager. init sets the title bar, styles
 * the TabLayout, links it to the pager and installs the adapter. The inner adapter serves
 * fragments by position and takes the tab labels from a parallel title list, so the two lists are
 * matched by index. The route annotation lets the screen be opened by path rather than by class.
 */
package com.beldatix.android.base.malfunction;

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
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障及维修模块
 */
@Route(path = "open_fault_maintenance")
public class MalfunctionAndMaintenanceAc extends BaseFragmentActivity implements BackHandledInterface {
    private TabLayout tabLayout;

    private ViewPager pager;

    private List<Fragment> fragments;

    private List<String> titles;

    private CollectionFragAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_malfunction_maintenance);
        // init runs after setContentView because it looks up views from that layout.
        init();
    }

    private void init() {
        initTitleBar(getString(R.string.malfunction_maintenance),defaultLeftClickListener);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout_collection);
        pager = (ViewPager) findViewById(R.id.view_pager_collection);

        titles = new ArrayList<String>();
        titles.add("故障");
        titles.add("保养");

        tabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.maincolor));
        tabLayout.setSelectedTabIndicatorHeight(3);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.maincolor));
        tabLayout.setTabMode(tabLayout.MODE_FIXED);//tab固定模式
        // Tab labels come from the adapter's getPageTitle, which reads from titles.
        tabLayout.setupWithViewPager(pager);


        fragments = new ArrayList<Fragment>();
        fragments.add(new MalfunctionFragment());

        // The tab count follows fragments.size(); titles must hold at least as many entries, since
        // getPageTitle indexes it by the same position.
        adapter = new CollectionFragAdapter(getSupportFragmentManager(),fragments, titles);
        pager.setAdapter(adapter);
    }


    /**
     * Empty: the selected fragment is not recorded.
     */
    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {

    }


    /**
     * Holds the activity's own list references, not copies, so edits to those lists change what
     * the pager shows once it is notified.
     */
    public class CollectionFragAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        private List<String> titles;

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
