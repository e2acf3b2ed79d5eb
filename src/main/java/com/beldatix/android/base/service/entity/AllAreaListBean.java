/*
 * Holds one region of a three-level area tree, linked to its parent by code, and is Serializable
 * so it can be stored through ACache or passed in an intent extra.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;

/**
 * One region of the area list (province, city or district); provinces have ParentCode "000000".
 */
public class AllAreaListBean implements Serializable {

    private String RegionCode;
    private String RegionName;
    /**
     * A region's children are the regions whose ParentCode equals its RegionCode.
     */
    private String ParentCode;

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String RegionCode) {
        this.RegionCode = RegionCode;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String RegionName) {
        this.RegionName = RegionName;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String ParentCode) {
        this.ParentCode = ParentCode;
    }
}
