/*
 * Wraps each remote call in a private method. Each method builds a JSON body from its arguments,
 * posts it with NetworkAccess.httpRequest, and has Swapper.fromNet turn the NetResponse into an
 * XResponse of the declared result type. Every method carries a @Convention whose namespace is one
 * of the string constants below and whose args list the parameter names in order. The annotation's
 * iret, the Class passed to fromNet and the XResponse type parameter must all name the same type.
 * No state is kept between calls, because every method creates its own request and response
 * objects.
 */
package com.beldatix.android.base.business.home;

import com.beldatix.android.base.service.City;
import com.beldatix.android.base.service.HomeAdver;
import com.beldatix.android.base.service.HomeAllListInfo;
import com.beldatix.android.base.service.IconInfo;
import com.beldatix.android.base.service.MessageInfo;
import com.beldatix.android.base.service.RealTimeWeather;
import com.beldatix.android.base.service.entity.DeviceStatusBean;
import com.beldatix.android.base.service.entity.DriverHomeOrderListEntity;
import com.beldatix.android.base.service.entity.FindDataBean;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class Service extends ServiceMediator {

    public static final String SVC_BANNER_LIST = "getBannerList";
    public static final String SVC_DEVICE_STATUS = "getDeviceStatus";
    public static final String GETORDERSLIST = "getorderslist";
    public static final String SERVICE_GET_ADVER = "getAdver";
    public static final String SERVICE_GET_PRIVATE_MSG_COUNT = "getPrivateMsgCount";
    public static final String SERVICE_GET_HOME_TASK_INFO = "getHomeTaskInfo";
    public static final String SERVICE_GET_CITY_LIST = "getCityList";
    public static final String GET_MAIN_PAGE_MSG_INFO_LIST = "getMainPageMsgLists";
    public static final String SET_MSG_IS_READ = "setMsgIsRead";
    public static final String GET_MAIN_PAGE_ICON_LIST = "getIconLists";
    public static final String GET_MAIN_PAGE_WEATHER_INFO = "getRealTimeWeather";
    public static final String GET_MAIN_PAGE_TASK_LIST = "getTsakListByUserId";
    public static final String ADDMYFAVORITE = "addmyfavorite";
    public static final String CANCLEMYFAVORITE = "canclemyfavorite";

    /**
     * Sends favoritetype as a number and FavoriteContentNo as a string. For favoritetype 2 and
     * content number A7, the body is {"favoritetype":2,"FavoriteContentNo":"A7"}, and the result
     * is read as a RegisterCode.
     */
    @Convention(args = {
            "favoritetype",
            "FavoriteContentNo"
    },iret = RegisterCode.class, namespace = ADDMYFAVORITE)
    private XResponse addmyfavorite(int favoritetype,String FavoriteContentNo){
        XResponse<RegisterCode> xResponse = new XResponse<>();
        // The operate recorded on the response is the endpoint address itself, the same one the
        // request below is posted to.
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/pub/addmyfavorite");
        Class<RegisterCode> responseClass=RegisterCode.class;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("favoritetype", favoritetype);
        jsonObject.addProperty("FavoriteContentNo", FavoriteContentNo);
        // Gson renders the object as compact JSON, which becomes the request body.
        String content = jsonObject.toString();
        // The NetResponse is handed back by the call itself rather than through a callback, so the
        // method continues only after httpRequest has returned.
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/addmyfavorite", content);
        // fromNet is given RegisterCode.class, which matches both the iret value and the XResponse
        // type parameter. Changing one without the others leaves them naming different types.
        Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }

    @Convention(args = {
            "favoritetype",
            "favoritecontentno"
    },iret = RegisterCode.class, namespace = CANCLEMYFAVORITE)
    private XResponse canclemyfavorite(int favoritetype,String FavoriteContentNo){
        XResponse<RegisterCode> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/pub/canclemyfavorite");
        Class<RegisterCode> responseClass=RegisterCode.class;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("favoritetype", favoritetype);
        jsonObject.addProperty("favoritecontentno", FavoriteContentNo);
        String content = jsonObject.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/canclemyfavorite", content);
        Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }



    /**
     * Requests one page of orders. PageIndex 1 with PageSize 20 gives the body
     * {"PageIndex":1,"PageSize":20}. The result type is an array, which HomeModel.doPacks reads
     * back through getResponseByList as a List.
     */
    @Convention(args = {
            "PageIndex",
            "PageSize"
    },iret = DriverHomeOrderListEntity[].class, namespace = GETORDERSLIST)
    private XResponse<DriverHomeOrderListEntity[]> getorderslist(int PageIndex,int PageSize){
        XResponse<DriverHomeOrderListEntity[]> xResponse=new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getorderslist");
        // The array class tells fromNet to expect several DriverHomeOrderListEntity values rather
        // than a single one.
        Class<DriverHomeOrderListEntity[]> responseClass=DriverHomeOrderListEntity[].class;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("PageIndex", PageIndex);
        jsonObject.addProperty("PageSize", PageSize);
        String content = jsonObject.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getorderslist", content);
        Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }

    @Convention(args = {
            "deviceId",
            "userId"
    },iret = HomeAdver.class, namespace = SERVICE_GET_ADVER)
    private XResponse<HomeAdver> getAdver(String deviceId,String userId) {
        XResponse<HomeAdver> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002//service/cxjv3/cxj/homePage/getCXJBombScreen/0");
        Class<HomeAdver> responseClass = HomeAdver.class;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceId", deviceId);
        String content = jsonObject.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/cxj/homePage/getCXJBombScreen/0", content);
        Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }


    @Convention(args = {
            "userId"
    },iret = String.class, namespace = SERVICE_GET_PRIVATE_MSG_COUNT)
    private XResponse<String> getPrivateMsgCount(String userId) {
        XResponse<String> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002//service/cxjv3/v3/message/getPrivateMessageCount/0");
        Class<String> responseClass = String.class;
        JsonObject jsonObject = new JsonObject();
        String content = jsonObject.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/v3/message/getPrivateMessageCount/0", content);
        Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }
    @Convention(args = {
            "cityName",
            "userId"
    },iret = HomeAllListInfo.class, namespace = SERVICE_GET_HOME_TASK_INFO)
    private XResponse<HomeAllListInfo> getHomeTaskInfo(String cityName, String userId) {
        XResponse<HomeAllListInfo> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002//service/cxjv3/cxj/homePage/getCXJHomePage/0");
        Class<HomeAllListInfo> responseClass = HomeAllListInfo.class;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cityName", cityName);
        String content = jsonObject.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/cxj/homePage/getCXJHomePage/0", content);
        Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }

    @Convention(args = {
            "cityName"
    },iret = City[].class, namespace = SERVICE_GET_CITY_LIST)
    private XResponse<City[]> getCityList(String cityName) {
        XResponse<City[]> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002//service/cxjv3/cxj/homePage/getCXJCityInfoList/0");
        Class<City[]> responseClass = City[].class;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cityName", cityName);
        String content = jsonObject.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/cxj/homePage/getCXJCityInfoList/0", content);
        Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }
    @Convention(args = {
            "userId"
    },iret = MessageInfo[].class, namespace = GET_MAIN_PAGE_MSG_INFO_LIST)
    private XResponse<MessageInfo[]> getMainPageMsgLists(int userId) {
        XResponse<MessageInfo[]> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002//service/cxjv3/v3/message/getMessageInfoList/0");
        Class<MessageInfo[]> responseClass = MessageInfo[].class;
        JsonObject jsonObject = new JsonObject();
        String content = jsonObject.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/v3/message/getMessageInfoList/0", content);
        Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }
    @Convention(args = {
            "msgCode"
    },iret = Boolean.class, namespace = SET_MSG_IS_READ)
    private XResponse<Boolean> setMsgIsRead(String msgCode) {
        XResponse<Boolean> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002//service/cxjv3/v3/message/isRead/0");
        Class<Boolean> responseClass = Boolean.class;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msgCode", msgCode);
        String content = jsonObject.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/v3/message/isRead/0", content);
        Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }
    @Convention(args = {

    },iret = IconInfo[].class, namespace = GET_MAIN_PAGE_ICON_LIST)
    private XResponse<IconInfo[]> getIconLists() {
        XResponse<IconInfo[]> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002//service/cxjv3/v3/homePage/getIcons/0");
        Class<IconInfo[]> responseClass = IconInfo[].class;
        JsonObject jsonObject = new JsonObject();
        String content = jsonObject.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/v3/homePage/getIcons/0", content);
        Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }
    @Convention(args = {
            "date",
            "cityName"
    },iret = RealTimeWeather.class, namespace = GET_MAIN_PAGE_WEATHER_INFO)
    private XResponse<RealTimeWeather> getRealTimeWeather(String date,String cityName) {
        XResponse<RealTimeWeather> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002//service/cxjv3/homepage/getCarWashIndex/2");
        Class<RealTimeWeather> responseClass = RealTimeWeather.class;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("date", date);
        jsonObject.addProperty("cityName", cityName);
        String content = jsonObject.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/homepage/getCarWashIndex/2", content);
        Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }
    @Convention(args = {

    },iret = FindDataBean[].class, namespace = SVC_BANNER_LIST)
    private XResponse<FindDataBean[]> getBannerList() {
        XResponse<FindDataBean[]> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getBannerView");
        Class<FindDataBean[]> responseClass = FindDataBean[].class;
        JsonObject jsonObject = new JsonObject();
        String content = jsonObject.toString();
            NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getBannerView", content);
            Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }
    @Convention(args = {

    },iret = DeviceStatusBean.class, namespace = SVC_DEVICE_STATUS)
    private XResponse<DeviceStatusBean> getDeviceStatus() {
        XResponse<DeviceStatusBean> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getCardInfo");
        Class<DeviceStatusBean> responseClass = DeviceStatusBean.class;
        JsonObject jsonObject = new JsonObject();
        String content = jsonObject.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getCardInfo", content);
        Swapper.fromNet(xResponse, responseClass, netResponse);
        return xResponse;
    }
}
