/*
 * Declares the server calls for order listing, favorites, order detail, quoting and quote updates.
 * Each private method has a Convention whose namespace is one of the public constants and whose
 * args name the same parameter-map keys that ReceiveOrderAc sends for that method. Each method
 * builds a JSON body from its values, sends it with NetworkAccess.httpRequest, and has
 * Swapper.fromNet fill an XResponse typed by the iret class. ReceiveOrderModel.doPacks and the
 * activity branch on these constants, so a constant and its namespace must stay in step.
 */
package com.beldatix.android.base.business.receiveOrder;

import com.beldatix.android.base.service.entity.DriverHomeOrderListEntity;
import com.beldatix.android.base.service.entity.QuoteDetailEntity;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

/**
 * Describe:车主接单列表
 **/

public class ReceiveOrderService extends ServiceMediator {
    /**
     * Method keys. Each value is used as a Convention namespace and as the branch key in the model
     * and the activity.
     */
    public static final String GETORDERSLIST = "getorderslist";
    public static final String ADDMYFAVORITE = "addmyfavorite";
    public static final String CANCLEMYFAVORITE = "canclemyfavorite";
    public static final String GETORDERSDETAIL = "getordersdetail";
    public static final String ADDORDERPRICE = "addorderprice";
    public static final String UPDATEORDERSDETAIL = "updateOrdersDetail";

    /**
     * 车主货源列表
     */
    @Convention(
            args = {"Type", "PageIndex", "PageSize"},
            iret = DriverHomeOrderListEntity[].class,
            namespace = GETORDERSLIST
    )
    private XResponse<DriverHomeOrderListEntity[]> getorderslist(int Type, int PageIndex, int PageSize) {
        XResponse<DriverHomeOrderListEntity[]> response = new XResponse<>();
        // The same endpoint string is set as the response's operate value and used again for the
        // request below, so both copies must change together.
        response.setOperate("http://203.0.113.10:8002/mobileapi/owner/getorderslist");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("Type", Type);
        jsonObj.addProperty("PageIndex", PageIndex);
        jsonObj.addProperty("PageSize", PageSize);
        // An array class, so the body is read as a list of orders. The model gets it back through
        // getResponseByList.
        Class<DriverHomeOrderListEntity[]> clazz = DriverHomeOrderListEntity[].class;
        String jsonString = jsonObj.toString();
        String str = "http://203.0.113.10:8002/mobileapi/owner/getorderslist";
        NetResponse netResponse = NetworkAccess.httpRequest(str, jsonString);
        Swapper.fromNet(response, clazz, netResponse);
        return response;
    }

    /**
     * 添加收藏
     */
    @Convention(
            args = {"favoritetype", "FavoriteContentNo"},
            iret = RegisterCode.class,
            namespace = ADDMYFAVORITE
    )
    private XResponse addmyfavorite(int favoritetype, String FavoriteContentNo) {
        XResponse<RegisterCode> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/pub/addmyfavorite");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("favoritetype", favoritetype);
        // The body key keeps the mixed case used in this method's Convention args.
        jsonObj.addProperty("FavoriteContentNo", FavoriteContentNo);
        Class<RegisterCode> clazz = RegisterCode.class;
        String jsonString = jsonObj.toString();
        String str = "http://203.0.113.10:8002/mobileapi/pub/addmyfavorite";
        NetResponse netResponse = NetworkAccess.httpRequest(str, jsonString);
        Swapper.fromNet(response, clazz, netResponse);
        return response;
    }


