/*
 * Wraps repair-related HTTP calls as annotated service methods. Each one builds a request body,
 * sends it with NetworkAccess and converts the reply into an XResponse of a named entity type.
 * Every method keeps the same order: create the XResponse and record the endpoint with setOperate,
 * bind the parameters, send, then hand the NetResponse and the expected class to Swapper.fromNet.
 * The string constants are the namespaces that tie each method to its @Convention entry. The
 * methods read no instance fields; only the upload method reads shared state, the static
 * ContextInfo.Id.
 */
package com.beldatix.android.base.business.Repair;

import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.MachineryListEntity;
import com.beldatix.android.base.service.entity.ProductDebuggingEntity;
import com.beldatix.android.base.service.entity.RepairDetailEntity;
import com.beldatix.android.base.service.entity.RepairEntity;
import com.beldatix.android.base.service.entity.RepairListEntity;
import com.beldatix.android.base.service.entity.RepairSummaryEntity;
import com.beldatix.android.base.service.entity.UploadMoreEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairService extends ServiceMediator {
    /**
     * Each constant's value is the namespace of exactly one annotated method below, so renaming a
     * value means updating the matching annotation too.
     */
    public final static String GETREPAIRLISTBYOWNERID = "getrepairlistbyownerid";
    public final static String GETREPAIRTOTLEBYOWNERID = "getrepairtotlebyownerid";
    public final static String GETREPAIRLISTFOREQUIPMENT = "getrepairlistforequipment";//根据设备号查看报修概况
    public final static String GETREPORTEDREPAIRDETAIL = "getReportedRepairDetail";//根据维修单号查看维修详情
    public final static String GETMYPRODUCTLIST = "getmyproductlist";
    public final static String UPLOADMOREFILEAPP = "uploadmorefileapp";
    public final static String GETONEBUTTONREPAIR = "getOneButtonRepair";
    public final static String GETQRCODEVERIFYINFO = "getQRCodeVerifyInfo";

    /**
     * The args names match the JSON keys the method sends.
     */
    @Convention(args = {"DefaultNum","PageIndex","PageSize"}, iret = RepairEntity[].class, namespace = GETREPAIRLISTBYOWNERID)
    private XResponse<RepairEntity[]> getrepairlistbyownerid(int DefaultNum,int PageIndex,int PageSize) {
        XResponse<RepairEntity[]> xResponse = new XResponse<RepairEntity[]>();
        // The same endpoint string is recorded on the response here and then requested below, so
        // both places must change together.
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getrepairlistbyownerid");

        //-- 绑定请求参数
        JsonObject jsonObj = new JsonObject();
        // For example, a call with (0, 1, 10) sends the body
        // {"DefaultNum":0,"PageIndex":1,"PageSize":10}.
        jsonObj.addProperty("DefaultNum", DefaultNum);
        jsonObj.addProperty("PageIndex", PageIndex);
        jsonObj.addProperty("PageSize", PageSize);

        //-- 转发请求并处理服务器返回结果
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getrepairlistbyownerid", jsonObj.toString());
        // The result type passed here must agree with the iret class in the annotation, an array
        // of RepairEntity, or the reply is read as the wrong shape.
        Swapper.fromNet(xResponse, RepairEntity[].class, netResponse);

        return xResponse;
    }

    /**
     * Takes no arguments, so the request body is always the empty object {}.
     */
    @Convention(args = {}, iret = RepairSummaryEntity.class, namespace = GETREPAIRTOTLEBYOWNERID)
    private XResponse<RepairSummaryEntity> getrepairtotlebyownerid(){
        XResponse<RepairSummaryEntity> xResponse = new XResponse<RepairSummaryEntity>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getrepairtotlebyownerid");

        //-- 绑定请求参数
        JsonObject jsonObj = new JsonObject();

        //-- 转发请求并处理服务器返回结果
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getrepairtotlebyownerid", jsonObj.toString());
        Swapper.fromNet(xResponse, RepairSummaryEntity.class, netResponse);

        return xResponse;
    }

    /**
     * Code is the device number whose repair reports are paged through, using PageIndex and
     * PageSize.
     */
    @Convention(args = {"Code","PageIndex","PageSize"}, iret = RepairListEntity[].class, namespace = GETREPAIRLISTFOREQUIPMENT)
    private XResponse<RepairListEntity[]> getrepairlistforequipment(String Code,int PageIndex,int PageSize){
        XResponse<RepairListEntity[]> xResponse = new XResponse<RepairListEntity[]>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getrepairlistforequipment");

        //-- 绑定请求参数
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("Code", Code);
        jsonObj.addProperty("PageIndex", PageIndex);
        jsonObj.addProperty("PageSize", PageSize);

        //-- 转发请求并处理服务器返回结果
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getrepairlistforequipment", jsonObj.toString());
        Swapper.fromNet(xResponse, RepairListEntity[].class, netResponse);

        return xResponse;
    }

    /**
     * Sends a single key, MaintainOrderNo, to fetch one repair order's details.
     */
    @Convention(args = {"MaintainOrderNo"}, iret = RepairDetailEntity.class, namespace = GETREPORTEDREPAIRDETAIL)
    private XResponse<RepairDetailEntity> getReportedRepairDetail(String MaintainOrderNo){
        XResponse<RepairDetailEntity> xResponse = new XResponse<RepairDetailEntity>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getReportedRepairDetail");

        //-- 绑定请求参数
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("MaintainOrderNo", MaintainOrderNo);

        //-- 转发请求并处理服务器返回结果
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getReportedRepairDetail", jsonObj.toString());
        Swapper.fromNet(xResponse, RepairDetailEntity.class, netResponse);

        return xResponse;
    }

    /**
     * Unlike its siblings, this method is declared with a raw XResponse, although it builds and
     * fills an XResponse of MachineryListEntity arrays.
     */
    @Convention(args = {}, iret = MachineryListEntity[].class, namespace = GETMYPRODUCTLIST)
    private XResponse getmyproductlist(){
        XResponse<MachineryListEntity[]> xResponse = new XResponse<MachineryListEntity[]>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getmyproductlist");

        //-- 绑定请求参数
        JsonObject jsonObj = new JsonObject();

        //-- 转发请求并处理服务器返回结果
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getmyproductlist", jsonObj.toString());
        Swapper.fromNet(xResponse, MachineryListEntity[].class, netResponse);

        return xResponse;
    }

    /**
     * Uses a form upload instead of a JSON body, so the annotation's single argument is passed
     * straight through as the File array.
     */
    @Convention(args = {"image"}, iret = UploadMoreEntity.class, namespace = UPLOADMOREFILEAPP)
    private XResponse<UploadMoreEntity> uploadmorefileapp(File[] imageUrls){
        XResponse<UploadMoreEntity> xResponse = new XResponse<UploadMoreEntity>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/pub/uploadMoreFileApp?Position=1001");
        HashMap<String, String> map = new HashMap<>();

        // The form field userId is the text form of the static ContextInfo.Id at the time of the
        // call.
        map.put("userId", String.valueOf(ContextInfo.Id));
        //-- 转发请求并处理服务器返回结果
            NetResponse netResponse = NetworkAccess.uploadFilesByForm("http://203.0.113.10:8002/mobileapi/pub/uploadMoreFileApp?Position=1001", map, imageUrls,false);

        // Reads the upload reply as one UploadMoreEntity rather than an array.
        Swapper.fromNet(xResponse, UploadMoreEntity.class, netResponse);

        return xResponse;
    }

    /**
     * Builds its body with org.json instead of Gson so that it can nest the image list as a JSON
     * array.
     */
    @Convention(args = {"Version","Code","LinkMan","Phone","Address","Additional","ImgList"}, iret = BaseEntity.class, namespace = GETONEBUTTONREPAIR)
    private XResponse<BaseEntity> getOneButtonRepair(String Version,String Code,String LinkMan,String Phone,String Address,String Additional,String[] ImgList){
        XResponse<BaseEntity> xResponse = new XResponse<BaseEntity>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getOneButtonRepair");

        //-- 绑定请求参数
        JSONObject jsonObj = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so any null text field is left
            // out of the body instead of being sent as null.
            jsonObj.put("Version",Version);
            jsonObj.put("Code",Code);
            jsonObj.put("LinkMan",LinkMan);
            jsonObj.put("Phone",Phone);
            jsonObj.put("Address",Address);
            jsonObj.put("Additional",Additional);
            JSONArray jsonArray = new JSONArray();
            // ImgList is added only when it has at least one entry. For example, {"a.jpg","b.jpg"}
            // becomes "ImgList":["a.jpg","b.jpg"], while a null or empty array omits the key
            // entirely.
            if (ImgList != null && ImgList.length>0){
                for (int i = 0; i < ImgList.length; i++) {
                    jsonArray.put(ImgList[i]);
                }
                jsonObj.put("ImgList",jsonArray);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out carrying whatever
            // keys were set before the failure.
            e.printStackTrace();
        }

        //-- 转发请求并处理服务器返回结果
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getOneButtonRepair", jsonObj.toString());
        Swapper.fromNet(xResponse, BaseEntity.class, netResponse);
        return xResponse;
    }

    /**
     * The parameter, and so the JSON key, is lowercase code here, unlike the capitalised Code used
     * by the equipment list call.
     */
    @Convention(args = {"code"}, iret = ProductDebuggingEntity.class, namespace = GETQRCODEVERIFYINFO)
    private XResponse<ProductDebuggingEntity> getQRCodeVerifyInfo(String code ){
        XResponse<ProductDebuggingEntity> xResponse = new XResponse<ProductDebuggingEntity>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getQRCodeVerifyInfo");

        //-- 绑定请求参数
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("code",code);

        //-- 转发请求并处理服务器返回结果
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getQRCodeVerifyInfo", jsonObj.toString());
        // As in every method here, the converted reply is returned without any further checks, so
        // callers must inspect the XResponse themselves.
        Swapper.fromNet(xResponse, ProductDebuggingEntity.class, netResponse);
        return xResponse;
    }
}
