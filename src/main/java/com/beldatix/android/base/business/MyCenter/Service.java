/*
 * Wraps a set of HTTP service calls as private methods of a ServiceMediator subclass. Each method
 * follows the same shape: it creates an XResponse typed for its result and records an operation
 * address on it. It then builds a Gson JsonObject body from some of its arguments and sends it
 * through NetworkAccess. Finally it hands the NetResponse and the result class to Swapper.fromNet,
 * which fills the XResponse that is returned. The methods share no state, since every call builds
 * a fresh response and body, and no method calls another.
 */
package com.beldatix.android.base.business.MyCenter;

import com.beldatix.android.base.service.MessageInfo;
import com.beldatix.android.base.service.MyCenterConfigInfos;
import com.beldatix.android.base.service.OrderTypesInfo;
import com.beldatix.android.base.service.PublicMessageInfo;
import com.beldatix.android.base.service.UserPhoto;
import com.beldatix.android.base.service.Version;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.baselib.util.TextUtils;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

import java.io.File;

class Service extends ServiceMediator{

    public static final String SVC_QUERY_COUPON = "qrycp";

    public static final String SVC_QUERY_SCORE = "qryscore";

    public static final String SVC_QUERY_MEMBER_GRADE_INFO = "qryusr";

    public static final String SVC_UPLOAD_PHOTO = "ulpto";
    /**
     * In every annotation here, args lists the parameter names in declaration order, and iret
     * names the same class as the XResponse type argument and the clazz handed to Swapper. Keep
     * all three in step when changing a result type.
     */
    @Convention(args = "file", iret = UserPhoto.class, namespace = SVC_UPLOAD_PHOTO)
    private XResponse uploadPhoto(File file){
        XResponse<UserPhoto> response = new XResponse<>();
        response.setOperate("");

        Class<? extends Object> clazz = UserPhoto.class;
        // Unlike the other methods, this one builds no JSON body and instead passes the File
        // through the form variant of the request.
        NetResponse nResponse = NetworkAccess.httpRequestByForm("", null, file, false);

        // Swapper.fromNet receives the target class explicitly, because the generic type argument
        // of the XResponse is not available at runtime.
        Swapper.fromNet(response, clazz, nResponse);
        return response;
    }

    public static final String SVC_SAVE_PHOTO = "svpto";
    @Convention(args = { "userId", "gender", "picPath" }, iret = Boolean.class, namespace = SVC_SAVE_PHOTO)
    private XResponse saveUserPhoto(int userId, int gender, String picPath){
        XResponse<Boolean> response = new XResponse<>();
        response.setOperate("");

        JsonObject jsonObj = new JsonObject();

        // Here gender is an int, so it is written as a JSON number: saveUserPhoto(7, 1, "a.jpg")
        // sends {"gender":1,"picPath":"a.jpg"}.
        jsonObj.addProperty("gender", gender);
        jsonObj.addProperty("picPath", picPath);

        Class<? extends Object> clazz = Boolean.class;
        NetResponse nResponse = NetworkAccess.httpRequest("", jsonObj.toString());
        Swapper.fromNet(response, clazz, nResponse);
        return response;
    }

    public static final String SVC_QUERY_ORDERTYPE = "qryot";
    @Convention(args = {}, iret = OrderTypesInfo[].class, namespace = SVC_QUERY_ORDERTYPE)
    private XResponse getOrderTypes(){
        XResponse<OrderTypesInfo[]> response = new XResponse<>();
        // The operate value is the same address the request below is sent to, so the two strings
        // must change together.
        response.setOperate("http://203.0.113.10:8002//service/cxjv3/order/getOrderTypes/0");

        Class<? extends Object> clazz = OrderTypesInfo[].class;
        // No properties are added, so the request body is the empty object "{}".
        JsonObject jsonObj = new JsonObject();

        NetResponse nResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/order/getOrderTypes/0", jsonObj.toString());
        Swapper.fromNet(response, clazz, nResponse);
        return response;
    }

    public static final String SVC_IS_VERSION_UPDATE = "isudt";
    @Convention(args = {}, iret = Version.class, namespace = SVC_IS_VERSION_UPDATE)
    private XResponse isVersionUpdate(){
        XResponse<Version> response = new XResponse<>();
        // As in the other methods, the operate address and the request address are the same
        // literal and must stay identical.
        response.setOperate("http://203.0.113.10:8002//service/cxjv3/version/isVersionUpdate/0");

        Class<? extends Object> clazz = Version.class;
        // The body stays "{}", so the request carries no client-side data for the server to
        // compare.
        JsonObject jsonObj = new JsonObject();

        NetResponse nResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/version/isVersionUpdate/0", jsonObj.toString());
        Swapper.fromNet(response, clazz, nResponse);
        return response;
    }

    public static final String SVC_SUBMIT_FEED_BACK = "smtfb";
    @Convention(args = {"feedBackContent", "feedBackType", "feedBackName", "feedBackContacts", "userId"}, iret = Boolean.class, namespace = SVC_SUBMIT_FEED_BACK)
    private XResponse submitFeedBack(String feedBackContent, String feedBackType, String feedBackName, String feedBackContacts, int userId){
        XResponse<Boolean> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002//service/cxjv3/userFeedback/submitFeedBack/0");

        Class<? extends Object> clazz = Boolean.class;
        JsonObject jsonObj = new JsonObject();

        // All four feedback fields are added as JSON strings in this order. The body is built only
        // from these four arguments.
        jsonObj.addProperty("feedBackContent",   feedBackContent);
        jsonObj.addProperty("feedBackType",   feedBackType);
        jsonObj.addProperty("feedBackName",   feedBackName);
        jsonObj.addProperty("feedBackContacts",   feedBackContacts);

        NetResponse nResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/userFeedback/submitFeedBack/0", jsonObj.toString());
        Swapper.fromNet(response, clazz, nResponse);
        return response;
    }

