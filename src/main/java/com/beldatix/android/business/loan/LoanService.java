/*
 * Performs the loan submission request that LoanModel drives through its mediator. The Convention
 * namespace ties the method to the doLoan action, and its listed arg names line up one to one with
 * the method's parameters. The method packs all eleven values into one JSON body and sends it with
 * NetworkAccess.httpRequest. Swapper.fromNet then fills an XResponse typed as RegisterCode.
 */
package com.beldatix.android.business.loan;

import com.beldatix.android.base.service.entity.RegisterCode;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class LoanService extends ServiceMediator {

    public static final String SVC_DO_LOAN = "doLoan";

    @Convention(args = {"Id", "Name", "Phone", "CardNO", "Address", "ProductName", "Num", "LoanTerm", "EquipmentUse", "TotalPrice", "PlanPrice"},
            iret = RegisterCode.class,
            namespace = SVC_DO_LOAN)
    private XResponse doLoan(int Id, String Name, String Phone, String CardNO, String Address, String ProductName, String Num, int LoanTerm, String EquipmentUse, String TotalPrice, String PlanPrice){
        String url = "http://203.0.113.10:8002/mobileapi/financingorder/addfinancingorder";
        XResponse<RegisterCode> xResponse = new XResponse<>();
        // The request URL is also recorded on the response as its operate value.
        xResponse.setOperate(url);

        // Id and LoanTerm go out as JSON numbers and the rest as JSON strings, so Num and the two
        // prices keep whatever text the caller passed.
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("Id", Id);
        jsonObj.addProperty("Name", Name);
        jsonObj.addProperty("Phone", Phone);
        jsonObj.addProperty("CardNO", CardNO);
        jsonObj.addProperty("Address", Address);
        jsonObj.addProperty("ProductName", ProductName);
        jsonObj.addProperty("Num", Num);
        jsonObj.addProperty("LoanTerm", LoanTerm);
        jsonObj.addProperty("EquipmentUse", EquipmentUse);
        jsonObj.addProperty("TotalPrice", TotalPrice);
        jsonObj.addProperty("PlanPrice", PlanPrice);

        NetResponse netResponse = NetworkAccess.httpRequest(url, jsonObj.toString());
        Swapper.fromNet(xResponse, RegisterCode.class, netResponse);
        return xResponse;
    }

}
