/*
 * Holds the typed results of the find service calls for the fragment to read. getServiceMediator
 * returns a new FindService on each call. doPacks copies a successful response into findDataBeans
 * or baseEntity, chosen by namespace, and then defers to the base class.
 */
package com.beldatix.android.base.business.find;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.FindDataBean;
import com.beldatix.android.base.service.entity.InXpDataBean;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

/**
 * 发现
 */
public class FindModel extends BaseViewModel {

    private static final String TAG = FindModel.class.getSimpleName();
    public List<FindDataBean> findDataBeans;
    public List<InXpDataBean> inXpDataBeans;
    public BaseEntity baseEntity;

    @Override
    public ServiceMediator getServiceMediator() {
        return new FindService();
    }

    @Override
    public boolean doPacks(XResponse response, String namespace) {
        // Only code 0 is stored. For any other code the field keeps its earlier value, which may
        // come from a previous call.
        if (namespace.equals(FindService.SVC_FAV_LIST) && response.getCode() == 0) {
            findDataBeans = (List<FindDataBean>) response.getResponseByList();
        } else if (namespace.equals(FindService.ADDMYFAVORITE) && response.getCode() == 0) {
            // Add and cancel share baseEntity, so it holds whichever of the two succeeded last.
            baseEntity = (BaseEntity) response.getResponse();
        }else if(namespace.equals(FindService.CANCLEMYFAVORITE) && response.getCode() == 0){
            baseEntity = (BaseEntity) response.getResponse();
        }
        // The base class's result is what this method returns, whichever branch ran.
        return super.doPacks(response, namespace);
    }

}
