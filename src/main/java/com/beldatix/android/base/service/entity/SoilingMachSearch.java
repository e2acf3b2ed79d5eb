/*
 * Holds one summary row of code, unit name, unit code, total area and pass rate, each stored and
 * returned unchanged by its accessor.
 */
package com.beldatix.android.base.service.entity;

public class SoilingMachSearch {

    private String Code;
    private String UnitName;
    /**
     * UnitCode is an Object while Code is a String, so it may hold any type, starts as null and
     * needs a cast before use.
     */
    private Object UnitCode;
    private double TotalArea;
    private double PassRate;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public Object getUnitCode() {
        return UnitCode;
    }

    public void setUnitCode(Object UnitCode) {
        this.UnitCode = UnitCode;
    }

    public double getTotalArea() {
        return TotalArea;
    }

    public void setTotalArea(double TotalArea) {
        this.TotalArea = TotalArea;
    }

    public double getPassRate() {
        return PassRate;
    }

    public void setPassRate(double PassRate) {
        this.PassRate = PassRate;
    }
}
