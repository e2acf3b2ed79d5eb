/*
 * Caches its inflated root across onCreateView calls and detaches it from any old parent. On the
 * first inflation it sets up its own title bar and a single-tab pager through
 * LazyFragmentPagerAdapter.show, with one title and one UndoneOrderFragment.
 */
package com.beldatix.android.base.business.ownersOrder;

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
 * 营主 orders: the owner's orders by state under its own title bar; 未完工 is the only state.
 */
public class OwnersOrderFragment extends BaseFragment<BaseViewModel> {

    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fg_owners_order, null);
            initViews(mRootView);
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initViews(View rootView) {
        // The left button finishes the whole hosting activity rather than just leaving this
        // fragment.
        initTitleBar(rootView, getString(R.string.owners_order), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout_owners_order);
        ViewPager pager = rootView.findViewById(R.id.vp_owners_order);

        // Titles and fragments pair by index, so a new state tab needs an entry in both lists at
        // the same position.
        List<String> titles = new ArrayList<>();
        titles.add("未完工");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new UndoneOrderFragment());

        LazyFragmentPagerAdapter.show(this, tabLayout, pager, fragments, titles);
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are left to the activity.
        return false;
    }
}
