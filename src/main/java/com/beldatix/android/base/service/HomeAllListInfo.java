/*
 * Serializable container that groups home-screen entries into six typed lists, one for each
 * section. toString prints every list.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeAllListInfo implements Serializable {

    public ArrayList<HomeMaintainServiceInfo> maintainCarService;
    public ArrayList<HomeCommonFuctionInfo> commonFunction;
    public ArrayList<HomeActivityInfo> activity;
    public ArrayList<HomePackagesInfo> packages;
    public ArrayList<HomeMoreServiceInfo> moreService;
    public ArrayList<HomeBannerInfo> banner;

    /**
     * Creates five of the six lists. maintainCarService stays null until it is assigned, so
     * callers must check it before iterating, and toString prints it as null.
     */
    public HomeAllListInfo() {
        banner = new ArrayList<HomeBannerInfo>();
        commonFunction = new ArrayList<HomeCommonFuctionInfo>();
        activity = new ArrayList<HomeActivityInfo>();
        packages = new ArrayList<HomePackagesInfo>();
        moreService = new ArrayList<HomeMoreServiceInfo>();
    }

    @Override
    public String toString() {
        return "HomeAllListInfo [maintainCarService = " + maintainCarService
                + ", commonFunction = " + commonFunction + ", activity = "
                + activity + ", packages = " + packages + ", moreService = "
                + moreService + ", banner = " + banner + "]";
    }

}
