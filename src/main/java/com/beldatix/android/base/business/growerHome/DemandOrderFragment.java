/*
 * Inflates and wires the view once, then reuses it, removing it from its old parent each time
 * onCreateView runs. initViews pairs a list of titles with a list of fragments. It hands both to
 * LazyFragmentPagerAdapter.show, which binds them to the TabLayout and the ViewPager.
 */
package com.beldatix.android.base.business.growerHome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.widget.lazy.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的需求单: the grower's demand orders in three tabs by status (待报价, 进行中, 已完成).
 */
public class DemandOrderFragment extends BaseFragment<BaseViewModel> {

    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fg_demand_order, null);
            initViews(mRootView);
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initViews(View rootView) {
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout_demand_order);
        ViewPager pager = rootView.findViewById(R.id.vp_demand_order);

        // Titles and fragments are matched by index, so both lists must keep the same length and
        // order. A new tab needs an entry in each list at the same position.
        List<String> titles = new ArrayList<>();
        titles.add("待报价");
        titles.add("进行中");
        titles.add("已完成");
        List<Fragment> fragments = new ArrayList<>();
        // The page fragments are created only on the first inflation. Later onCreateView calls
        // reuse them through the cached root.
        fragments.add(new PublishedOrderFragment());
        fragments.add(new DealDoneOrderFragment());
        fragments.add(new CompletedOrderlFragment());

        LazyFragmentPagerAdapter.show(this, tabLayout, pager, fragments, titles);
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are not consumed here.
        return false;
    }
}
