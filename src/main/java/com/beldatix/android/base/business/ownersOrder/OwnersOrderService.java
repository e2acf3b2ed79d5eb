/*
 * Holds the owner-order remote calls. Each @Convention method turns its arguments into a JSON body
 * and posts it with NetworkAccess.httpRequest. Swapper.fromNet then fills an XResponse, decoding
 * the body as the class named in iret. The namespace constants are the keys callers pass to
 * Panel.request, and OwnersOrderModel.doPacks compares against them to route each reply.
 */
package com.beldatix.android.base.business.ownersOrder;

import com.beldatix.android.base.service.entity.AgriculturalMachineryOrderEntity;
import com.beldatix.android.base.service.entity.NeedOrderEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class OwnersOrderService extends ServiceMediator {
    public  static final String GETORDERSMYLIST="getordersmylist";
    public  static final String GETORDERDETAILINFO="GetOrderDetailInfo";
    /**
     *获取我的发布列表
     * @param Type
     * @param PageIndex
     * @param pageSize
     * @return
     */
    @Convention(args = {"Type","PageIndex","pageSize"}, iret = AgriculturalMachineryOrderEntity[].class, namespace = OwnersOrderService.GETORDERSMYLIST)
    private XResponse getordersmylist(int Type,int PageIndex,int pageSize) {
        XResponse<AgriculturalMachineryOrderEntity[]> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/owner/getordersmylist");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("Type", Type);
        jsonObj.addProperty("PageIndex", PageIndex);
        jsonObj.addProperty("pageSize", pageSize);
        // The list reply is decoded as an entity array, the same as iret, so getResponseByList in
        // the model can read it as a list.
        Class c = AgriculturalMachineryOrderEntity[].class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getordersmylist", requestStr);
        Swapper.fromNet(response, c, netResponse);
        return response;
    }
    /**
     *获取订单详情
     *
     * @param OrderId
     * @return
     */
    @Convention(args = {"OrderId"}, iret = NeedOrderEntity.class, namespace = OwnersOrderService.GETORDERDETAILINFO)
    private XResponse GetOrderDetailInfo(String OrderId) {
        XResponse<NeedOrderEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/owner/GetOrderDetailInfo");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("OrderId", OrderId);
        Class c = NeedOrderEntity.class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/GetOrderDetailInfo", requestStr);
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

}
