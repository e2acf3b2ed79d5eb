/*
 * Fragment with no behaviour: its setup and data callbacks do nothing, and onBackPressed returns
 * false, so it never consumes a back press.
 */
package com.beldatix.android.base;

import com.beldatix.android.base.base.BaseFragment;
import com.garrilia.mvvmcommon.app.XViewModel;

import java.util.HashMap;

public class MainTestTabAc extends BaseFragment {
    @Override
    public void initViewport(HashMap extras, XViewModel XViewModel) {

    }

    @Override
    public void jetData(XViewModel data, String apiName) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
