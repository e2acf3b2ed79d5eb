/*
 * Maps the action strings carried by page-move events to page keys. RedirectEngineFactory then
 * looks those keys up in PageClassLists to get an activity class name. The table is filled once,
 * in a static block, when the class is first used.
 */
package com.beldatix.android.base.pageredirect;

import java.util.HashMap;

/**
 * 原生跳转
 */
public class PageActionLists {
    /**
     * The factory sends an action absent here to the main tab page. A page key present here but
     * not in PageClassLists yields a null class name, which PageEngine's Class.forName rejects and
     * logs.
     */
    public static final HashMap<String, String> maps = new HashMap<>();

    static {
        // Keys and values are separate constants even where the strings match; LOGISTICS_MONITOR,
        // for one, adds a path prefix to its page key.
        maps.put(PageActionContent.ACTION_LOGISTICS_MONITOR, PageDefine.LOGISTICS_MONITOR);
        maps.put(PageActionContent.ACTION_AGRI_MACH_MONITOR, PageDefine.AGRI_MACH_MONITOR);
        maps.put(PageActionContent.ACTION_FINANCING_AGRI_MACH, PageDefine.FINANCING_AGRI_MACH);
        maps.put(PageActionContent.ACTION_WARNING_AND_FAULT, PageDefine.WARNING_AND_FAULT);
        maps.put(PageActionContent.ACTION_FAULT_DICTIONARY, PageDefine.FAULT_DICTIONARY);
        maps.put(PageActionContent.ACTION_LOAN_BUY_CAR, PageDefine.LOAN_BUY_CAR);
        maps.put(PageActionContent.ACTION_REPERTORY_MANAGE, PageDefine.REPERTORY_MANAGE);
        maps.put(PageActionContent.ACTION_DEALER_MANAGE, PageDefine.DEALER_MANAGE);
        maps.put(PageActionContent.ACTION_PRODUCT_DEBUG, PageDefine.PRODUCT_DEBUG);
        maps.put(PageActionContent.ACTION_CAPTURE_SCAN, PageDefine.CAPTURE_SCAN);
        maps.put(PageActionContent.ACTION_GAS_STATION, PageDefine.GAS_STATION);
        maps.put(PageActionContent.ACTION_SERVICE_STATION, PageDefine.SERVICE_STATION);
        maps.put(PageActionContent.ACTION_UNSOLD_DEVICE_DETAIL, PageDefine.UNSOLD_DEVICE_DETAIL);
        maps.put(PageActionContent.ACTION_SOLD_DEVICE_DETAIL, PageDefine.SOLD_DEVICE_DETAIL);
        maps.put(PageActionContent.ACTION_FAULT_MAINTENANCE, PageDefine.FAULT_MAINTENANCE);
        maps.put(PageActionContent.ACTION_ONE_KEY_REPAIR, PageDefine.ONE_KEY_REPAIR);
        maps.put(PageActionContent.ACTION_RECEIVE_ORDER, PageDefine.RECEIVE_ORDER);
        maps.put(PageActionContent.ACTION_DEALER_ORDER_MANAGER, PageDefine.DEALER_ORDER_MANAGER);
        maps.put(PageActionContent.ACTION_SUB_SOILING_BUREAU_DETAIL,PageDefine.SUB_SOILING_BUREAU_DETAIL);
        maps.put(PageActionContent.ACTION_SUB_SOILING_MONITOR,PageDefine.SUB_SOILING_MONITOR);
        maps.put(PageActionContent.ACTION_MAINTENANCE_RECORD,PageDefine.MAINTENANCE_RECORD);
        maps.put(PageActionContent.ACTION_MYAGRIMACH, PageDefine.MYAGRIMACH);
        maps.put(PageActionContent.ACTION_MY_AGRI_MACH_WORKER, PageDefine.MY_AGRI_MACH_WORKER);
        // Listing the common H5 action lets native events name that page directly, besides the
        // non-native path the factory routes there.
        maps.put(PageActionContent.COMMON_H5_PAGE, PageDefine.COMMON_H5_PAGE);
        maps.put(PageActionContent.ACTION_OPERATION_STATISTICS, PageDefine.OPERATION_STATISTICS);
        maps.put(PageActionContent.ACTION_REMOTE_UPGRADE, PageDefine.REMOTE_UPGRADE);
        maps.put(PageActionContent.ACTION_HISTORY_DATA, PageDefine.HISTORY_DATA);
    }
}
