/*
 * Fetches the live state of one machine. Through @Convention, getMachState is bound to the
 * namespace GET_MACH_STATE and takes the argument "code". It sends the JSON body {"code": code} to
 * the state endpoint, and Swapper.fromNet then fills an XResponse with a MachStateBean.
 */
package com.beldatix.android.business.agrimachmonitor.machineryState;

import com.beldatix.android.base.service.entity.MachStateBean;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class MachStateService extends ServiceMediator {
    public static final String GET_MACH_STATE = "getMachState";

    /**
     * 获取农机状态数据
     */
    @Convention(args = {"code"}, iret = MachStateBean.class, namespace = GET_MACH_STATE)
    private XResponse getMachState(String code) {
        XResponse<MachStateBean> resp = new XResponse<>();
        // The operate field records the same endpoint that the request below is sent to.
        resp.setOperate("http://203.0.113.10:8002/mobileapi/owner/getDebugPacket");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("code",code);

        NetResponse res = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getDebugPacket", jsonObj.toString());
        Swapper.fromNet(resp, MachStateBean.class, res);
        return resp;
    }
}