    public static final String SVC_MODIFY_USER_INFO = "musri";
    @Convention(args = { "birthday", "gender", "nickName", "userId", "realName", "email" }, iret = Boolean.class, namespace = SVC_MODIFY_USER_INFO)
    private XResponse modifyUserInfo(String birthday, String gender, String nickName, int userId, String realName, String email){
        XResponse<Boolean> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002//service/cxjv3/userCenter/modifyUserInfo/0");
        Class<? extends Object> clazz = Boolean.class;
        JsonObject jsonObj = new JsonObject();

        jsonObj.addProperty("birthday", birthday);
        // Here gender is a String, so it goes out as a JSON string, for example "gender":"1". This
        // differs from saveUserPhoto, which sends a number.
        jsonObj.addProperty("gender", gender);
        jsonObj.addProperty("nickName", nickName);
        jsonObj.addProperty("realName", realName);
        jsonObj.addProperty("email", email);

        NetResponse nResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/userCenter/modifyUserInfo/0", jsonObj.toString());
        Swapper.fromNet(response, clazz, nResponse);
        return response;
    }

    public static final String SVC_QUERY_PRIVATE_MSG_COUNT = "qrymsgcut";
    @Convention(args = {"userId"}, iret = String.class, namespace = SVC_QUERY_PRIVATE_MSG_COUNT)
    private XResponse getPrivateMsgCount(String userId){
        XResponse<String> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002//service/cxjv3/v3/message/getPrivateMessageCount/0");

        Class<? extends Object> clazz = String.class;
        JsonObject jsonObj = new JsonObject();

        // The body is "{}" even though the method takes a userId argument. The count is decoded as
        // a String rather than a number.
        NetResponse nResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/v3/message/getPrivateMessageCount/0", jsonObj.toString());
        Swapper.fromNet(response, clazz, nResponse);
        return response;
    }

    public static final String SVC_QUERY_CODE_BIND_STATUS = "isCodeAlreadyBinded";

    public static final String SVC_SET_INVITATION_CODE = "setInvitationCode";

    public static final String SVC_GET_PRIVATE_MSG_INFO = "getPrivateMsgLists";
    @Convention(args = {"userId", "pageIndex", "pageSize"}, iret = MessageInfo[].class, namespace = SVC_GET_PRIVATE_MSG_INFO)
    private XResponse getPrivateMsgLists(String userId, int pageIndex, int pageSize){
        XResponse<MessageInfo[]> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002//service/cxjv3/v3/message/getMessageInfoListPage/0");

        JsonObject jsonObj = new JsonObject();

        // Paging values go out as JSON numbers: pageIndex 2 and pageSize 20 produce
        // {"pageIndex":2,"pageSize":20}.
        jsonObj.addProperty("pageIndex", pageIndex);
        jsonObj.addProperty("pageSize", pageSize);

        // The result is decoded as an array of MessageInfo, one element per entry on the requested
        // page.
        Class<? extends Object> clazz = MessageInfo[].class;
        NetResponse nResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/v3/message/getMessageInfoListPage/0", jsonObj.toString());
        Swapper.fromNet(response, clazz, nResponse);
        return response;
    }

    public static final String SVC_GET_PUBLIC_MSG_INFO = "getPublicMsgLists";
    @Convention(args = {"pageIndex", "pageSize"}, iret = PublicMessageInfo[].class, namespace = SVC_GET_PUBLIC_MSG_INFO)
    private XResponse getPublicMsgLists(int pageIndex, int pageSize){
        XResponse<PublicMessageInfo[]> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002//service/cxjv3/v3/message/getPublicMessageInfoList/0");

        JsonObject jsonObj = new JsonObject();

        // This uses the same paging body as getPrivateMsgLists but a different address, and
        // results decode to PublicMessageInfo elements.
        jsonObj.addProperty("pageIndex", pageIndex);
        jsonObj.addProperty("pageSize", pageSize);

        Class<? extends Object> clazz = PublicMessageInfo[].class;
        NetResponse nResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/v3/message/getPublicMessageInfoList/0", jsonObj.toString());
        Swapper.fromNet(response, clazz, nResponse);
        return response;
    }

    public static final String SVC_GET_PERSONAL_CENTER_CONFIG = "getPersonalCenterConfig";
    @Convention(args = {"cityName", "userId" }, iret = MyCenterConfigInfos.class, namespace = SVC_GET_PERSONAL_CENTER_CONFIG)
    private XResponse getPersonalCenterConfig(String cityName, String userId){
        XResponse<MyCenterConfigInfos> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002//service/cxjv3/cxj/personalCenter/getPersonalCenterConfig/0");
        JsonObject jsonObj = new JsonObject();

        // Whenever TextUtils.isEmpty reports the city name empty, an empty string is written
        // instead of the given value. This way the cityName key is always present as a string.
        jsonObj.addProperty("cityName", TextUtils.isEmpty(cityName)?"":cityName);

        Class<? extends Object> clazz = MyCenterConfigInfos.class;
        NetResponse nResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002//service/cxjv3/cxj/personalCenter/getPersonalCenterConfig/0", jsonObj.toString());
        // The whole configuration arrives as one MyCenterConfigInfos object, not an array,
        // matching the iret in the annotation.
        Swapper.fromNet(response, clazz, nResponse);
        return response;
    }
}
