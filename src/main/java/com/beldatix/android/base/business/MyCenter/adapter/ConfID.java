package com.beldatix.android.base.business.MyCenter.adapter;

/**
 * String constants used as card identifiers; each value is distinct, so a new entry needs a value
 * not already taken.
 */
public class ConfID {
    /**
     * 积分
     */
    public static final String ID_SCORE = "1";
    /**
     * 优惠卷
     */
    public static final String ID_COUPON = "2";
    /**
     * 我的设备 卡片
     */
    public static final String ID_CARS = "3";
    /**
     * 推荐码
     * //TODO 推荐码可以修改，响应的需要添加一个修改推荐码的界面！参考小程序
     */
    public static final String ID_RECOMMEDN_CODE = "4";
    /**
     * 黑匣子
     * //TODO 状态点击进入的界面需要修改
     */
    public static final String ID_BOX = "5";

}
