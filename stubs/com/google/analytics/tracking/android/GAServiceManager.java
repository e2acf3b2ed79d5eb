// Stand-in for Google Analytics v3's GAServiceManager: the hit dispatcher (hits are only kept by
// the stand-in Tracker, so there is nothing to dispatch).
package com.google.analytics.tracking.android;

public class GAServiceManager {

    private static final GAServiceManager INSTANCE = new GAServiceManager();

    private GAServiceManager() {
    }

    public static GAServiceManager getInstance() {
        return INSTANCE;
    }
}
