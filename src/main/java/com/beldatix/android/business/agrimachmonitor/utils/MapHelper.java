/*
 * Both map launchers first check that the target app is installed; if it isn't, they show a toast
 * and return. Otherwise they build that app's URI with the start and end points and send an
 * ACTION_VIEW intent pinned to the app's package. gcj02_To_Bd09 brings AMap positions into Baidu's
 * system before goBaiduMap is called.
 */
package com.beldatix.android.business.agrimachmonitor.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * Hands a drive from a start point to a destination over to an installed map app (AMap or Baidu
 * Map), and converts AMap (GCJ-02) coordinates to Baidu's (BD-09).
 */
public class MapHelper {

    private static final String GD_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * Opens AMap's route planning from (sLat, sLng) to (dLat, dLng), both GCJ-02.
     */
    public static void goGDMap(Activity activity, double sLat, double sLng, double dLat, double dLng) {
        if (!isInstalled(activity, GD_PACKAGE)) {
            Toast.makeText(activity, "请先安装高德地图", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + activity.getPackageName()
                + "&slat=" + sLat + "&slon=" + sLng + "&sname=我的位置"
                + "&dlat=" + dLat + "&dlon=" + dLng + "&dname=终点&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinning the package sends the intent to that map app only, never to a chooser or another
        // app handling the scheme.
        intent.setPackage(GD_PACKAGE);
        activity.startActivity(intent);
    }

    /**
     * Opens Baidu Map's driving directions from (sLat, sLng) to (dLat, dLng), both BD-09.
     */
    public static void goBaiduMap(Activity activity, double sLat, double sLng, double dLat, double dLng) {
        if (!isInstalled(activity, BAIDU_PACKAGE)) {
            Toast.makeText(activity, "请先安装百度地图", Toast.LENGTH_SHORT).show();
            return;
        }
        // coord_type=bd09ll declares both points as BD-09 latitude and longitude, so callers must
        // convert AMap positions first.
        Uri uri = Uri.parse("baidumap://map/direction?origin=latlng:" + sLat + "," + sLng + "|name:我的位置"
                + "&destination=latlng:" + dLat + "," + dLng + "|name:终点"
                + "&coord_type=bd09ll&mode=driving&src=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(BAIDU_PACKAGE);
        activity.startActivity(intent);
    }

    /**
     * GCJ-02 to BD-09.
     *
     * @return {bdLat, bdLng}
     */
    public static double[] gcj02_To_Bd09(double lat, double lng) {
        // Turns the point into polar form, nudges its radius and angle by small sine and cosine
        // terms, then shifts it by fixed offsets. The result comes back latitude first, which
        // callers read as [0] and [1].
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLat, bdLng};
    }

    private static boolean isInstalled(Activity activity, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when no app with that package is
            // installed. That is the only case mapped to false.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
