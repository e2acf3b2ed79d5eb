/*
 * Describes one machine as plain strings with getters and setters. Being Serializable lets the
 * whole entity travel in an Intent extra and be read back on the next screen.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;

/**
 * One machine of the owner (getmyproductlist); passed between screens as an intent extra.
 */
public class MachineryListEntity implements Serializable {

    private String Name;
    /**
     * Code and DeviceNo are separate identifiers, and both are plain strings.
     */
    private String Code;
    private String DeviceNo;
    private String Version;
    /**
     * Kept as the text the server sends; no date parsing happens here, so order or compare times
     * only after parsing them.
     */
    private String ProduceTime;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getProduceTime() {
        return ProduceTime;
    }

    public void setProduceTime(String produceTime) {
        ProduceTime = produceTime;
    }
}
