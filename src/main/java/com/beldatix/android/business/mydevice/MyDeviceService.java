/*
 * Sends the two device requests used by MyDeviceModel. Each is a Convention-annotated method whose
 * namespace is the action string callers pass to Panel. Both build a JSON body, post it with
 * NetworkAccess.httpRequest, and let Swapper.fromNet convert the reply into the declared type,
 * recording the URL as the response's operate value.
 */
package com.beldatix.android.business.mydevice;

import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.MyDeviceListEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class MyDeviceService extends ServiceMediator {

    public static final String MY_DEVICE = "myDevice";
    public static final String DELETEMYDEVICEINFO = "DeleteMyDeviceInfo";

    @Convention(args ={},
        iret = MyDeviceListEntity[].class,
        namespace = MY_DEVICE)
    private XResponse<MyDeviceListEntity[]> myDevice(){
        String url = "http://203.0.113.10:8002/mobileapi/owner/getMyTractorList";
        XResponse<MyDeviceListEntity[]> xResponse = new XResponse<>();
        xResponse.setOperate(url);

        // The list request takes no arguments, so its body is an empty JSON object, "{}".
        NetResponse netResponse = NetworkAccess.httpRequest(url, new JsonObject().toString());
        // The reply is parsed as an array, which the model then reads back as a list through
        // getResponseByList.
        Swapper.fromNet(xResponse, MyDeviceListEntity[].class, netResponse);
        return xResponse;
    }

    /**
     * The arg name "ProductId" is the same key mydeviceActivity puts in its parameter map, and the
     * JSON body reuses it.
     */
    @Convention(args = "ProductId",
            iret = BaseEntity.class,
            namespace = DELETEMYDEVICEINFO)
    private XResponse DeleteMyDeviceInfo(int productId){
        String url = "http://203.0.113.10:8002/mobileapi/owner/removeMyTractor";
        XResponse<BaseEntity> xResponse = new XResponse<>();
        xResponse.setOperate(url);

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("ProductId", productId);

        NetResponse netResponse = NetworkAccess.httpRequest(url, jsonObj.toString());
        Swapper.fromNet(xResponse, BaseEntity.class, netResponse);
        return xResponse;
    }

}
