package com.beldatix.android.base.event;

/**
 * @Description: 强制退登
 */

public class ForceLogoutEvent {
}
