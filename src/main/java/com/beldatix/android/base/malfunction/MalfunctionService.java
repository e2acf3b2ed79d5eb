package com.beldatix.android.base.malfunction;

import com.beldatix.android.base.service.entity.MaintenanceListEntity;
import com.beldatix.android.base.service.entity.MalfunctionDetailEntity;
import com.beldatix.android.base.service.entity.MalfunctionListEntity;
import com.beldatix.android.base.service.entity.RepairEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class MalfunctionService extends ServiceMediator {

    /**
     * Constant values equal the method names below; change both together.
     */
    public static final String GETFAULTMACHINELIST = "getfaultmachinelist";
    public static final String GETFAULTLIST = "getfaultList";
    public static final String GETREPAIRLISTBYOWNERID = "getrepairlistbyownerid";
    public static final String GETFAULTINFOBYID = "getFaultInfoById";


    /**
     * args lists the parameter names in declaration order, matching the map keys callers put; iret
     * gives the array type the response is parsed into.
     */
    @Convention(args = {"DefaultNum","PageIndex","PageSize"}, iret = RepairEntity[].class, namespace = GETREPAIRLISTBYOWNERID)
    private XResponse<RepairEntity[]> getrepairlistbyownerid(int DefaultNum,int PageIndex,int PageSize){
        XResponse<RepairEntity[]> response = new XResponse<>();
        // The operate value and the request target are the same endpoint string; edit both
        // together when it changes.
        response.setOperate("http://203.0.113.1:8002/mobileapi/owner/getrepairlistbyownerid");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("DefaultNum",DefaultNum);
        jsonObj.addProperty("PageIndex",PageIndex);
        jsonObj.addProperty("PageSize",PageSize);
        // c is the raw class handed to Swapper.fromNet for parsing the body.
        Class c = RepairEntity[].class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.1:8002/mobileapi/owner/getrepairlistbyownerid", requestStr);
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * MalfunctionFragment uses this call with DefaultNum, PageIndex and PageSize; each result
     * entry carries its own fault list.
     */
    @Convention(args = {"DefaultNum","PageIndex","PageSize"}, iret = MaintenanceListEntity[].class, namespace = GETFAULTMACHINELIST)
    private XResponse<MaintenanceListEntity[]> getfaultmachinelist(int DefaultNum,int PageIndex,int PageSize){
        XResponse<MaintenanceListEntity[]> response = new XResponse<>();
        response.setOperate("http://203.0.113.1:8002/mobileapi/owner/getfaultmachinelist");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("DefaultNum",DefaultNum);
        jsonObj.addProperty("PageIndex",PageIndex);
        jsonObj.addProperty("PageSize",PageSize);
        Class c = MaintenanceListEntity[].class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.1:8002/mobileapi/owner/getfaultmachinelist", requestStr);
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * Code is a String, so addProperty writes it as a JSON string while the int arguments go in as
     * numbers; a null Code becomes JSON null.
     */
    @Convention(args = {"Code","PageIndex","PageSize"}, iret = MalfunctionListEntity[].class, namespace = GETFAULTLIST)
    private XResponse<MalfunctionListEntity[]> getfaultList(String Code, int PageIndex, int PageSize){
        XResponse<MalfunctionListEntity[]> response = new XResponse<>();
        response.setOperate("http://203.0.113.1:8002/mobileapi/owner/getfaultList");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("Code",Code);
        jsonObj.addProperty("PageIndex",PageIndex);
        jsonObj.addProperty("PageSize",PageSize);
        Class c = MalfunctionListEntity[].class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.1:8002/mobileapi/owner/getfaultList", requestStr);
        Swapper.fromNet(response, c, netResponse);
        return response;

    }

    /**
     * Called from MalfunctionDetailActivity with the "id" key; it returns a single object rather
     * than an array.
     */
    @Convention(args = {"id"}, iret = MalfunctionDetailEntity.class, namespace = GETFAULTINFOBYID)
    private XResponse<MalfunctionDetailEntity> getFaultInfoById(int id){
        XResponse<MalfunctionDetailEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.1:8002/mobileapi/fault/getFaultInfo");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("id",id);
        Class c = MalfunctionDetailEntity.class;
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.1:8002/mobileapi/fault/getFaultInfo", requestStr);
        // Swapper.fromNet receives the non-array class here, so the response holds one entity.
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

}
