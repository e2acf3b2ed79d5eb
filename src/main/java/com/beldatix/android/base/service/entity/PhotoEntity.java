/*
 * Holds a photo's real file name, upload file name and upload address as independent strings; each
 * setter stores its argument unchanged and each getter returns it, reading null until set.
 */
package com.beldatix.android.base.service.entity;

public class PhotoEntity {
    private String RealFileName;
    private String UploadFileName;
    private String FileUploadAddress;

    public String getRealFileName() {
        return RealFileName;
    }

    public void setRealFileName(String realFileName) {
        RealFileName = realFileName;
    }

    public String getUploadFileName() {
        return UploadFileName;
    }

    public void setUploadFileName(String uploadFileName) {
        UploadFileName = uploadFileName;
    }

    public String getFileUploadAddress() {
        return FileUploadAddress;
    }

    public void setFileUploadAddress(String fileUploadAddress) {
        FileUploadAddress = fileUploadAddress;
    }
}
