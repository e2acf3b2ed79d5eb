/*
 * Issues two track lookups against the mobile API. Each @Convention method builds a one-property
 * JSON body and sends it with NetworkAccess.httpRequest to the same endpoint it records with
 * setOperate. Swapper.fromNet then converts the reply into the declared result class before the
 * XResponse is returned. The namespace constants are the strings that LogisticsTrailModel.doPacks
 * matches to route each result.
 */
package com.beldatix.business.logisticsmonitor.entity;

import com.beldatix.android.base.service.entity.ProductDebugTrackBean;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class LogisticsTrailService extends ServiceMediator {

    public static final String SVC_GET_DEBUG_TRACK_LIST = "getDebugTrackList";
    public static final String SVC_GET_LOGISTICS_TRACK = "getLogisticsTrack";

    /**
     * 车辆在线轨迹查看
     */
    @Convention(args = "recordId", iret = Double[][].class, namespace = SVC_GET_DEBUG_TRACK_LIST)
    private XResponse getDebugTrackList(String recordId) {
        XResponse<Double[][]> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/debug/getDebugTrackList");

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("recordId", recordId);
        String reqPara = jsonObj.toString();

        Class<Double[][]> clazz = Double[][].class;
        NetResponse pack = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/debug/getDebugTrackList", reqPara);
        Swapper.fromNet(response, clazz, pack);

        return response;
    }

    /**
     * 物流运输轨迹查看
     */
    @Convention(args = "id", iret = ProductDebugTrackBean.class, namespace = SVC_GET_LOGISTICS_TRACK)
    private XResponse getLogisticsTrack(String id) {
        XResponse<ProductDebugTrackBean> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/Logisticals/getLogisticsRunTrack");

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("id", id);
        String reqPara = jsonObj.toString();

        Class<ProductDebugTrackBean> clazz = ProductDebugTrackBean.class;
        NetResponse pack = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/Logisticals/getLogisticsRunTrack", reqPara);
        Swapper.fromNet(response, clazz, pack);

        return response;
    }

}
