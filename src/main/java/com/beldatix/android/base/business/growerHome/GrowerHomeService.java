/*
 * Each method wraps one grower-side server call: it turns its arguments into a request, sends it
 * synchronously and parses the reply into a typed XResponse. Every JSON call runs the same steps
 * in order: create the XResponse, record the endpoint with setOperate, fill a JsonObject,
 * serialize it, call NetworkAccess.httpRequest, then pass the raw NetResponse to Swapper.fromNet
 * with the expected entity class. The @Convention annotation on each private method ties a public
 * namespace constant to the argument names and result class. That constant is the name by which
 * each operation is identified. No state is shared between methods, so each call builds its own
 * request and response from scratch.
 */
package com.beldatix.android.base.business.growerHome;

import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.GrowersOrderDetailEntity;
import com.beldatix.android.base.service.entity.PhotoEntity;
import com.beldatix.android.base.service.entity.PublishedOrderEntity;
import com.beldatix.android.base.service.entity.PushDemandListEntity;
import com.beldatix.android.base.service.entity.PushWorkTypeEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

import java.io.File;

public class GrowerHomeService extends ServiceMediator {

    /**
     * 获取字典表
     */
    public static final String GETDICTIONARY = "getdictionary";
    /**
     * Sends the dictionary type as a JSON number and parses the reply as an array of
     * PushWorkTypeEntity. For example, type 3 produces the body {"type":3}.
     */
    @Convention(args = {"type"}, iret = PushWorkTypeEntity[].class, namespace = GETDICTIONARY)
    private XResponse<PushWorkTypeEntity[]> getdictionary(int type){
        XResponse<PushWorkTypeEntity[]> response = new XResponse<>();
        // The endpoint is recorded on the response before the request goes out. The same address
        // is repeated in the httpRequest call below, so a change to one must be made to the other.
        response.setOperate("http://203.0.113.10:8002/mobileapi/pub/getdictionary");
        JsonObject jsonObj = new JsonObject();
        // JsonObject keeps properties in insertion order, so the serialized body lists keys in the
        // order they are added here.
        jsonObj.addProperty("type", type);

        // The class given to Swapper.fromNet decides how the reply is parsed. It has to agree with
        // the iret in the annotation and with the response's type parameter, or the parsed result
        // will not fit the declared type.
        Class<?> c = PushWorkTypeEntity[].class;
        String requestStr = jsonObj.toString();
        // The call is synchronous: the NetResponse is returned directly rather than through a
        // callback, so this method only returns after the server answers or the request fails.
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/getdictionary",requestStr);
        //转换, 一般不用动
        Swapper.fromNet(response, c, netResponse);
        // Swapper.fromNet's return value is not used, so the result reaches the caller only
        // through this same response object, which it fills with the parsed entity or with
        // whatever failure state the conversion sets.
        return response;
    }

