/*
 * Builds its view once and reuses it whenever the view is re-created. The inflated root is kept in
 * a field and detached from any old parent before it is returned, because a view can have only one
 * parent.
 */
package com.beldatix.android.base.business.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.base.BaseViewModel;

/**
 * 测土 page: its own title bar over a notice that the soil-testing service is not open yet.
 */
public class detectionFragment extends BaseFragment<BaseViewModel> {

    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            // Inflating with no parent means the layout root's own layout params are not applied
            // against container.
            mRootView = inflater.inflate(R.layout.fragment_detection, null);
            initTitleBar(mRootView, "测土");
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back key to the hosting activity.
        return false;
    }
}
