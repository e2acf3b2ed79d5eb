/*
 * Opens a single-pane favorites screen. After setting the layout and title bar, it places a
 * NewCollectionFragment into the collect_contain container, so only the new-products list is shown
 * here.
 */
package com.beldatix.android.base.business.collection;

import android.os.Bundle;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BackHandledInterface;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.base.BaseFragmentActivity;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseFragmentActivity implements BackHandledInterface {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_collect);
        initTitleBar(getResources().getString(R.string.collection), defaultLeftClickListener);
        startFragmentNew(new NewCollectionFragment(),R.id.collect_contain,false);
    }


    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {

    }
}