    /**
     * 获取需求单分类
     */
    public static final String GETDICTIONARYDY = "getdictionarydy";
    /**
     * Posts exactly the same body to the same endpoint as getdictionary. Only the class used to
     * parse the reply differs: PushDemandListEntity[] here instead of PushWorkTypeEntity[].
     */
    @Convention(args = {"type"}, iret = PushDemandListEntity[].class, namespace = GETDICTIONARYDY)
    private XResponse<PushDemandListEntity[]> getdictionarydy(int type){
        XResponse<PushDemandListEntity[]> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/pub/getdictionary");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("type", type);

        Class<?> c = PushDemandListEntity[].class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/getdictionary",requestStr);
        //转换, 一般不用动
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * 发布需求单
     */
    public static final String SENDDEMAND = "senddemand";
    /**
     * All eleven fields are taken as strings, so numeric values such as JobMuNum or ExpectedCost
     * go out as JSON strings, for example "12.5" rather than 12.5. The annotation's args list
     * names the parameters in the same order as the method signature.
     */
    @Convention(args = {"JobType","JobAddress","JobMuNum","ExpectedCost","NeedAgricultureCount","PlanStartDate","PlanEndDate","SettlementType","FileURL","Remark","Title"}, iret = BaseEntity.class, namespace = SENDDEMAND)
    private XResponse<BaseEntity> senddemand(String JobType,String JobAddress,String JobMuNum,
                                             String ExpectedCost,String NeedAgricultureCount,
                                             String PlanStartDate,String PlanEndDate,
                                             String SettlementType,String FileURL,
                                             String Remark,String Title){
        XResponse<BaseEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/landowner/senddemand");
        JsonObject jsonObj = new JsonObject();
        // Gson's addProperty stores a null String as a JSON null, so a field the caller leaves
        // null is still sent as a key rather than dropped.
        jsonObj.addProperty("JobType", JobType);
        jsonObj.addProperty("JobAddress", JobAddress);
        jsonObj.addProperty("JobMuNum", JobMuNum);
        jsonObj.addProperty("ExpectedCost", ExpectedCost);
        jsonObj.addProperty("NeedAgricultureCount", NeedAgricultureCount);
        jsonObj.addProperty("PlanStartDate", PlanStartDate);
        jsonObj.addProperty("PlanEndDate", PlanEndDate);
        jsonObj.addProperty("SettlementType", SettlementType);
        jsonObj.addProperty("FileURL", FileURL);
        jsonObj.addProperty("Remark", Remark);
        jsonObj.addProperty("Title", Title);

        Class<?> c = BaseEntity.class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/landowner/senddemand",requestStr);
        //转换, 一般不用动
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * 获取我的需求单
     */
    public static final String GETDEMANDLIST = "getdemandlist";
    /**
     * Status and paging values are ints and so travel as JSON numbers. For example, Status 1,
     * PageIndex 1 and PageSize 10 give {"Status":1,"PageIndex":1,"PageSize":10}. The declared
     * return type is the raw XResponse, so callers receive the array untyped and must cast it.
     */
    @Convention(args = {"Status", "PageIndex", "PageSize"}, iret = PublishedOrderEntity[].class, namespace = GETDEMANDLIST)
    private XResponse getdemandlist(int Status,int PageIndex,int PageSize){
        XResponse<PublishedOrderEntity[]> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/landowner/getdemandlist");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("Status", Status);
        jsonObj.addProperty("PageIndex", PageIndex);
        jsonObj.addProperty("PageSize", PageSize);

        Class<?> c = PublishedOrderEntity[].class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/landowner/getdemandlist",requestStr);
        //转换, 一般不用动
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * 获取需求单订单详情
     */
    public static final String GETORDERDETAIL = "getorderdetail";
    /**
     * Fetches one requirement order by its ID string and parses the reply as a single
     * GrowersOrderDetailEntity rather than an array.
     */
    @Convention(args = {"RequirementOrderID"}, iret = GrowersOrderDetailEntity.class, namespace = GETORDERDETAIL)
    private XResponse getorderdetail(String RequirementOrderID){
        XResponse<GrowersOrderDetailEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/landowner/getorderdetail");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("RequirementOrderID", RequirementOrderID);

        Class<?> c = GrowersOrderDetailEntity.class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/landowner/getorderdetail",requestStr);
        //转换, 一般不用动
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * 上传图片
     */
    public static final String UPLOADSINGLEFILEAPP = "uploadsinglefileapp";
    /**
     * Unlike the other calls, this one builds no JsonObject. It sends the file through
     * NetworkAccess.httpRequestByForm as a form request and parses the reply as one PhotoEntity.
     */
    @Convention(args = {"head"}, iret = PhotoEntity.class, namespace = UPLOADSINGLEFILEAPP)
    private XResponse uploadsinglefileapp(File file){
        XResponse<PhotoEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/pub/uploadsinglefileapp");
        Class<?> c = PhotoEntity.class;
        NetResponse netResponse = NetworkAccess.httpRequestByForm("http://203.0.113.10:8002/mobileapi/pub/uploadsinglefileapp",null,file,false);
        //转换, 一般不用动
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * 选择接单机主
     */
    public static final String CHOICEOWNERJOB = "choiceownerjob";
    /**
     * OrderId is a string while OwnerId is an int, so the body mixes a JSON string and a JSON
     * number, for example {"OrderId":"A1","OwnerId":7}. Only a generic BaseEntity comes back.
     */
    @Convention(args = {"OrderId","OwnerId"}, iret = BaseEntity.class, namespace = CHOICEOWNERJOB)
    private XResponse choiceownerjob(String OrderId,int OwnerId){
        XResponse<BaseEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/landowner/choiceownerjob");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("OrderId", OrderId);
        jsonObj.addProperty("OwnerId", OwnerId);

        Class<?> c = BaseEntity.class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/landowner/choiceownerjob",requestStr);
        //转换, 一般不用动
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * 取消他人接单
     */
    public static final String CANCELOWNERWORKLANDOWNER = "cancelOwnerWorkLandowner";
    /**
     * The order key here is RequirementOrderID, not the OrderId that choiceownerjob sends. JSON
     * keys are case-sensitive and are sent exactly as written, so each spelling must match what
     * the server reads.
     */
    @Convention(args = {"RequirementOrderID","OwnerId"}, iret = BaseEntity.class, namespace = CANCELOWNERWORKLANDOWNER)
    private XResponse cancelOwnerWorkLandowner(String RequirementOrderID,int OwnerId){
        XResponse<BaseEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/landownerOrder/cancelOwnerWorkLandowner");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("RequirementOrderID", RequirementOrderID);
        jsonObj.addProperty("OwnerId", OwnerId);

        Class<?> c = BaseEntity.class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/landownerOrder/cancelOwnerWorkLandowner",requestStr);
        //转换, 一般不用动
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * 完工
     */
    public static final String FINISHORDERBYLANDOWNER = "finishOrderByLandowner";
    /**
     * Finishing, stopping offers and cancelling all send the same one-field body
     * {"RequirementOrderID":"..."} and each parses a BaseEntity. Only the endpoint tells them
     * apart.
     */
    @Convention(args = {"RequirementOrderID"}, iret = BaseEntity.class, namespace = FINISHORDERBYLANDOWNER)
    private XResponse finishOrderByLandowner(String RequirementOrderID){
        XResponse<BaseEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/landownerOrder/finishOrderByLandowner");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("RequirementOrderID", RequirementOrderID);

        Class<?> c = BaseEntity.class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/landownerOrder/finishOrderByLandowner",requestStr);
        //转换, 一般不用动
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * 停止接单
     */
    public static final String STOPOFFERBYLANDOWNER = "stopOfferByLandowner";
    /**
     * Same request shape as finishOrderByLandowner. Only the endpoint set in setOperate and
     * httpRequest differs.
     */
    @Convention(args = {"RequirementOrderID"}, iret = BaseEntity.class, namespace = STOPOFFERBYLANDOWNER)
    private XResponse stopOfferByLandowner(String RequirementOrderID){
        XResponse<BaseEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/landownerOrder/stopOfferByLandowner");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("RequirementOrderID", RequirementOrderID);

        Class<?> c = BaseEntity.class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/landownerOrder/stopOfferByLandowner",requestStr);
        //转换, 一般不用动
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * 取消订单
     */
    public static final String CANCELORDERBYLANDOWNER = "cancelOrderByLandowner";
    /**
     * Same request shape as finishOrderByLandowner and stopOfferByLandowner. Only the endpoint
     * differs.
     */
    @Convention(args = {"RequirementOrderID"}, iret = BaseEntity.class, namespace = CANCELORDERBYLANDOWNER)
    private XResponse cancelOrderByLandowner(String RequirementOrderID){
        XResponse<BaseEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/landownerOrder/cancelOrderByLandowner");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("RequirementOrderID", RequirementOrderID);

        Class<?> c = BaseEntity.class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/landownerOrder/cancelOrderByLandowner",requestStr);
        //转换, 一般不用动
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * 修改种植户需求订单
     */
    public static final String UPDATEREQUIREMENTORDER = "updateRequirementOrder";
    /**
     * Takes the order ID in place of JobType, JobAddress and Title, and sends pictures under
     * ImageURLs where senddemand uses FileURL. All nine values travel as JSON strings, in the
     * order the annotation lists them.
     */
    @Convention(args = {"RequirementOrderID", "JobMuNum","ExpectedCost", "NeedAgricultureCount", "PlanStartDate", "PlanEndDate", "SettlementType", "ImageURLs", "Remark"}, iret = BaseEntity.class, namespace = UPDATEREQUIREMENTORDER)
    private XResponse<BaseEntity> updateRequirementOrder(String RequirementOrderID,String JobMuNum,
                                                         String ExpectedCost,String NeedAgricultureCount,
                                                         String PlanStartDate,String PlanEndDate,String SettlementType,
                                                         String ImageURLs,String Remark){
        XResponse<BaseEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/landownerOrder/updateRequirementOrder");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("RequirementOrderID", RequirementOrderID);
        jsonObj.addProperty("JobMuNum", JobMuNum);
        jsonObj.addProperty("ExpectedCost", ExpectedCost);
        jsonObj.addProperty("NeedAgricultureCount", NeedAgricultureCount);
        jsonObj.addProperty("PlanStartDate", PlanStartDate);
        jsonObj.addProperty("PlanEndDate", PlanEndDate);
        jsonObj.addProperty("SettlementType", SettlementType);
        jsonObj.addProperty("ImageURLs", ImageURLs);
        jsonObj.addProperty("Remark", Remark);

        Class<?> c = BaseEntity.class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/landownerOrder/updateRequirementOrder",requestStr);
        //转换, 一般不用动
        Swapper.fromNet(response, c, netResponse);
        return response;
    }


}
