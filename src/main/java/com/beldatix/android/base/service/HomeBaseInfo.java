/*
 * Holds the shared fields of the home-screen entry types as strings that default to empty, so
 * reading a field that was never set gives an empty value rather than null. The subclasses add no
 * fields.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class HomeBaseInfo implements Serializable {

    public String icon = "";
    public String iconName = "";
    public String isNative = "";
    public String action = "";
    public String desc = "";
    public String order = "";
    public String serviceKind = "";
    public String isLogin = "";
    public String detailOrder = "";

    public String homePShowStatus = "";
    public String moreServiceShowStatus = "";

    /**
     * The fixed HomeBaseInfo label is printed for subclasses too, since none of them override this
     * method.
     */
    @Override
    public String toString() {
        return "HomeBaseInfo [icon = " + icon + ", iconName = " + iconName + ", isNative = " + isNative + ", action = "
                + action + ", desc = " + desc + ", order = " + order + ", serviceKind = " + serviceKind + ", isLogin = "
                + isLogin + ", detailOrder = " + detailOrder + ", homePShowStatus = " + homePShowStatus
                + ", moreServiceShowStatus = " + moreServiceShowStatus + "]";
    }

}
