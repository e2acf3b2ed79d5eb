/*
 * Hands ViewPager an Integer position instead of a fragment for Laziable pages that are not yet
 * current, and every other pager callback treats that object as a page without a view. When such a
 * page becomes primary, a posted notifyDataSetChanged lets getItemPosition drop the position
 * object. The pager then instantiates that page again, now as the current one, so its fragment is
 * created.
 */
package com.beldatix.android.base.widget.lazy;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.beldatix.android.base.R;

import java.util.List;

/**
 * Pager adapter over a fixed list of pages and their titles (titles and pages paired by index).
 * A page marked {@link Laziable} is created, and so builds its view and loads its data, only when
 * it first becomes the current page, and keeps that view while the pager keeps the fragment.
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

    /**
     * A Laziable page that the pager wants before it is current stands as its position alone, so
     * its fragment is not created yet.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page already added to the fragment manager is always instantiated normally, so only
        // pages that are not added yet come back as a position object.
        if (fragments.get(position) instanceof Laziable && !fragments.get(position).isAdded()
                && ((ViewPager) container).getCurrentItem() != position) {
            return position;
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A position object has no fragment to remove, so it is dropped without calling
        // FragmentPagerAdapter.
        if (object instanceof Fragment) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Returning false for a position object means no child view belongs to it.
        return object instanceof Fragment && super.isViewFromObject(view, object);
    }

    /**
     * A page standing as its position that becomes current is made again, now with its fragment.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            super.setPrimaryItem(container, position, object);
        } else {
            // Posted rather than run inline, so the data change is handled after the pager's
            // current update.
            container.post(this::notifyDataSetChanged);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard the position object and call instantiateItem again
        // for that position.
        return object instanceof Fragment ? POSITION_UNCHANGED : POSITION_NONE;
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
        // The indicator height is given in pixels, so it is 3px on every screen density.
        tabLayout.setSelectedTabIndicatorHeight(3);
        tabLayout.setSelectedTabIndicatorColor(mainColor);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The child fragment manager ties the pages to the host fragment's lifecycle.
        pager.setAdapter(new LazyFragmentPagerAdapter(host.getChildFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(pager);
    }
}
