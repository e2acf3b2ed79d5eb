// Stand-in for the AMap location SDK's AMapLocationClient (a device stand-in): each startLocation
// posts one position report to the listeners on the main looper. The position comes from system
// properties: amap.lat / amap.lng (default 34.62, 112.45, in Henan), amap.province, amap.city,
// amap.district, amap.street, amap.streetNum, amap.aoiName (default blank) and amap.address
// (default: those parts joined); amap.errorCode (default 0) and amap.errorInfo simulate a failure.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    /**
     * The option is stored but never read, so interval and locate-once settings have no effect
     * here, unlike the SDK, which keeps reporting at the option's interval unless set to locate
     * once.
     */
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = currentLocation();
            for (AMapLocationListener l : new ArrayList<>(listeners)) {
                l.onLocationChanged(location);
            }
        }
    };

    /**
     * The context is ignored, unlike the SDK's client, which uses it to reach the device's
     * location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        started = true;
        main.post(report);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("stand-in");
        location.setLatitude(number("amap.lat", 34.62));
        location.setLongitude(number("amap.lng", 112.45));
        location.setTime(System.currentTimeMillis());
        location.errorCode = (int) number("amap.errorCode", 0);
        location.errorInfo = System.getProperty("amap.errorInfo", location.errorCode == 0 ? "success" : "location failed");
        location.province = System.getProperty("amap.province", "");
        location.city = System.getProperty("amap.city", "");
        location.district = System.getProperty("amap.district", "");
        location.street = System.getProperty("amap.street", "");
        location.streetNum = System.getProperty("amap.streetNum", "");
        location.aoiName = System.getProperty("amap.aoiName", "");
        location.address = System.getProperty("amap.address", location.province + location.city
                + location.district + location.street + location.streetNum + location.aoiName);
        return location;
    }

    private static double number(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        return Double.parseDouble(value.trim());
    }
}
