/*
 * Reads the machine's AMap and Baidu coordinates from the page parameters and starts a single
 * high-accuracy AMap fix of the user's position. The three navigation buttons do nothing but warn
 * until that fix has succeeded. onLocationChanged sets located and the current position, and
 * onClick uses that position as the start point. The destination text shows whatever lat and lng
 * hold when onCreate runs, so it is only right if initViewport has filled them by then. The
 * location client is created in onCreate and released in onDestroy.
 */
package com.beldatix.android.business.agrimachmonitor.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.pageredirect.PageDefine;
import com.beldatix.android.business.agrimachmonitor.utils.MapHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;

import java.util.HashMap;

/**
 * 导航到农机: finds the user's position, then guides from there to the machine, either on the
 * in-app route screen or in an installed map app (AMap with the AMap coordinates, Baidu Map with
 * the Baidu ones, or the converted AMap ones when the machine has none).
 */
public class NavigationActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    /**
     * Machine position: lat and lng in AMap coordinates, baiduLat and baiduLng in Baidu's. Each
     * stays 0 when its parameter is missing or not a number.
     */
    private double lat, lng, baiduLat, baiduLng;
    /**
     * Set only by a successful fix. located guards every button, so no route ever starts from 0,
     * 0.
     */
    private double curLat, curLng;
    private boolean located;

    private TextView locationTv;
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        initTitleBar("导航", defaultLeftClickListener);
        TextView destTv = (TextView) findViewById(R.id.navi_dest_tv);
        locationTv = (TextView) findViewById(R.id.navi_location_tv);
        findViewById(R.id.navi_route_rl).setOnClickListener(this);
        findViewById(R.id.navi_gd_rl).setOnClickListener(this);
        findViewById(R.id.navi_baidu_rl).setOnClickListener(this);
        destTv.setText("农机位置：" + lat + ", " + lng);
        locationTv.setText("正在获取当前位置…");
        initLocation();
    }

    @Override
    public void initViewport(HashMap params, com.beldatix.android.base.base.BaseViewModel model) {
        super.initViewport(params, model);
        if (params != null) {
            lat = toDouble(params.get("lat"));
            lng = toDouble(params.get("lng"));
            baiduLat = toDouble(params.get("baidulat"));
            baiduLng = toDouble(params.get("baidulng"));
        }
    }

    /**
     * Accepts any Number, such as Integer or Double, and maps null, strings and other types to 0.
     * A missing Baidu pair therefore reads as 0, 0 and selects the converted AMap fallback in
     * onClick.
     */
    private static double toDouble(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private void initLocation() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix is enough for a start point. Nothing in this class starts another fix after a
        // failure.
        option.setOnceLocation(true);
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success. Any other code, or a null location, leaves located false and
        // the old position untouched.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            curLat = aMapLocation.getLatitude();
            curLng = aMapLocation.getLongitude();
            located = true;
            locationTv.setText("当前位置：" + curLat + ", " + curLng);
        } else {
            locationTv.setText("获取当前位置失败");
        }
    }

    @Override
    public void onClick(View v) {
        if (!located) {
            showToast("获取当前位置失败，请重新定位");
            return;
        }
        int id = v.getId();
        if (id == R.id.navi_route_rl) {
            // The in-app route screen takes GPS mode and both ends as NaviLatLng in AMap
            // coordinates.
            ARouter.getInstance().build(PageDefine.ROUTE_NAVI)
                    .withBoolean("gps", true)
                    .withParcelable("start", new NaviLatLng(curLat, curLng))
                    .withParcelable("end", new NaviLatLng(lat, lng))
                    .navigation();
        } else if (id == R.id.navi_gd_rl) {
            MapHelper.goGDMap(this, curLat, curLng, lat, lng);
        } else if (id == R.id.navi_baidu_rl) {
            // The start is always converted, because the fix is in AMap coordinates while Baidu
            // Map is told both points are BD-09.
            double[] start = MapHelper.gcj02_To_Bd09(curLat, curLng);
            // Both values being 0 is taken to mean the machine has no Baidu coordinates. Its AMap
            // position is then converted the same way as the start.
            if (baiduLat == 0 && baiduLng == 0) {
                double[] end = MapHelper.gcj02_To_Bd09(lat, lng);
                MapHelper.goBaiduMap(this, start[0], start[1], end[0], end[1]);
            } else {
                MapHelper.goBaiduMap(this, start[0], start[1], baiduLat, baiduLng);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopLocation and then onDestroy release the client, and nulling it makes a second pass
        // through here skip the block.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
