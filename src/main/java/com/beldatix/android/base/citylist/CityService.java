/*
 * Defines two network requests. getCityList fetches the full area list with no request body.
 * getAddressFileCache sends a TableName in a JSON body and gets back the server's version of that
 * table's file. Each method is bound by @Convention to its operation name and arguments, and fills
 * its XResponse through Swapper.fromNet with the parsed reply.
 */
package com.beldatix.android.base.citylist;

import com.beldatix.android.base.service.entity.AllAreaListBean;
import com.beldatix.android.base.service.entity.CacheFileBean;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class CityService extends ServiceMediator {


    public static final String SERVICE_GET_CITY_LIST = "getCityList";

    public static final String SERVICE_GET_FILE_CACHE = "getAddressFileCache";

    @Convention(namespace = CityService.SERVICE_GET_CITY_LIST, iret = AllAreaListBean[].class, args = {})
    private XResponse<AllAreaListBean[]> getCityList() {
        //第1步：创建请求所需的对象。
        XResponse<AllAreaListBean[]> pack = new XResponse<AllAreaListBean[]>();//业务数据返回所需的对象

        //第2步：准备业务请求所需的条件数据
        pack.setOperate("http://203.0.113.10:8002/mobileapi/pub/getAreaListAll");

        //第3步：发送请求，并取得返回数据
        Swapper.fromNet(pack, AllAreaListBean[].class, NetworkAccess.httpRequest(pack.getOperate(),
                null));
        return pack;
    }


    //获取服务器文件的版本
    @Convention(namespace = CityService.SERVICE_GET_FILE_CACHE, iret = CacheFileBean.class, args = {"TableName"})
    private XResponse<CacheFileBean> getAddressFileCache(String TableName) {

        XResponse<CacheFileBean> pack = new XResponse<CacheFileBean>();//业务数据返回所需的对象

        //第2步：准备业务请求所需的条件数据
        String url = "http://203.0.113.10:8002/mobileapi//pub/getVersion";
        pack.setOperate(url);
        JsonObject jsonObj = new JsonObject();
        // The property name is the same as the arg name in the @Convention above.
        jsonObj.addProperty("TableName", TableName);

        Swapper.fromNet(pack, CacheFileBean.class, NetworkAccess.httpRequest(pack.getOperate(),
                jsonObj.toString()));

        return pack;
    }
}
