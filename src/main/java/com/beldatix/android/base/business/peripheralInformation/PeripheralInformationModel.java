/*
 * Keeps the result of the nearby-location request for the activity to read. doPacks runs for each
 * finished call, and for the getLocations namespace with code 0 it stores the returned list in
 * locationBeans. On any other code the field keeps its previous value, and the base handling runs
 * afterwards in every case.
 */
package com.beldatix.android.base.business.peripheralInformation;

import com.beldatix.android.base.base.BaseViewModel;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class PeripheralInformationModel extends BaseViewModel {
    private static final String TAG = PeripheralInformationModel.class
            .getSimpleName();

    public List<LocationBean> locationBeans;

    @Override
    public ServiceMediator getServiceMediator() {
        return new PeripheralInformationService();
    }

    @Override
    public boolean doPacks(XResponse packs, String method) {
        if (method.equals(PeripheralInformationService.SVC_GET_LOCATION)) {
            if (packs.getCode() == 0) {
                locationBeans = packs.getResponseByList();
            }
        }
        return super.doPacks(packs, method);
    }


}
