/*
 * Adds the order number to the shipment record, and is the type the logistics monitor list is
 * parsed into and drawn from.
 */
package com.beldatix.business.logisticsmonitor.entity;

import com.beldatix.android.base.service.entity.LogisticsMonitorBean;

/**
 * One shipment row of the logistics monitor list: the transport record plus its order number.
 */
public class NewLogisticsMonitorBean extends LogisticsMonitorBean {

    private String OrderNo;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }
}
