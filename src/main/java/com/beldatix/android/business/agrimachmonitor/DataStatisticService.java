/*
 * Performs the machine-type request. The method registered under SVC_GET_AGRI_TYPE takes no
 * arguments and sends a request with a null body. Swapper then fills the response, typed as an
 * AgriType array, into the XResponse it returns.
 */
package com.beldatix.android.business.agrimachmonitor;

import com.beldatix.android.business.agrimachmonitor.entity.AgriType;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

/**
 * 获取农机类型的服务
 */
public class DataStatisticService extends ServiceMediator {
    /**
     * This name is shared by the Convention namespace, the model's doPacks and the activity's
     * result check.
     */
    public static final String SVC_GET_AGRI_TYPE = "getAgriType";

    @Convention(args = {}, iret = AgriType[].class, namespace = SVC_GET_AGRI_TYPE)
    private XResponse getAgriType() {
        XResponse<AgriType[]> ret = new XResponse<>();
        String mUrl = "http://203.0.113.10:8002/mobileapi/b/unit/getAgriType";
        ret.setOperate(mUrl);
        NetResponse mResponse = NetworkAccess.httpRequest(mUrl, null);
        Swapper.fromNet(ret, AgriType[].class, mResponse);
        return ret;
    }
}
