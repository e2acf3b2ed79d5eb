package com.beldatix.android.base.pageredirect;

/**
 * 页面跳转请求码
 */
public interface PageRequestCodeConstants {
    /**
     * 登录重定向请求码
     */
    int REQUEST_PAGE_LOGIN_CODE = 100;
    /**
     * 认证重定向请求码
     */
    int REQUEST_PAGE_AUTHENTICATION_CODE = 101;

}
