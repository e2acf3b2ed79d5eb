/*
 * Defines the "getUnitList" service. The @Convention method sends a request without parameters to
 * the enterprise list endpoint, records that endpoint as the operation, and converts the network
 * reply into a UnitSelectDataBean array through Swapper. Its name constant is shared with the
 * model and the activity for dispatch.
 */
package com.beldatix.android.base.business.personDetail;

import com.beldatix.android.base.service.entity.UnitSelectDataBean;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class UnitSelectService extends ServiceMediator {
    public static final String SVC_GET_UNIT_LIST = "getUnitList";
    @Convention(args = {}, iret = UnitSelectDataBean[].class, namespace = SVC_GET_UNIT_LIST)
    private XResponse getUnitList() {
        XResponse<UnitSelectDataBean[]> xResponse = new XResponse<>();
        String getUnitList = "http://203.0.113.10:8002/mobileapi/unit/getEnterpriseList";
        xResponse.setOperate(getUnitList);
        NetResponse netResponse = NetworkAccess.httpRequest(getUnitList, null);
        Swapper.fromNet(xResponse, UnitSelectDataBean[].class, netResponse);
        return xResponse;
    }
}
