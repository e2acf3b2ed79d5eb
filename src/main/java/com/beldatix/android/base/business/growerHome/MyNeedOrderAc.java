/*
 * Shows the demand-order list: it sets a titled bar with the default back action and places a
 * DemandOrderFragment into the collect_contain container.
 */
package com.beldatix.android.base.business.growerHome;

import android.os.Bundle;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BackHandledInterface;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.base.BaseFragmentActivity;

public class MyNeedOrderAc extends BaseFragmentActivity implements BackHandledInterface {




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_my_collect);
        initTitleBar(getResources().getString(R.string.need_order), defaultLeftClickListener);
        startFragmentNew(new DemandOrderFragment(),R.id.collect_contain,false);
    }






    /**
     * Left empty, so a fragment that reports itself as selected changes nothing in this activity.
     */
    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {

    }
}
