/*
 * Performs the three maintenance requests, each bound by @Convention to a namespace, argument
 * names and a result class. Every method follows the same steps. It creates an XResponse, sets its
 * operate to the endpoint and builds a JSON body whose keys equal the @Convention args. It then
 * sends that body with NetworkAccess.httpRequest, and Swapper.fromNet fills the response with the
 * declared entity class. The namespace constants are what MaintenanceModel and the activities
 * compare to route replies.
 */
package com.beldatix.android.business.agrimachmonitor.maintenance;

import com.beldatix.android.base.service.entity.MaintainDetailsEntity;
import com.beldatix.android.base.service.entity.MaintenanceAllListEntity;
import com.beldatix.android.base.service.entity.MaintenanceOneListEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class MaintenanceService extends ServiceMediator {

    public static final String GETMAINTAINHISTORYLIST = "getMaintainHistoryList";
    public static final String GETPRODUCTMAINTAINHISTORYLIST = "getProductMaintainHistoryList";
    public static final String GETMAINTAINHISTORYDETAIL = "getMaintainHistoryDetail";

    /**
     * 保养记录列表
     */
    @Convention(args = {"DefaultNum", "PageIndex", "PageSize"}, iret = MaintenanceAllListEntity.class, namespace = GETMAINTAINHISTORYLIST)
    private XResponse<MaintenanceAllListEntity> getMaintainHistoryList(int DefaultNum, int PageIndex, int PageSize) {
        XResponse<MaintenanceAllListEntity> resp = new XResponse<>();
        resp.setOperate("http://203.0.113.10:8002/mobileapi/maintainHistory/getMaintainHistoryList");
        JsonObject jsonObj = new JsonObject();
        // The paging values pass through unchanged; e.g. DefaultNum 0, PageIndex 1 and PageSize 10
        // produce the body {"DefaultNum":0,"PageIndex":1,"PageSize":10}.
        jsonObj.addProperty("DefaultNum", DefaultNum);
        jsonObj.addProperty("PageIndex", PageIndex);
        jsonObj.addProperty("PageSize", PageSize);

        NetResponse res = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/maintainHistory/getMaintainHistoryList", jsonObj.toString());
        Swapper.fromNet(resp, MaintenanceAllListEntity.class, res);
        return resp;
    }

    /**
     * 一台农机的保养记录列表
     */
    @Convention(args = {"ProductCode", "PageIndex", "PageSize"}, iret = MaintenanceOneListEntity.class, namespace = GETPRODUCTMAINTAINHISTORYLIST)
    private XResponse getProductMaintainHistoryList(String ProductCode, int PageIndex, int PageSize) {
        XResponse<MaintenanceOneListEntity> resp = new XResponse<>();
        resp.setOperate("http://203.0.113.10:8002/mobileapi/maintainHistory/getProductMaintainHistoryList");
        JsonObject jsonObj = new JsonObject();
        // Unlike the all-machine list, this body carries a ProductCode string instead of
        // DefaultNum.
        jsonObj.addProperty("ProductCode", ProductCode);
        jsonObj.addProperty("PageIndex", PageIndex);
        jsonObj.addProperty("PageSize", PageSize);

        NetResponse res = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/maintainHistory/getProductMaintainHistoryList", jsonObj.toString());
        Swapper.fromNet(resp, MaintenanceOneListEntity.class, res);
        return resp;
    }

    /**
     * 保养记录详情
     */
    @Convention(args = "id", iret = MaintainDetailsEntity.class, namespace = GETMAINTAINHISTORYDETAIL)
    private XResponse<MaintainDetailsEntity> getMaintainHistoryDetail(int id) {
        XResponse<MaintainDetailsEntity> resp = new XResponse<>();
        resp.setOperate("http://203.0.113.10:8002/mobileapi/maintainHistory/getMaintainHistoryDetail");
        JsonObject jsonObj = new JsonObject();
        // This id is the one MaintainDetailsActivity reads from its intent extras.
        jsonObj.addProperty("id", id);

        NetResponse res = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/maintainHistory/getMaintainHistoryDetail", jsonObj.toString());
        // The class passed to Swapper.fromNet must match iret in @Convention and the XResponse
        // type, because MaintenanceModel casts getResponse() to that class.
        Swapper.fromNet(resp, MaintainDetailsEntity.class, res);
        return resp;

    }
}
