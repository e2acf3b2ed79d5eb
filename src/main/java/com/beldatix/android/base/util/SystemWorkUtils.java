/*
 * Reads this app's own version code and version name from PackageManager, and returns null if the
 * package lookup fails. It also adds the translucent-status-bar flag to a window's attributes.
 */
package com.beldatix.android.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class SystemWorkUtils {

    /**
     * Returns the boxed versionCode, or null after NameNotFoundException, so callers that unbox
     * must check for null first.
     */
    public static Integer checkAppVersion(Context context){
         Integer oldCode;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo Info = packageManager.getPackageInfo(context.getPackageName(),0);
            String versionName = Info.versionName;
            oldCode = Info.versionCode;
            return oldCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns versionName, or null on NameNotFoundException.
     */
    public static String checkAppVersionName(Context context){
        Integer oldCode = null;
        String oldVerName;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo Info = packageManager.getPackageInfo(context.getPackageName(),0);
            oldVerName = Info.versionName;
            oldCode = Info.versionCode;
            return oldVerName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 透明状态栏
     * @param window
     */
    public static  void transStatusBar(Window window) {
        // Only on API 19 or higher; the flag is ORed into the existing flags, so flags already set
        // stay set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4全透明状态栏
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }
}
