/*
 * Service behind the nearby-owner request. The @Convention annotation lists the argument names in
 * the order the method takes them, the result type NearbyEntity[] and the namespace string that
 * callers use as the method name. The method turns its arguments into one JSON object, posts it
 * over HTTP, and fills an XResponse from the network reply.
 */
package com.beldatix.android.base.business.nearby;

import com.beldatix.android.base.service.entity.NearbyEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class NearbyService extends ServiceMediator {
    /**
     * This must equal the method string the fragment and model compare against, or responses will
     * not reach them.
     */
    public static final String GETNEARBYPRODUCTLIST = "getNearbyProductList";

    /**
     * 获取附近的机主列表
     */
    @Convention(args = {"Key", "PageIndex", "pageSize", "Lat", "Lng", "Scope"}, iret = NearbyEntity[].class, namespace = GETNEARBYPRODUCTLIST)
    private XResponse getNearbyProductList(String Key, int PageIndex, int pageSize, double Lat, double Lng, int Scope) {

        XResponse<NearbyEntity[]> res = new XResponse<NearbyEntity[]>();
        res.setOperate("http://203.0.113.10:8002/mobileapi/products/getNearbyProductList");
        JsonObject jsonObj = new JsonObject();
        // Property names repeat the Convention args exactly, so the server receives the same keys
        // the fragment put into its params map.
        jsonObj.addProperty("Key", Key);
        jsonObj.addProperty("PageIndex", PageIndex);
        jsonObj.addProperty("pageSize", pageSize);
        jsonObj.addProperty("Lat", Lat);
        jsonObj.addProperty("Lng", Lng);
        jsonObj.addProperty("Scope", Scope);
        Class typedef = NearbyEntity[].class;
        String requestStr = jsonObj.toString();
        String httpUrl = "http://203.0.113.10:8002/mobileapi/products/getNearbyProductList";
        NetResponse response = NetworkAccess.httpRequest(httpUrl, requestStr);
        // Swapper fills res from the raw reply, using typedef as the type the result is read into.
        Swapper.fromNet(res, typedef, response);
        return res;
    }
}
