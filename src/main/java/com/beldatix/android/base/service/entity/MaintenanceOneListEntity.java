/*
 * Middle level of a two-level grouping: MaintenanceAllListEntity holds a list of these, and each
 * one holds its own ChildList of MaintenanceDetailEntity alongside five descriptive strings.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

public class MaintenanceOneListEntity {

    private String Code;
    private String Name;
    private String DeviceNo;
    private String PicUrl;
    private String Version;
    /**
     * Stored and returned as the same reference. It is null until setChildList runs, so iterating
     * it without a null check can throw NullPointerException.
     */
    private List<MaintenanceDetailEntity> ChildList;

    public List<MaintenanceDetailEntity> getChildList() {
        return ChildList;
    }

    public void setChildList(List<MaintenanceDetailEntity> childList) {
        ChildList = childList;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String DeviceNo) {
        this.DeviceNo = DeviceNo;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }


}
