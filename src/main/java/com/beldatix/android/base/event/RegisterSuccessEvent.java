/*
 * Carries the user info map after a first-login registration.
 */
package com.beldatix.android.base.event;

import java.util.HashMap;

/**
 * @Description: 初次登陆注册事件
 */

public class RegisterSuccessEvent {
    public HashMap<String,Object> userInfo;
}