    /**
     * 取消收藏
     */
    @Convention(
            args = {"favoritetype", "favoritecontentno"},
            iret = RegisterCode.class,
            namespace = CANCLEMYFAVORITE
    )
    private XResponse canclemyfavorite(int favoritetype, String FavoriteContentNo) {
        XResponse<RegisterCode> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/pub/canclemyfavorite");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("favoritetype", favoritetype);
        // The body key is lowercase here, matching this method's Convention args.
        jsonObj.addProperty("favoritecontentno", FavoriteContentNo);
        Class<RegisterCode> clazz = RegisterCode.class;
        String jsonString = jsonObj.toString();
        String str = "http://203.0.113.10:8002/mobileapi/pub/canclemyfavorite";
        NetResponse netResponse = NetworkAccess.httpRequest(str, jsonString);
        Swapper.fromNet(response, clazz, netResponse);
        return response;
    }

    /**
     * 车主接单详情或报价详情
     */

    @Convention(
            args = {"RequirementOrderID"},
            iret = QuoteDetailEntity.class,
            namespace = GETORDERSDETAIL
    )
    private XResponse getordersdetail(String RequirementOrderId) {
        // The parameter is spelled RequirementOrderId, but both the JSON key and the Convention
        // arg use RequirementOrderID.
        XResponse<QuoteDetailEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/owner/getordersdetail");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("RequirementOrderID", RequirementOrderId);
        Class<QuoteDetailEntity> clazz = QuoteDetailEntity.class;
        String jsonString = jsonObj.toString();
        String str = "http://203.0.113.10:8002/mobileapi/owner/getordersdetail";
        NetResponse netResponse = NetworkAccess.httpRequest(str, jsonString);
        Swapper.fromNet(response, clazz, netResponse);
        return response;
    }

    /**
     * 接单
     */
    @Convention(
            args = {"RequirementOrderID", "JobMuNum", "OrderJobPrice", "PlanReachTime", "JobNum"},
            iret = RegisterCode.class,
            namespace = ADDORDERPRICE
    )
    private XResponse addorderprice(String RequirementOrderId, String JobMuNum, String OrderJobPrice, String PlanReachTime, String JobNum) {
        // All five values are added as JSON strings, not numbers, because every parameter is a
        // String.
        XResponse<RegisterCode> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/owner/addorderprice");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("RequirementOrderID", RequirementOrderId);
        jsonObj.addProperty("JobMuNum", JobMuNum);
        jsonObj.addProperty("OrderJobPrice", OrderJobPrice);
        jsonObj.addProperty("PlanReachTime", PlanReachTime);
        jsonObj.addProperty("JobNum", JobNum);
        Class<RegisterCode> clazz = RegisterCode.class;
        String jsonString = jsonObj.toString();
        String str = "http://203.0.113.10:8002/mobileapi/owner/addorderprice";
        NetResponse netResponse = NetworkAccess.httpRequest(str, jsonString);
        Swapper.fromNet(response, clazz, netResponse);
        return response;
    }

    /**
     * 修改报价
     */
    @Convention(
            args = {"ID", "JobMuNum", "OrderJobPrice", "PlanReachTime", "JobNum"},
            iret = RegisterCode.class,
            namespace = UPDATEORDERSDETAIL
    )
    private XResponse updateOrdersDetail(String ID, String JobMuNum, String OrderJobPrice, String PlanReachTime, String JobNum) {
        // Identifies the quote by ID rather than RequirementOrderID and otherwise sends the same
        // four fields as addorderprice.
        XResponse<RegisterCode> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/landownerOrder/updateOrdersDetail");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("ID", ID);
        jsonObj.addProperty("JobMuNum", JobMuNum);
        jsonObj.addProperty("OrderJobPrice", OrderJobPrice);
        jsonObj.addProperty("PlanReachTime", PlanReachTime);
        jsonObj.addProperty("JobNum", JobNum);
        Class<RegisterCode> clazz = RegisterCode.class;
        String jsonString = jsonObj.toString();
        String str = "http://203.0.113.10:8002/mobileapi/landownerOrder/updateOrdersDetail";
        NetResponse netResponse = NetworkAccess.httpRequest(str, jsonString);
        Swapper.fromNet(response, clazz, netResponse);
        return response;
    }
}
