package com.beldatix.android.base.event;

/**
 * @Description: 通知定位失败事件
 */

public class LocationFailedEvent {
}
