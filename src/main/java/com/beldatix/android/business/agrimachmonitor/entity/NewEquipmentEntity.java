/*
 * Holds one equipment record: state, version, type description and picture address as strings,
 * plus a list of parameter rows. There are only plain getters and setters, with no checks and no
 * copying.
 */
package com.beldatix.android.business.agrimachmonitor.entity;

import com.beldatix.android.base.service.entity.DeviceParameterBean;

/**
 * An unsold device's header and its parameter list. The field named List hides java.util.List
 * inside this class, so the type is written fully qualified.
 */
public class NewEquipmentEntity {

    private String ProductState;
    private String ProductVersion;
    private String ProductTypeDesc;
    private String PicUrl;
    /**
     * It stays null until setList is called, so getList can return null.
     */
    private java.util.List<ListBean> List;

    public String getProductState() {
        return ProductState;
    }

    public void setProductState(String ProductState) {
        this.ProductState = ProductState;
    }

    public String getProductVersion() {
        return ProductVersion;
    }

    public void setProductVersion(String ProductVersion) {
        this.ProductVersion = ProductVersion;
    }

    public String getProductTypeDesc() {
        return ProductTypeDesc;
    }

    public void setProductTypeDesc(String ProductTypeDesc) {
        this.ProductTypeDesc = ProductTypeDesc;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public java.util.List<ListBean> getList() {
        return List;
    }

    public void setList(java.util.List<ListBean> List) {
        this.List = List;
    }

    /**
     * One parameter row, the same Key/Value pair as a device parameter.
     */
    public static class ListBean extends DeviceParameterBean {
    }
}
