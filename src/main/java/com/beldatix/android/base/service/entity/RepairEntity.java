/*
 * Groups repair orders under the device they belong to, which is identified by product name, Code
 * and DeviceNo. It has getters only.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

/**
 * One device in the owner's repair records, with its latest repair orders (FaultList).
 */
public class RepairEntity {

    private String ProductName;
    private String Code;
    private String DeviceNo;
    /**
     * Null until the object is filled, so check it before iterating.
     */
    private List<FaultListBean> FaultList;

    public String getProductName() {
        return ProductName;
    }

    public String getCode() {
        return Code;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public List<FaultListBean> getFaultList() {
        return FaultList;
    }
}
