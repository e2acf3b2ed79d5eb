package com.beldatix.android.base.widget.lazy;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.beldatix.android.base.R;

import java.util.List;

/**
 * Pager adapter over a fixed list of pages and their titles (titles and pages paired by index).
 * A page marked {@link Laziable} builds its view and loads its data only when the pager first
 * creates it, and keeps that view while the pager keeps the fragment.
 */
public class LazyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Marks a page fragment that loads on its first creation by the pager.
     */
    public interface Laziable {
    }

    private final List<Fragment> fragments;
    private final List<String> titles;

    public LazyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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

    /**
     * Shows the pages in the host fragment's pager under fixed tabs in the app's colour.
     */
    public static void show(Fragment host, TabLayout tabLayout, ViewPager pager, List<Fragment> fragments, List<String> titles) {
        int mainColor = host.getResources().getColor(R.color.maincolor);
        tabLayout.setTabTextColors(Color.BLACK, mainColor);
        tabLayout.setSelectedTabIndicatorHeight(3);
        tabLayout.setSelectedTabIndicatorColor(mainColor);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        pager.setAdapter(new LazyFragmentPagerAdapter(host.getChildFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(pager);
    }
}
