/*
 * Keeps the results of the two CityService requests, chosen by the operation name. The full area
 * list goes to cityList, and the version record of a cached table goes to cacheFileBean. Other
 * operations change neither field. Every response then goes on to the base doPacks.
 */
package com.beldatix.android.base.citylist;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.AllAreaListBean;
import com.beldatix.android.base.service.entity.CacheFileBean;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class CityModel extends BaseViewModel {
    public List<AllAreaListBean> cityList;

    public CacheFileBean cacheFileBean;

    @Override
    public ServiceMediator getServiceMediator() {
        return new CityService();
    }

    @Override
    public boolean doPacks(XResponse pack, String operate) {
        if (operate.equals(CityService.SERVICE_GET_CITY_LIST)) {
            this.cityList = pack.getResponseByList();
        } else if (operate.equals(CityService.SERVICE_GET_FILE_CACHE)) {
            this.cacheFileBean = ((CacheFileBean) pack.getResponse());
        }


        return super.doPacks(pack, operate);
    }

}
