/*
 * Groups a batch id and a position with a list of upload entries. Each entry carries its own batch
 * id, real and upload file names, and an address. Nothing ties the outer ImgBatchId to the ids in
 * the entries, so whoever fills the object must keep them equal.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

public class UploadMoreEntity {

    private String ImgBatchId;
    private int Position;
    /**
     * The list is stored and returned by reference with no copy, so changes made through
     * getUploadFileList show up in this object. It is null until set.
     */
    private List<UploadFileListBean> UploadFileList;

    public String getImgBatchId() {
        return ImgBatchId;
    }

    public void setImgBatchId(String ImgBatchId) {
        this.ImgBatchId = ImgBatchId;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int Position) {
        this.Position = Position;
    }

    public List<UploadFileListBean> getUploadFileList() {
        return UploadFileList;
    }

    public void setUploadFileList(List<UploadFileListBean> UploadFileList) {
        this.UploadFileList = UploadFileList;
    }

    /**
     * As a static nested class, an entry holds no reference to an enclosing UploadMoreEntity and
     * can be created on its own.
     */
    public static class UploadFileListBean {

        private String ImgBatchId;
        private String RealFileName;
        private String UploadFileName;
        private String FileUploadAddress;

        public String getImgBatchId() {
            return ImgBatchId;
        }

        public void setImgBatchId(String ImgBatchId) {
            this.ImgBatchId = ImgBatchId;
        }

        public String getRealFileName() {
            return RealFileName;
        }

        public void setRealFileName(String RealFileName) {
            this.RealFileName = RealFileName;
        }

        public String getUploadFileName() {
            return UploadFileName;
        }

        public void setUploadFileName(String UploadFileName) {
            this.UploadFileName = UploadFileName;
        }

        public String getFileUploadAddress() {
            return FileUploadAddress;
        }

        public void setFileUploadAddress(String FileUploadAddress) {
            this.FileUploadAddress = FileUploadAddress;
        }
    }
}
