/*
 * Throttles clicks across the whole app through one static timestamp that every caller shares.
 */
package com.beldatix.android.base.util;

public class ClickUtil {
    /**
     * 上次点击时间
     */
    public static long lastClickTime = 0;
    /**
     * 间隔时间
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * 规定时间间隔是否有效
     */
    public static boolean isValidateClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Only an accepted click moves lastClickTime; clicks at t, t+600 and t+1200 ms give true,
        // false, true (1200 > 1000).
        if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = curClickTime;
        }
        return flag;
    }

}
