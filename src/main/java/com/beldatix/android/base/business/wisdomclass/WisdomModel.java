/*
 * Stores the result of the wisdom list request. When the operation is SVC_WISDOM_LIST and the code
 * is 0, the returned list goes into WisdomDataBeans for the activity to read. Otherwise the field
 * keeps its previous value. Every response is then passed on to the base doPacks.
 */
package com.beldatix.android.base.business.wisdomclass;

import com.beldatix.android.base.base.BaseViewModel;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class WisdomModel extends BaseViewModel {

    private static final String TAG = WisdomModel.class.getSimpleName();

    public List<WisdomDataBean> WisdomDataBeans;

    @Override
    public ServiceMediator getServiceMediator() {
        return new WisdomService();
    }

    @Override
    public boolean doPacks(XResponse pack, String operate) {

        if (operate.equals(WisdomService.SVC_WISDOM_LIST)) {
            if (pack.getCode() == 0) {
                WisdomDataBeans = pack.getResponseByList();
            }
        }


        return super.doPacks(pack, operate);
    }
}
