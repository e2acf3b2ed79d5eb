/*
 * Application class that adds nothing to BaseApplication; onCreate only delegates to the base
 * class.
 */
package com.beldatix.android.Enterprice;

import com.beldatix.android.base.base.BaseApplication;

public class EnterpriceApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
