/*
 * One product row inside a DealerOrderEntity: order number, product code, picture address, name,
 * ordered quantity and received quantity, each held as a plain field with a direct getter and
 * setter.
 */
package com.beldatix.android.base.service.entity;

/**
 * 经销商订单实体类
 */

public class DealerOrderItemEntity {
    private String OrderNo;
    private String Version;
    private String PicUrl;
    private String ProduceUnitName;
    private int ProductNum;
    /**
     * ProductNum and ReceivedNum are ints that default to 0; no check relates the two, so a
     * received count larger than the ordered count is stored as given.
     */
    private int ReceivedNum;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getProduceUnitName() {
        return ProduceUnitName;
    }

    public void setProduceUnitName(String produceUnitName) {
        ProduceUnitName = produceUnitName;
    }

    public int getProductNum() {
        return ProductNum;
    }

    public void setProductNum(int productNum) {
        ProductNum = productNum;
    }

    public int getReceivedNum() {
        return ReceivedNum;
    }

    public void setReceivedNum(int receivedNum) {
        ReceivedNum = receivedNum;
    }
}
