/*
 * One dealer order in summary form: number, status code, order time and a ChildList of
 * DealerOrderItemEntity product rows, each held as a plain field with direct accessors.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

/**
 * 经销商订单实体类
 */

public class DealerOrderEntity {

    private String OrderNo;
    /**
     * A plain int code that is 0 until set; no meanings for its values are defined here.
     */
    private int OrderStatus; //订单状态
    private String OrderTime;
    private List<DealerOrderItemEntity> ChildList;

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public List<DealerOrderItemEntity> getChildList() {
        return ChildList;
    }

    public void setChildList(List<DealerOrderItemEntity> ChildList) {
        this.ChildList = ChildList;
    }

}
