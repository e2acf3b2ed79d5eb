/*
 * Holds one user's bid on an order: identity, contact, price and status, plus two boolean flags,
 * all through plain accessors. It implements Serializable without a serialVersionUID, so the
 * runtime derives one from the class shape. Adding or removing a field therefore makes older
 * serialized copies unreadable.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;

public class GetOwnerBean implements Serializable {

    private int UserId;  //农户 ID
    private String HeadImg;//头像
    /**
     * JobPrice is an int, so a price with a fractional part cannot be stored unless the caller
     * rounds it first.
     */
    private int JobPrice;//报价
    private String UserPhone;//电话
    private int OrderStatus;  //抢单状态
    private String NickName;//昵称
    private String RealName;//真实姓名
    /**
     * IsSelect and IsCancel start false and change only through their setters; nothing ties either
     * flag to OrderStatus.
     */
    private boolean IsSelect;
    private boolean IsCancel;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public int getJobPrice() {
        return JobPrice;
    }

    public void setJobPrice(int jobPrice) {
        JobPrice = jobPrice;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public boolean isIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(boolean isSelect) {
        IsSelect = isSelect;
    }

    public boolean isIsCancel() {
        return IsCancel;
    }

    public void setIsCancel(boolean isCancel) {
        IsCancel = isCancel;
    }
}
