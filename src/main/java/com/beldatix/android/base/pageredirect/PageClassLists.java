/*
 * Maps page keys to fully qualified activity class names, the last step of the action-to-class
 * lookup in RedirectEngineFactory. PageEngine then loads the class by that name. Storing getName()
 * of real class literals keeps each name in step with its class and lets Class.forName load it.
 */
package com.beldatix.android.base.pageredirect;

import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.business.Repair.OneKeyRepairAc;
import com.beldatix.android.base.business.ownersOrder.OwnersOrderAc;
import com.beldatix.android.base.business.receiveOrder.ReceiveOrderAc;
import com.beldatix.android.base.business.splash.SplashActivity;
import com.beldatix.android.base.business.zXing.CaptureActivity;
import com.beldatix.android.base.gasstation.GasStationActivity;
import com.beldatix.android.base.malfunction.MalfunctionAndMaintenanceAc;
import com.beldatix.android.business.agrimachmonitor.AgriMachMonitorActivity;
import com.beldatix.android.business.agrimachmonitor.WorkingArea.WorkingActivity;
import com.beldatix.android.business.agrimachmonitor.historydata.HistoryDataActivity;
import com.beldatix.android.business.agrimachmonitor.remote.RemoteActivity;
import com.beldatix.android.business.loan.LoanActivity;
import com.beldatix.android.business.mymachinehand.MyMachineHandAc;
import com.beldatix.business.logisticsmonitor.entity.LogisticsMonitorActivity;
import com.beldatix.servicestation.MainWebActivity;
import com.beldatix.servicestation.ServiceStationActivity;

import java.util.HashMap;

/**
 * 跳转类型列表
 */
public class PageClassLists {
    /**
     * Public and mutable, and filled in the static block on first use of the class. A page key
     * with no entry here makes the factory pass null as the class name.
     */
    public static HashMap<String,String> hashMap = new HashMap<>();
    static {
        // No action in PageActionLists points at SPLASH_PAGE, so this entry is reached only by
        // code that reads this map directly.
        hashMap.put(PageDefine.SPLASH_PAGE, SplashActivity.class.getName());
        // MAIN_TAB_PAGE is the fallback class for native events whose action is not in
        // PageActionLists.
        hashMap.put(PageDefine.MAIN_TAB_PAGE, MainTabActivity.class.getName());
        hashMap.put(PageDefine.LOGISTICS_MONITOR, LogisticsMonitorActivity.class.getName());
        hashMap.put(PageDefine.AGRI_MACH_MONITOR, AgriMachMonitorActivity.class.getName());
        hashMap.put(PageDefine.FAULT_DICTIONARY, LogisticsMonitorActivity.class.getName());
        hashMap.put(PageDefine.LOAN_BUY_CAR, LoanActivity.class.getName());
        // COMMON_H5_PAGE is the class used for every non-native event, whatever its action.
        hashMap.put(PageDefine.COMMON_H5_PAGE, MainWebActivity.class.getName());
        hashMap.put(PageDefine.CAPTURE_SCAN, CaptureActivity.class.getName());
        hashMap.put(PageDefine.GAS_STATION, GasStationActivity.class.getName());
        hashMap.put(PageDefine.SERVICE_STATION, ServiceStationActivity.class.getName());
        hashMap.put(PageDefine.FAULT_MAINTENANCE, MalfunctionAndMaintenanceAc.class.getName());
        hashMap.put(PageDefine.ONE_KEY_REPAIR, OneKeyRepairAc.class.getName());
        hashMap.put(PageDefine.RECEIVE_ORDER, ReceiveOrderAc.class.getName());
        hashMap.put(PageDefine.DEALER_ORDER_MANAGER, OwnersOrderAc.class.getName());
        hashMap.put(PageDefine.MY_AGRI_MACH_WORKER, MyMachineHandAc.class.getName());
        hashMap.put(PageDefine.OPERATION_STATISTICS, WorkingActivity.class.getName());
        hashMap.put(PageDefine.REMOTE_UPGRADE, RemoteActivity.class.getName());
        hashMap.put(PageDefine.HISTORY_DATA, HistoryDataActivity.class.getName());

    }
}
