/*
 * Holds one dealer order's detail as plain fields: header values such as the order number,
 * consignee, phone, address and totals, plus a ChildList of DealerOrderDetailListEntity rows. Each
 * accessor reads or writes its field directly with no checks, so a new instance has null strings,
 * zero ints and a null ChildList, with Address the one exception.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

/**
 * 经销商订单详细实体类
 */

public class DealerOrderDetailEntity {

    private String EstimatedTime; //预计送达时间
    private String OrderNo;
    /**
     * ProductTotal and ReceivedTotal are stored, not computed; nothing here keeps them equal to
     * the sums of ProductNum and ReceivedNum over ChildList.
     */
    private int ProductTotal; //总数
    private int ReceivedTotal; //已收总数
    private int OrderCount;
    private String Consignee; //收货人
    /**
     * An int, so the price carries no fractional part.
     */
    private int TotalPrice;
    /**
     * Starts as a fixed placeholder text instead of null, so getAddress returns it until
     * setAddress runs; setAddress(null) does store null.
     */
    private String Address = "无";
    private String Tel;
    private List<DealerOrderDetailListEntity> ChildList;

    public int getProductTotal() {
        return ProductTotal;
    }

    public void setProductTotal(int productTotal) {
        ProductTotal = productTotal;
    }

    public int getReceivedTotal() {
        return ReceivedTotal;
    }

    public void setReceivedTotal(int receivedTotal) {
        ReceivedTotal = receivedTotal;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getEstimatedTime() {
        return EstimatedTime;
    }

    public void setEstimatedTime(String EstimatedTime) {
        this.EstimatedTime = EstimatedTime;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int OrderCount) {
        this.OrderCount = OrderCount;
    }

    public String getConsignee() {
        return Consignee;
    }

    public void setConsignee(String Consignee) {
        this.Consignee = Consignee;
    }

    public int getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(int TotalPrice) {
        this.TotalPrice = TotalPrice;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this entity; null until
     * setChildList is called.
     */
    public List<DealerOrderDetailListEntity> getChildList() {
        return ChildList;
    }

    public void setChildList(List<DealerOrderDetailListEntity> ChildList) {
        this.ChildList = ChildList;
    }


}
