/*
 * Holds one device list entry: its ID, a type string and two number strings, plus two separate
 * coordinate pairs stored as doubles, all behind unchecked getter/setter pairs.
 */
package com.beldatix.android.base.service.entity;

public class MyDeviceListEntity {

    private int ID;
    private String ProductType;
    private String FactoryNumber;
    private String TerminalNumber;
    /**
     * The two coordinate pairs are independent, so setting one never updates the other. Each value
     * reads 0.0 until set, which cannot be told apart from a real zero coordinate.
     */
    private double AmapLat;
    private double AmapLng;
    private double baiduLat;
    private double baiduLng;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String ProductType) {
        this.ProductType = ProductType;
    }

    public String getFactoryNumber() {
        return FactoryNumber;
    }

    public void setFactoryNumber(String FactoryNumber) {
        this.FactoryNumber = FactoryNumber;
    }

    public String getTerminalNumber() {
        return TerminalNumber;
    }

    public void setTerminalNumber(String TerminalNumber) {
        this.TerminalNumber = TerminalNumber;
    }

    public double getAmapLat() {
        return AmapLat;
    }

    public void setAmapLat(double AmapLat) {
        this.AmapLat = AmapLat;
    }

    public double getAmapLng() {
        return AmapLng;
    }

    public void setAmapLng(double AmapLng) {
        this.AmapLng = AmapLng;
    }

    /**
     * These accessors keep the lowercase first letter of their fields after get/set, unlike the
     * other pair's accessors, so name-based matching must use this exact case.
     */
    public double getbaiduLat() {
        return baiduLat;
    }

    public void setbaiduLat(double baiduLat) {
        this.baiduLat = baiduLat;
    }

    public double getbaiduLng() {
        return baiduLng;
    }

    public void setbaiduLng(double baiduLng) {
        this.baiduLng = baiduLng;
    }
}
