/*
 * Serializable configuration entry. Unlike the home entries, order and kind are ints that default
 * to -1, which lets callers tell an unset value from 0.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class MyCenterBaseConfigInfo implements Serializable {

    public String icon = "";
    public String iconName = "";
    public String isNative = "";
    public String action = "";
    public String desc = "";
    public int order = -1;
    public int kind = -1;
    public String isLogin = "";
    public String identify = "";
    public String amount = "";

    /**
     * kind is printed under the label serviceKind.
     */
    @Override
    public String toString() {
        return "MyCenterBaseConfigInfo [icon = " + icon + ", iconName = "
                + iconName + ", isNative = " + isNative + ", action = "
                + action + ", desc = " + desc + ", order = " + order
                + ", serviceKind = " + kind + ", isLogin = " + isLogin
                + ", identify = " + identify + ", amount = " + amount + "]";
    }

}
