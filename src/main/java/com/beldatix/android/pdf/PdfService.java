/*
 * Performs the PDF-address lookup for one device. getPdfUrl wraps deviceNo in a JSON object, sends
 * it with NetworkAccess.httpRequest and lets Swapper.fromNet fill an XResponse typed as PdfBean.
 */
package com.beldatix.android.pdf;

import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class PdfService extends ServiceMediator {

    public static final String GET_PDF_URL = "getPdfUrl";


    /**
     * The namespace is the same constant that PdfModel.doPacks tests, so this result ends up in
     * PdfModel.pdfBean.
     */
    @Convention(args = "deviceNo", iret = PdfBean.class,namespace = GET_PDF_URL)
    private XResponse getPdfUrl(String deviceNo) {
        XResponse<PdfBean> response = new XResponse<>();
        response.setOperate("http://203.0.113.10:8002/mobileapi/pub/getPdfUrl");

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("deviceNo", deviceNo);
        String reqPara = jsonObj.toString();

        Class<PdfBean> clazz = PdfBean.class;
        NetResponse pack = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/getPdfUrl", reqPara);
        Swapper.fromNet(response, clazz, pack);

        return response;
    }
}
