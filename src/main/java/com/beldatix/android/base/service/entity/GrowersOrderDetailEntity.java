/*
 * Holds the detail of one order: cost, head count, planned dates, remark, images, settlement and
 * job fields, its status, and its bids as GetOwnerBean items. Accessors store and return values
 * unchanged. getGetOwner hands back the stored list itself, so a caller's changes to that list
 * show up in this object. As a Serializable class without a serialVersionUID, its stream identity
 * changes whenever its fields change.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;
import java.util.List;

public class GrowersOrderDetailEntity implements Serializable {

    private int ExpectedCost; //预计费用
    private int NeedAgricultureCount;//需求人数
    /**
     * PlanStartDate and PlanEndDate are separate strings, and nothing checks that the start comes
     * before the end.
     */
    private String PlanStartDate;//计划开始日
    private String PlanEndDate;//计划结束日
    private String Remark;//备注
    /**
     * ImageURLs is a single string and this class does no splitting, so any list format inside it
     * is up to its readers.
     */
    private String ImageURLs;//需求图片
    private String SettlementType;//结算方式
    /**
     * GetOwnerBean is Serializable, so its elements do not block serializing this object, but the
     * list implementation itself must be serializable too. A null list serializes as null.
     */
    private List<GetOwnerBean> GetOwner;
    private int OrderStatus;

    private String JobType;
    private int JobMuNum;


    public String getSettlementType() {
        return SettlementType;
    }

    public void setSettlementType(String settlementType) {
        SettlementType = settlementType;
    }

    public String getImageURLs() {
        return ImageURLs;
    }

    public void setImageURLs(String imageURLs) {
        ImageURLs = imageURLs;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String jobType) {
        JobType = jobType;
    }

    public int getJobMuNum() {
        return JobMuNum;
    }

    public void setJobMuNum(int jobMuNum) {
        JobMuNum = jobMuNum;
    }

    public int getExpectedCost() {
        return ExpectedCost;
    }

    public void setExpectedCost(int expectedCost) {
        ExpectedCost = expectedCost;
    }

    public int getNeedAgricultureCount() {
        return NeedAgricultureCount;
    }

    public void setNeedAgricultureCount(int needAgricultureCount) {
        NeedAgricultureCount = needAgricultureCount;
    }

    public String getPlanStartDate() {
        return PlanStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        PlanStartDate = planStartDate;
    }

    public String getPlanEndDate() {
        return PlanEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        PlanEndDate = planEndDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public List<GetOwnerBean> getGetOwner() {
        return GetOwner;
    }

    public void setGetOwner(List<GetOwnerBean> getOwner) {
        GetOwner = getOwner;
    }
}
