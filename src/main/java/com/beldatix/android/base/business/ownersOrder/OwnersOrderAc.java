/*
 * Hosts OwnersOrderFragment in the R.id.collect_contain container. BackHandledInterface is
 * implemented, but the selected fragment it reports is not kept.
 */
package com.beldatix.android.base.business.ownersOrder;

import android.os.Bundle;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BackHandledInterface;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.base.BaseFragmentActivity;

/**
 * 营主
 */

public class OwnersOrderAc extends BaseFragmentActivity implements BackHandledInterface {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_owners_order);
        startFragmentNew(new OwnersOrderFragment(), R.id.collect_contain, false);
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {

    }
}
