/*
 * Defines the personal-center service calls: version check, profile, logout, machine-operator
 * list, detail, add, edit and delete, favorites listing and cancelling, and feedback. Each private
 * method is tagged with @Convention, whose namespace is one of the string constants below and
 * whose args list the parameter names in order. Every method follows the same steps. It creates an
 * XResponse and records the endpoint with setOperate. It then packs its arguments into a Gson
 * JsonObject, serializes it, and posts it through NetworkAccess.httpRequest. Finally it hands the
 * NetResponse and a target class to Swapper.fromNet before returning the XResponse. No fields are
 * shared between calls beyond these constants.
 */
package com.beldatix.android.base.business.MyCenter;

import com.beldatix.android.base.service.BaseRequest;
import com.beldatix.android.base.service.entity.AppUpGradeBean;
import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.MachineHandListEntity;
import com.beldatix.android.base.service.entity.MachineryInfoEntity;
import com.beldatix.android.base.service.entity.NeedOrderCollectionEntity;
import com.beldatix.android.base.service.entity.NewCollectionEntity;
import com.beldatix.android.base.service.entity.PersonEntity;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.beldatix.android.base.service.entity.SetEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class PersonService extends ServiceMediator {
    public static final String SVC_IS_VERSION_UPDATE = "isVersionUpdate";
    public static final String PERSON="person";
    public static final String LOGIN_OUT="loginOut";
    public static final String MY_MACHINE_HAND="myMachineHand";
    public static final String  GETMYMACHINEHANDDETAIL="getMyMachineHandDetail";
    public static final String  ADDMACHINEOPERATORINFO="addmachineoperatorinfo";
    public static final String  UPDATEMACHINEOPERATORINFO="updateMachineOperatorInfo";
    public static final String  GETMYFAVORITEDETAILLIST="getmyfavoritedetaillist";
    public static final String  GETMYFAVORITEDETAIL="getmyfavoritedetail";
    public static final String  ADDIDEAFEEDBACK="addideafeedback";
    public static final String  DELETEMACHINEOPERATORINFO="DeleteMachineOperatorInfo";
    public static final String  CANCLEMYFAVORITE="canclemyfavorite";


    /**
     * 获取版本更新
     */
    @Convention(
            args = {"versionCode", "versionName", "platform"},
            iret = AppUpGradeBean.class,
            namespace = SVC_IS_VERSION_UPDATE
    )



    private XResponse isVersionUpdate(int versionCode, String versionName, String platform) {
        // The generic type here matches the class handed to Swapper.fromNet below; keep the two in
        // step when changing the response type.
        XResponse<AppUpGradeBean> xResponse = new XResponse<>();
        // The endpoint is stored on the response and then repeated as the request target below, so
        // both literals must be changed together.
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/pub/getNewestVersion");
        // Raw Class is used because the same variable pattern serves array and non-array targets
        // across these methods.
        Class c = AppUpGradeBean.class;
        // Despite its name this is a JSON object, not an array; property order follows the
        // addProperty calls.
        JsonObject array = new JsonObject();
        array.addProperty("versionCode", versionCode);
        array.addProperty("versionName", versionName);
        array.addProperty("platform", platform);
        // With versionCode 3, versionName "1.2" and platform "android" the body becomes
        // {"versionCode":3,"versionName":"1.2","platform":"android"}; the int is written as a JSON
        // number, the others as strings.
        String subUrl = array.toString();
        // The serialized JSON is passed as the second argument, so it serves as the request body
        // rather than being appended to the path.
        NetResponse response = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/getNewestVersion", subUrl);
        // Swapper.fromNet receives the target class, the empty response object and the raw network
        // result; the method returns xResponse only after this call.
        Swapper.fromNet(xResponse, c, response);
        return xResponse;
    }

    /**
     * 获取个人中心信息
     *
     */
    @Convention(
            args = {},
            iret = PersonEntity.class,
            namespace = PERSON
    )



    private XResponse person() {
        XResponse<PersonEntity> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/account/userdetailnewversion");
        Class c = PersonEntity.class;
        JsonObject array = new JsonObject();
        // No properties are added, so the body sent is always the empty object "{}".
        String subUrl = array.toString();
        NetResponse response = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/account/userdetailnewversion", subUrl);
        Swapper.fromNet(xResponse, c, response);
        return xResponse;
    }

    /**
     * 退出登录
     */
    @Convention(
            args = {},
            iret = SetEntity.class,
            namespace = LOGIN_OUT
    )
    private XResponse loginOut() {
        XResponse<SetEntity> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/pub/closelogin");
        Class c = SetEntity.class;
        JsonObject array = new JsonObject();
        // Logout also sends "{}"; the server gets no identifying field in the body itself.
        String subUrl = array.toString();
        NetResponse response = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/closelogin", subUrl);
        Swapper.fromNet(xResponse, c, response);
        return xResponse;
    }
    /**
     * 获取农机手列表
     */
    @Convention(
            args = {},
            iret = MachineHandListEntity[].class,
            namespace = MY_MACHINE_HAND
    )
    private XResponse<MachineHandListEntity[]> MyAgriculturalMachinery() {
        XResponse<MachineHandListEntity[]> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getmachineoperatorlist");
        // An array class is passed so the reply is read as a list of entries, matching the
        // XResponse<MachineHandListEntity[]> return type.
        Class c = MachineHandListEntity[].class;
        JsonObject array = new JsonObject();
        // Again an empty "{}" body; the list is not paged here, unlike the favorites calls.
        String subUrl = array.toString();
        NetResponse response = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getmachineoperatorlist", subUrl);
        Swapper.fromNet(xResponse, c, response);
        return xResponse;
    }

    /**
     * 获取农机手详情
     */
    @Convention(
            args = {"id"},
            iret = MachineryInfoEntity.class,
            namespace = GETMYMACHINEHANDDETAIL
    )
    private XResponse<MachineryInfoEntity> getMyMachineHandDetail(int id) {
        XResponse<MachineryInfoEntity> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getmachineoperatorinfobyid");
        JsonObject array = new JsonObject();
        // The key is lower-case "id"; with id 42 the body is {"id":42}.
        array.addProperty("id", id);
        Class c = MachineryInfoEntity.class;
        String subUrl = array.toString();
        NetResponse response = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getmachineoperatorinfobyid", subUrl);
        Swapper.fromNet(xResponse, c, response);
        return xResponse;
    }
    /**
     * 添加
     */
    @Convention(
            args = {"Name","Gender","Age","Telephone","Address","DrivieLicenceNo","DrivieAge","Remark"},
            iret = RegisterCode.class,
            namespace = ADDMACHINEOPERATORINFO
    )
    private XResponse<RegisterCode> addmachineoperatorinfo(String Name,boolean Gender,String Age,String Telephone,String Address,String DrivieLicenceNo,String DrivieAge,String Remark) {
        // Add and edit share RegisterCode as their result type and nearly identical bodies; edit
        // differs only by the leading ID property.
        XResponse<RegisterCode> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/addmachineoperatorinfo");
        JsonObject array = new JsonObject();
        array.addProperty("Name",Name);
        // Gender is a boolean and is written as JSON true or false, while Age and DrivieAge are
        // strings and keep whatever text the caller passes, quotes included.
        array.addProperty("Gender",Gender);
        array.addProperty("Age",Age);
        array.addProperty("Telephone",Telephone);
        array.addProperty("Address",Address);
        // The key spelling DrivieLicenceNo and DrivieAge is sent exactly as written, so the server
        // field names depend on it.
        array.addProperty("DrivieLicenceNo",DrivieLicenceNo);
        array.addProperty("DrivieAge",DrivieAge);
        array.addProperty("Remark",Remark);
        Class c = RegisterCode.class;
        String subUrl = array.toString();
        NetResponse response = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/addmachineoperatorinfo", subUrl);
        Swapper.fromNet(xResponse, c, response);
        return xResponse;
    }
    /**
     * 编辑
     */
    @Convention(
            args = {"ID","Name","Gender","Age","Telephone","Address","DrivieLicenceNo","DrivieAge","Remark"},
            iret = RegisterCode.class,
            namespace = UPDATEMACHINEOPERATORINFO
    )
    private XResponse<RegisterCode> updateMachineOperatorInfo(String ID,String Name,boolean Gender,String Age,String Telephone,String Address,String DrivieLicenceNo,String DrivieAge,String Remark) {
        XResponse<RegisterCode> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/updateMachineOperatorInfo");
        JsonObject array = new JsonObject();
        // ID is sent as a string, unlike the delete and detail calls, which send an int under
        // lower-case "id".
        array.addProperty("ID",ID);
        array.addProperty("Name",Name);
        array.addProperty("Gender",Gender);
        array.addProperty("Age",Age);
        array.addProperty("Telephone",Telephone);
        array.addProperty("Address",Address);
        array.addProperty("DrivieLicenceNo",DrivieLicenceNo);
        array.addProperty("DrivieAge",DrivieAge);
        array.addProperty("Remark",Remark);
        Class c = RegisterCode.class;
        String subUrl = array.toString();
        NetResponse response = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/updateMachineOperatorInfo", subUrl);
        Swapper.fromNet(xResponse, c, response);
        return xResponse;
    }
    /**
     * 获取需求信息收藏列表
     */
    @Convention(
            args = {"favoritetype","PageIndex","PageSize"},
            iret = RegisterCode[].class,
            namespace = GETMYFAVORITEDETAILLIST
    )
    private XResponse<NewCollectionEntity[]> getmyfavoritedetaillist(int favoritetype,int PageIndex,int PageSize) {
        // The response type and the class handed to Swapper.fromNet are both
        // NewCollectionEntity[].
        XResponse<NewCollectionEntity[]> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/pub/getmyfavoritedetaillist");
        JsonObject array = new JsonObject();
        // favoritetype selects which kind of favorite is listed; with type 1, page 1 and size 10
        // the body is {"favoritetype":1,"PageIndex":1,"PageSize":10}.
        array.addProperty("favoritetype",favoritetype);
        array.addProperty("PageIndex",PageIndex);
        array.addProperty("PageSize",PageSize);
        Class c = NewCollectionEntity[].class;
        String subUrl = array.toString();
        NetResponse response = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/getmyfavoritedetaillist", subUrl);
        Swapper.fromNet(xResponse, c, response);
        return xResponse;
    }
    /**
     * 获取农机信息收藏列表
     */
    @Convention(
            args = {"favoritetype","PageIndex","PageSize"},
            iret = RegisterCode[].class,
            namespace = GETMYFAVORITEDETAIL
    )
    private XResponse<NeedOrderCollectionEntity[]> getmyfavoritedetail(int favoritetype,int PageIndex,int PageSize) {
        XResponse<NeedOrderCollectionEntity[]> xResponse = new XResponse<>();
        // This posts to the same endpoint as getmyfavoritedetaillist with the same three
        // properties; only the class passed to Swapper.fromNet differs, so favoritetype alone
        // decides which records come back.
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/pub/getmyfavoritedetaillist");
        JsonObject array = new JsonObject();
        array.addProperty("favoritetype",favoritetype);
        array.addProperty("PageIndex",PageIndex);
        array.addProperty("PageSize",PageSize);
        // NeedOrderCollectionEntity[] decides how each list entry is read here.
        Class c = NeedOrderCollectionEntity[].class;
        String subUrl = array.toString();
        NetResponse response = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/getmyfavoritedetaillist", subUrl);
        Swapper.fromNet(xResponse, c, response);
        return xResponse;
    }
    /**
     * 意见反馈
     */
    @Convention(
            args = {"IdeaContent","ContactMethod","PageSize"},
            iret = BaseEntity.class,
            namespace = ADDIDEAFEEDBACK
    )
    private XResponse addideafeedback(String IdeaContent,String ContactMethod,String PageSize) {
        XResponse<BaseEntity> xResponse = new XResponse<>();
        // The endpoint comes from BaseRequest.YJFK_URL instead of an inline literal and is reused
        // for the request below, so changing that constant moves both.
        xResponse.setOperate(BaseRequest.YJFK_URL);
        JsonObject array = new JsonObject();
        array.addProperty("IdeaContent",IdeaContent);
        array.addProperty("ContactMethod",ContactMethod );
        // PageSize is a string parameter here and is added as a JSON string.
        array.addProperty("PageSize",PageSize);
        Class c = BaseEntity.class;
        String subUrl = array.toString();
        NetResponse response = NetworkAccess.httpRequest(BaseRequest.YJFK_URL, subUrl);
        Swapper.fromNet(xResponse, c, response);
        return xResponse;
    }
    /**
     * 删除农机手详情
     */
    @Convention(
            args = {"id"},
            iret = BaseEntity.class,
            namespace = DELETEMACHINEOPERATORINFO
    )
    private XResponse DeleteMachineOperatorInfo(int id) {
        XResponse<BaseEntity> xResponse = new XResponse<>();
        // The path uses mixed case (DeleteMachineOperatorInfo), matching the namespace constant's
        // value.
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/DeleteMachineOperatorInfo");
        JsonObject array = new JsonObject();
        // The same lower-case "id" key as the detail call, so an id from getMyMachineHandDetail
        // can be passed straight through.
        array.addProperty("id", id);
        Class c = BaseEntity.class;
        String subUrl = array.toString();
        NetResponse response = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/DeleteMachineOperatorInfo", subUrl);
        Swapper.fromNet(xResponse, c, response);
        return xResponse;
    }
    /**
     * 取消收藏
     */
    @Convention(
            args = {"favoritetype","favoritecontentno"},
            iret = BaseEntity.class,
            namespace = CANCLEMYFAVORITE
    )
    private XResponse canclemyfavorite(int favoritetype,String favoritecontentno) {
        XResponse<BaseEntity> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/pub/canclemyfavorite");
        JsonObject array = new JsonObject();
        // favoritetype is sent as a number and favoritecontentno as a string; with type 2 and
        // content "A100" the body is {"favoritetype":2,"favoritecontentno":"A100"}.
        array.addProperty("favoritetype",favoritetype);
        array.addProperty("favoritecontentno",favoritecontentno);
        Class c = BaseEntity.class;
        String subUrl = array.toString();
        NetResponse response = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/canclemyfavorite", subUrl);
        Swapper.fromNet(xResponse, c, response);
        return xResponse;
    }

}
