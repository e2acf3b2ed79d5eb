/*
 * Carries a route path, as a uri string, to look up.
 */
package com.beldatix.android.base.event;

/**
 * @Description: 根据注册路由Path查找目标类事件
 */

public class FindRouteEvent {

    public String uri;

}
