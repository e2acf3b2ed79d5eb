/*
 * Holds the outcome of the PDF-address lookup. PdfService is the mediator it hands out, and when a
 * response arrives under the GET_PDF_URL namespace, doPacks copies its code, description and
 * PdfBean into public fields that ShowPdfActivity reads.
 */
package com.beldatix.android.pdf;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class PdfModel extends BaseViewModel {

    public int rspCode = 0;
    public String rspDesc = "";

    public PdfBean pdfBean;
    public RegisterCode registerCode;

    @Override
    public ServiceMediator getServiceMediator() {
        return new PdfService();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String namespace) {

        if (namespace.equals(PdfService.GET_PDF_URL)) {
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
            pdfBean = (PdfBean) xResponse.getResponse();
        }
        return super.doPacks(xResponse, namespace);
    }
}
