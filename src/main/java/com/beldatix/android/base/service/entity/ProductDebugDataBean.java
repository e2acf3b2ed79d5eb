/*
 * Carries one collected debug parameter: its current value, the allowed minimum and maximum, names
 * and unit, and a pass flag, as private fields with plain getters and setters.
 */
package com.beldatix.android.base.service.entity;

public class ProductDebugDataBean {

    /**
     * Set directly by its setter and not derived here from RealValue, waMinValue and waMaxValue;
     * for example RealValue 5 with a range of 1 to 10 still reads false until setIsPass(true) is
     * called.
     */
    private boolean IsPass;//是否通过
    private double RealValue;//现值
    private int id;//当前采集数据参数Id
    private int templateId;//当前参数Id
    private String waChName;//中文名称
    private String waEnName;//英文名称
    private String unit;//单位
    private double waMinValue;//当前最小值
    private double waMaxValue;//当前最大值

    public boolean isIsPass() {
        return IsPass;
    }

    /**
     * The parameter shares the field's name, so this is required to reach the field.
     */
    public void setIsPass(boolean IsPass) {
        this.IsPass = IsPass;
    }

    public double getRealValue() {
        return RealValue;
    }

    public void setRealValue(double RealValue) {
        this.RealValue = RealValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getWaChName() {
        return waChName;
    }

    public void setWaChName(String waChName) {
        this.waChName = waChName;
    }

    public String getWaEnName() {
        return waEnName;
    }

    public void setWaEnName(String waEnName) {
        this.waEnName = waEnName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getWaMinValue() {
        return waMinValue;
    }

    public void setWaMinValue(double waMinValue) {
        this.waMinValue = waMinValue;
    }

    public double getWaMaxValue() {
        return waMaxValue;
    }

    public void setWaMaxValue(double waMaxValue) {
        this.waMaxValue = waMaxValue;
    }
}
