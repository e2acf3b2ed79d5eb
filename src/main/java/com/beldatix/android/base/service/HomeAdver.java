/*
 * Serializable record of one advertisement item with seven string fields. Each field defaults to
 * an empty string, so an unset field prints as empty rather than null, and toString lists all
 * seven.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class HomeAdver implements Serializable {

    public String title = "";
    public String imgurl = "";
    public String effectived = "";
    public String activityCode = "";
    public String action = "";
    public String desc = "";
    public String order = "";

    @Override
    public String toString() {
        return "HomeAdver [title = " + title + ", imgurl = " + imgurl
                + ", effectived = " + effectived + ", activityCode = "
                + activityCode + ", action = " + action + ", desc = " + desc
                + ", order = " + order + "]";
    }

}
