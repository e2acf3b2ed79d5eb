/*
 * Single-step redirect contract: each engine performs its navigation in move.
 */
package com.beldatix.android.base.pageredirect;

/**
 * 页面跳转接口
 */

public interface RedirectIF {

    void move();
}
