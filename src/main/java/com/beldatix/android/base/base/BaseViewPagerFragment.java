/*
 * Builds a fragment whose entire view is a ViewPager created in code, then binds a state-saving
 * pager adapter that asks the subclass for its pages. The pager is created in onCreateView and
 * found again by id in onViewCreated. The adapter uses the child fragment manager, and only then
 * is setupViewPager called. Subclasses supply getItem and getFragmentCount, which the adapter
 * calls directly.
 */
package com.beldatix.android.base.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldatix.android.base.R;

public abstract class BaseViewPagerFragment extends BaseFragment {
	
	public ViewPager mViewPager; 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mViewPager = new ViewPager(getActivity());
		// The id lets findViewById below locate the pager, and FragmentStatePagerAdapter places
		// page fragments into its container by that id.
		mViewPager.setId(R.id.view_pager);
		return mViewPager;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
		// The adapter is set before setupViewPager, so the hook already sees a pager with pages.
		mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
		setupViewPager(mViewPager);
	}
	
	public abstract void setupViewPager(ViewPager pager); 
	
	public abstract Fragment getItem(int position);
	
	public abstract int getFragmentCount();
	
	class ViewPagerAdapter extends FragmentStatePagerAdapter {
		
		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return BaseViewPagerFragment.this.getItem(arg0);
		}

		@Override
		public int getCount() {
			return BaseViewPagerFragment.this.getFragmentCount();
		}

	}
}
