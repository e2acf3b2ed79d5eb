/*
 * Maps the three method names used by the person screen to server calls. Each Convention ties a
 * name to its argument keys and result type. Each method builds the request body, sends it through
 * NetworkAccess and lets Swapper fill an XResponse of that type. The methods are private and not
 * called here; requests reach them through the Convention namespace, so the constants and arg
 * lists must match the maps built in PersonDetailAc.
 */
package com.beldatix.android.base.business.personDetail;

import com.beldatix.android.base.service.entity.PersonDetailEntity;
import com.beldatix.android.base.service.entity.PhotoEntity;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

import java.io.File;

public class PersonDetailService extends ServiceMediator {
    public static final String PERSON = "person";
    public static final String UPLOAD_HEAD_IMG = "uploadHeadImg";
    public static final String SVC_SAVE_PERSON_INFO = "savePersonInfo";

    /**
     * Takes no arguments and sends an empty JSON object as the body.
     */
    @Convention(namespace = PERSON, args = {}, iret = PersonDetailEntity.class)
    private XResponse person() {
        XResponse<PersonDetailEntity> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/account/userdetailnewversion");
        Class c = PersonDetailEntity.class;

        JsonObject json = new JsonObject();
        String json1 = json.toString();
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/account/userdetailnewversion", json1);
        Swapper.fromNet(response, c, netResponse);
        return response;
    }

    /**
     * The head file is sent as a form upload with no extra fields. The upload file name in the
     * reply is what PersonDetailAc stores as headImg.
     */
    @Convention(namespace = UPLOAD_HEAD_IMG, args = {"head"}, iret = PhotoEntity.class)
    private XResponse uploadHeadImg(File head) {
        XResponse<PhotoEntity> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/pub/uploadsinglefileapp");
        Class c = PhotoEntity.class;
        NetResponse netResponse = NetworkAccess.httpRequestByForm("http://203.0.113.10:8002/mobileapi/pub/uploadsinglefileapp", null, head, false);
        Swapper.fromNet(xResponse, c, netResponse);
        return xResponse;
    }

    /**
     * Arguments bind by the names in args, in the same order as the parameters. Address, HeadImg
     * and Summary are left out of the JSON when null. Id, the three region codes and RealName are
     * always added, and Gson writes a null one as JSON null.
     */
    @Convention(namespace = SVC_SAVE_PERSON_INFO, args = {"Id", "Province", "City", "Region", "Address", "HeadImg",
            "RealName", "Summary"}, iret = RegisterCode.class)
    private XResponse savePersonInfo(String Id, String Province, String City, String Region, String Address, String HeadImg,
                                     String RealName, String Summary) {
        XResponse<RegisterCode> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/account/savePersonalInfo");
        JsonObject json = new JsonObject();
        json.addProperty("Id", Id);
        json.addProperty("Province", Province);
        json.addProperty("City", City);
        json.addProperty("Region", Region);
        if (Address != null)
            json.addProperty("Address", Address);
        if (HeadImg != null)
            json.addProperty("HeadImg", HeadImg);
        json.addProperty("RealName", RealName);
        if (Summary != null)
            json.addProperty("Summary", Summary);
        Class c = RegisterCode.class;
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/account/savePersonalInfo", json.toString());

        Swapper.fromNet(response, c, netResponse);
        return response;
    }

}
