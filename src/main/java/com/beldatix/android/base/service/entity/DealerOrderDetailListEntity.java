/*
 * One product row of a dealer order detail, kept as plain fields with direct getters and setters.
 * It has the same fields as DealerOrderItemEntity but is a separate type, so one cannot be passed
 * where the other is expected.
 */
package com.beldatix.android.base.service.entity;

/**
 * 经销商订单详细实体类
 */

public class DealerOrderDetailListEntity {
    private String OrderNo; //订单号
    private String Version; //产品号
    private String PicUrl; //产品图片
    private String ProduceUnitName; //产品名称
    private int ProductNum; //产品数量
    /**
     * Stored on its own; nothing here checks that it stays between 0 and ProductNum.
     */
    private int ReceivedNum; //签收数量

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
