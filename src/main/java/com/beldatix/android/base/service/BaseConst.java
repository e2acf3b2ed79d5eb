/*
 * Shared static constants: social share credentials, auto-login flags, activity request codes, a
 * service notice text, device certificate states kept as strings rather than numbers, and the
 * VEL_MODEL string.
 */
package com.beldatix.android.base.service;

/**
 * 基础公共变量的实例类
 */
public class BaseConst {

    /**
     * 微信APP ID和APP SECRET
     */
    public static final String WEIXIN_SHARE_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_SHARE_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    /**
     * 登录用到的常量
     */
    public static final int AUTO_LOGIN_01 = 0x01; // 自动登录标志
    public static final int AUTO_LOGIN_02 = 0x02; // 自动登录标志

    /**
     * activity intent request code标志
     */
    public static final int REQUEST_CODE_PERSONAL_INFO_SETTINGS = 1004;
    public static final int REQUEST_MAIN_VELSETTING =1000;
    public static final int REQUEST_VELSETTING =1001;
    public static final int REQUEST_INSSHEET =1002;
    public static final int REQUESTCODE_LOGIN =1003;

    public static final String Service_Upgrade_Desc = "服务正在升级哦！";

    /**
     * 我的设备 车联网证书状态
     */
    public static final String VEL_CERTIFICATION_STATE_ING="2";   //证书状态 审核中
    public static final String VEL_CERTIFICATION_STATE_PASS="3";  //证书状态已通过

    public static final String VEL_MODEL = "VEL_MODEL";

}
