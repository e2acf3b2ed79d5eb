/*
 * Sends one HTTP request per operation (favorites, machine-operator records, feedback, logout,
 * sign-in points, job lists and order detail or offers) and turns the reply into a typed result.
 * Every method takes the same path: create an XResponse, record the endpoint with setOperate, put
 * each argument into a Gson JsonObject under a fixed key, send the serialized text through
 * NetworkAccess.httpRequest, then give the NetResponse and a target class to Swapper.fromNet. The
 * methods keep no fields and share no state, so any of them can be called in any order. They are
 * private and nothing here calls them; each @Convention annotation pairs a namespace constant with
 * the parameter names, in order, and the result class.
 */
package com.beldatix.android.business.mymachinehand;

import com.beldatix.android.base.service.BaseRequest;
import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.MachineHandListEntity;
import com.beldatix.android.base.service.entity.MachineryInfoEntity;
import com.beldatix.android.base.service.entity.NeedOrderCollectionEntity;
import com.beldatix.android.base.service.entity.NewCollectionEntity;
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

  /**
   * Nothing to initialise, since every request method builds its body, target class and response
   * object locally.
   */
  public PersonService() {

  }

  /*
  MY-我的界面
   */
  public static final String LOGIN_OUT = "loginOut";
  public static final String ADDIDEAFEEDBACK = "addideafeedback";
  public static final String CANCLEMYFAVORITE = "canclemyfavorite";
  public static final String PERSON = "person";
  public static final String MY_MACHINE_HAND = "myMachineHand";
  public static final String GETMYMACHINEHANDDETAIL = "getMyMachineHandDetail";
  public static final String ADDMACHINEOPERATORINFO = "addmachineoperatorinfo";
  public static final String UPDATEMACHINEOPERATORINFO = "updateMachineOperatorInfo";
  public static final String GETMYFAVORITEDETAILLIST = "getmyfavoritedetaillist";
  public static final String GETMYFAVORITEDETAIL = "getmyfavoritedetail"; //获取需求单收藏列表
  public static final String DELETEMACHINEOPERATORINFO = "DeleteMachineOperatorInfo";
  public static final String ADDMYFAVORITE = "addmyfavorite";
  public static final String SETINTEGRAL = "setIntegral";
  public static final String GETINTEGRAL = "getIntegral";
  public static final String GETINTEGRALLIST = "getIntegralList";
  public static final String GETMYLANOWNERJOBLIST = "getMyLanOwnerJobList";
  public static final String GETORDERDETAIL_ = "GetOrderDetail";
  public static final String MACHINERYOFFERUPDATE = "MachineryOfferUpdate";
  public static final String UPDATEORDERDETAIL = "UpdateOrderDetail";

  //设备收藏
  @Convention(args = {"FavoriteType", "FavoriteContentNo"}, iret = BaseEntity.class, namespace = ADDMYFAVORITE)
  private XResponse addmyfavorite(int FavoriteType, String FavoriteContentNo) {
    // Keys here are capitalised ("FavoriteType", "FavoriteContentNo") while canclemyfavorite sends
    // lower-case keys; keep each spelling as it is. Example: addmyfavorite(1, "A100") sends
    // {"FavoriteType":1,"FavoriteContentNo":"A100"}.
    XResponse mReturn = new XResponse<>();
    // The endpoint is recorded on the result before the request goes out, and the same literal is
    // passed to httpRequest, so the two must be edited together.
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/pub/addmyfavorite");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("FavoriteType",FavoriteType);
    jsonObj.addProperty("FavoriteContentNo",FavoriteContentNo);

    // mClass tells Swapper.fromNet which type to decode the reply into; here it matches the
    // annotation's iret.
    Class mClass = BaseEntity.class;
    String jsonStr = jsonObj.toString();
    // httpRequest hands back its NetResponse directly, so this method does not return until the
    // call has produced that response.
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/addmyfavorite", jsonStr);
    // Whatever fromNet returns is ignored; mReturn, passed in, is what the caller gets, so fromNet
    // is the step that fills it.
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  MY-我的界面
   */
  @Convention(args = {}, iret = MyPersonInfo.class, namespace = PERSON)
  private XResponse person() {
    // No arguments, so the body is an empty JsonObject, which serializes to "{}" and is still sent
    // as the request body.
    XResponse mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/c/pub/getMyPersonalInfo");
    // The reply is decoded as MyPersonInfo, the same class named in the annotation.
    Class mClass = MyPersonInfo.class;
    JsonObject jsonObj = new JsonObject();
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/c/pub/getMyPersonalInfo", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  个人设置-退出登录
   */
  @Convention(args = {}, iret = SetEntity.class, namespace = LOGIN_OUT)
  private XResponse loginOut() {
    // Same empty "{}" body as person(); the reply is decoded as SetEntity.
    XResponse mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/pub/closelogin");
    Class mClass = SetEntity.class;
    JsonObject jsonObj = new JsonObject();
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/closelogin", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  获取我的机手列表
   */
  @Convention(args = {}, iret = MachineHandListEntity[].class, namespace = MY_MACHINE_HAND)
  private XResponse<MachineHandListEntity[]> MyAgriculturalMachinery() {
    // The target is an array class, so the reply is decoded into MachineHandListEntity[] rather
    // than a single object.
    XResponse<MachineHandListEntity[]> mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/owner/getmachineoperatorlist");
    Class mClass = MachineHandListEntity[].class;
    JsonObject jsonObj = new JsonObject();
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getmachineoperatorlist", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  根据机手id 获取机手详情
   */
  @Convention(args = {"id"}, iret = MachineryInfoEntity.class, namespace = GETMYMACHINEHANDDETAIL)
  private XResponse<MachineryInfoEntity> getMyMachineHandDetail(int id) {
    // id goes out as a JSON number, e.g. getMyMachineHandDetail(7) sends {"id":7}; the reply is a
    // single MachineryInfoEntity.
    XResponse<MachineryInfoEntity> mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/owner/getmachineoperatorinfobyid");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("id", id);
    Class mClass = MachineryInfoEntity.class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getmachineoperatorinfobyid", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  添加新机手
   */
  @Convention(args = {"Name", "Gender", "Age", "Telephone", "Address", "DrivieLicenceNo", "DrivieAge", "Remark"},
      iret = RegisterCode.class,
      namespace = ADDMACHINEOPERATORINFO)
  private XResponse<RegisterCode> addmachineoperatorinfo(String Name, boolean Gender, String Age,
                                                         String Telephone, String Address, String DrivieLicenceNo,
                                                         String DrivieAge,String Remark) {
    // Gender is a boolean and goes out as JSON true or false, while Age and DrivieAge are Strings
    // and go out quoted, e.g. Age "35" becomes "Age":"35". addProperty stores a null String as
    // JsonNull instead of dropping the key.
    XResponse<RegisterCode> mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/owner/addmachineoperatorinfo");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("Name",Name);
    jsonObj.addProperty("Gender",Gender);
    jsonObj.addProperty("Age",Age);
    jsonObj.addProperty("Telephone",Telephone);
    jsonObj.addProperty("Address",Address);
    jsonObj.addProperty("DrivieLicenceNo",DrivieLicenceNo);
    jsonObj.addProperty("DrivieAge",DrivieAge);
    jsonObj.addProperty("Remark",Remark);
    Class mClass = RegisterCode.class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/addmachineoperatorinfo", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  更新机手信息
   */
  @Convention(args = {"ID", "Name", "Gender", "Age", "Telephone", "Address", "DrivieLicenceNo", "DrivieAge", "Remark"},
      iret = RegisterCode.class,
      namespace = UPDATEMACHINEOPERATORINFO)
  private XResponse<RegisterCode> updateMachineOperatorInfo(String ID,String Name, boolean Gender, String Age,
                                                         String Telephone, String Address, String DrivieLicenceNo,
                                                         String DrivieAge,  String Remark) {
    // Same keys as addmachineoperatorinfo plus a leading "ID"; ID is a String here, so it is sent
    // quoted, whereas getMyMachineHandDetail and DeleteMachineOperatorInfo send their id as a
    // number.
    XResponse<RegisterCode> mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/owner/updateMachineOperatorInfo");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("ID",ID);
    jsonObj.addProperty("Name",Name);
    jsonObj.addProperty("Gender",Gender);
    jsonObj.addProperty("Age",Age);
    jsonObj.addProperty("Telephone",Telephone);
    jsonObj.addProperty("Address",Address);
    jsonObj.addProperty("DrivieLicenceNo",DrivieLicenceNo);
    jsonObj.addProperty("DrivieAge",DrivieAge);
    jsonObj.addProperty("Remark",Remark);
    Class mClass = RegisterCode.class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/updateMachineOperatorInfo", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }
  /*
  获取设备收藏列表
   */
  @Convention(args = {"favoritetype", "PageIndex", "PageSize"}, iret = RegisterCode[].class, namespace = GETMYFAVORITEDETAILLIST)
  private XResponse<NewCollectionEntity[]> getmyfavoritedetaillist(int favoritetype, int PageIndex, int PageSize) {
    // PageIndex and PageSize pass through unchanged with no bounds check here, so zero or negative
    // values reach the server as given, e.g. (1, 2, 10) sends
    // {"favoritetype":1,"PageIndex":2,"PageSize":10}.
    XResponse<NewCollectionEntity[]> mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/pub/getmyfavoritedetaillist");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("favoritetype", favoritetype);
    jsonObj.addProperty("PageIndex", PageIndex);
    jsonObj.addProperty("PageSize", PageSize);
    Class mClass = NewCollectionEntity[].class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/getmyfavoritedetaillist", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  获取需求单收藏列表
   */
  @Convention(args = {"favoritetype", "PageIndex", "PageSize"}, iret = RegisterCode[].class, namespace = GETMYFAVORITEDETAIL)
  private XResponse<NeedOrderCollectionEntity[]> getmyfavoritedetail(int favoritetype, int PageIndex, int PageSize) {
    // Uses the same endpoint and the same body keys as getmyfavoritedetaillist; only the decode
    // class differs, NeedOrderCollectionEntity[] instead of NewCollectionEntity[].
    XResponse<NeedOrderCollectionEntity[]> mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/pub/getmyfavoritedetaillist");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("favoritetype", favoritetype);
    jsonObj.addProperty("PageIndex", PageIndex);
    jsonObj.addProperty("PageSize", PageSize);
    Class mClass = NeedOrderCollectionEntity[].class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/getmyfavoritedetaillist", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  意见反馈
   */
  @Convention(args = {"IdeaContent", "ContactMethod", "PageSize"}, iret = BaseEntity.class, namespace = ADDIDEAFEEDBACK)
  private XResponse addideafeedback(String IdeaContent, String ContactMethod, String PageSize) {
    XResponse mReturn = new XResponse<>();
    // The endpoint comes from BaseRequest.YJFK_URL, and the same constant is used for the request
    // below, so the recorded and called endpoints always agree.
    mReturn.setOperate(BaseRequest.YJFK_URL);
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("IdeaContent", IdeaContent);
    jsonObj.addProperty("ContactMethod", ContactMethod);
    jsonObj.addProperty("PageSize", PageSize);
    Class mClass = BaseEntity.class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest(BaseRequest.YJFK_URL, jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  删除指定ID的机手信息
   */
  @Convention(args = {"id"}, iret = BaseEntity.class, namespace = DELETEMACHINEOPERATORINFO)
  private XResponse DeleteMachineOperatorInfo(int id) {
    // DeleteMachineOperatorInfo(5) sends {"id":5}; the reply is decoded as BaseEntity.
    XResponse mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/owner/DeleteMachineOperatorInfo");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("id", id);
    Class mClass = BaseEntity.class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/DeleteMachineOperatorInfo", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  取消收藏
   */
  @Convention(args = {"favoritetype", "favoritecontentno"}, iret = BaseEntity.class, namespace = CANCLEMYFAVORITE)
  private XResponse canclemyfavorite(int favoritetype, String favoritecontentno) {
    // Keys are lower-case here, unlike addmyfavorite, e.g. (1, "A100") sends
    // {"favoritetype":1,"favoritecontentno":"A100"}.
    XResponse mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/pub/canclemyfavorite");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("favoritetype", favoritetype);
    jsonObj.addProperty("favoritecontentno", favoritecontentno);
    Class mClass = BaseEntity.class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/canclemyfavorite", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  签到获取积分
   */
  @Convention(args = {}, iret = SignInEntity.class, namespace = SETINTEGRAL)
  private XResponse setIntegral(){
    // Sends an empty "{}" body; the reply is decoded into SignInEntity, whose ScoreInfo text and
    // Status flag are defined in this package.
    XResponse mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/eUser/sign");
    Class mClass = SignInEntity.class;
    JsonObject jsonObj = new JsonObject();
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/eUser/sign", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  获取积分
   */
  @Convention(args = {}, iret = GetintegralEntity.class, namespace = GETINTEGRAL)
  private XResponse getintegral(){
    // Empty "{}" body again; the reply is decoded as GetintegralEntity, matching the annotation.
    XResponse mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/eUser/getIntegral");
    Class mClass = GetintegralEntity.class;
    JsonObject jsonObj = new JsonObject();
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/eUser/getIntegral", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  获取积分流水列表
   */
  @Convention(args = {"PageIndex","PageSize"}, iret = IntegralListEntity[].class, namespace = GETINTEGRALLIST)
  private XResponse getIntegralList(int PageIndex, int PageSize){
    // Paging values go out as JSON numbers, and the reply is decoded as an IntegralListEntity[]
    // array.
    XResponse mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/eUser/getIntegralList");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("PageIndex",PageIndex);
    jsonObj.addProperty("PageSize",PageSize);
    Class mClass = IntegralListEntity[].class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/eUser/getIntegralList", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
 获取地主作业列表
   */
  @Convention(args = {"PageIndex","PageSize","OrderState","Lng","Lat"}, iret = FarmHandWorkEntity[].class, namespace = GETMYLANOWNERJOBLIST)
  private XResponse getMyLanOwnerJobList(int PageIndex, int PageSize, String OrderState, double Lng, double Lat){
    // Lng and Lat are doubles and go out as JSON numbers, e.g. Lng 116.4 and Lat 39.9 become
    // "Lng":116.4,"Lat":39.9; OrderState is a String and goes out quoted.
    XResponse mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/c/owner/getMyLanOwnerJobList");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("PageIndex",PageIndex);
    jsonObj.addProperty("PageSize",PageSize);
    jsonObj.addProperty("OrderState",OrderState);
    jsonObj.addProperty("Lng",Lng);
    jsonObj.addProperty("Lat",Lat);
    Class mClass = FarmHandWorkEntity[].class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/c/owner/getMyLanOwnerJobList", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /*
  根据需求单ID 获取订单详情
   */
  @Convention(args = {"Lng","Lat","RequirementOrderID"}, iret = GrowersWorkDetailEntity.class, namespace = GETORDERDETAIL_)
  private XResponse GetOrderDetail(double Lng,double Lat,String RequirementOrderID){
    // Keys are written in the order Lng, Lat, RequirementOrderID, the same order as the
    // annotation's args; the reply is decoded as GrowersWorkDetailEntity.
    XResponse mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/plantFamily/GetOrderDetail");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("Lng",Lng);
    jsonObj.addProperty("Lat",Lat);
    jsonObj.addProperty("RequirementOrderID",RequirementOrderID);
    Class mClass = GrowersWorkDetailEntity.class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/plantFamily/GetOrderDetail", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /**
   * All four values are Strings, so JobMuNum and OrderJobPrice travel as quoted text such as
   * "12.5"; any number formatting is left to the caller. The reply is decoded as BaseEntity.
   */
  @Convention(args = {"RequirementOrderID", "ProductCode", "JobMuNum", "OrderJobPrice"}, iret = BaseEntity.class, namespace = MACHINERYOFFERUPDATE)
  private XResponse<BaseEntity> MachineryOfferUpdate(String RequirementOrderID, String ProductCode, String JobMuNum,
                                           String OrderJobPrice) {
    XResponse<BaseEntity> mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/Machinery/MachineryOfferUpdate");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("RequirementOrderID",RequirementOrderID);
    jsonObj.addProperty("ProductCode",ProductCode);
    jsonObj.addProperty("JobMuNum",JobMuNum);
    jsonObj.addProperty("OrderJobPrice",OrderJobPrice);
    Class mClass = BaseEntity.class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/Machinery/MachineryOfferUpdate", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }

  /**
   * Sends a body with the single key RequirementOrderID and decodes the reply as BaseEntity.
   */
  @Convention(args = {"RequirementOrderID"}, iret = BaseEntity.class, namespace = UPDATEORDERDETAIL)
  private XResponse UpdateOrderDetail(String RequirementOrderID){
    XResponse mReturn = new XResponse<>();
    mReturn.setOperate("http://203.0.113.10:8002/mobileapi/plantFamily/UpdateOrderDetail");
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("RequirementOrderID",RequirementOrderID);
    Class mClass = BaseEntity.class;
    String jsonStr = jsonObj.toString();
    NetResponse jsonRet = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/plantFamily/UpdateOrderDetail", jsonStr);
    Swapper.fromNet(mReturn, mClass, jsonRet);
    return mReturn;
  }
}
