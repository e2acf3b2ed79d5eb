/*
 * Download address of the parts atlas PDF, exposed through getUrl only.
 */
package com.beldatix.android.pdf;

/**
 * Reply of getPdfUrl: where the device's parts atlas PDF can be downloaded.
 */
public class PdfBean {

    private String Url;

    public String getUrl() {
        return Url;
    }
}
