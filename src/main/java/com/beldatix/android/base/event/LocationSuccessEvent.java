package com.beldatix.android.base.event;

/**
 * @Description: 通知定位成功事件
 */

public class LocationSuccessEvent {
}
