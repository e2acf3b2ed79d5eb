/*
 * Shows a map with a fixed marker at coordinates passed in the launching Intent, then tracks the
 * device's own position and compass heading against it. onCreate reads the coordinates, gets the
 * map, places that marker, and starts high-accuracy location updates every 2 seconds plus
 * orientation-sensor updates. Each location fix redraws a rotated position marker, and the first
 * fix also frames both points and computes a reference angle with getAngle. Sensor events, handled
 * about once per 500 ms, rotate that marker and, when the heading strays 60 degrees or more from
 * the reference angle, vibrate and show a red warning toast.
 */
package com.beldatix.android.business.agrimachmonitor;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragmentActivity;
import com.beldatix.android.base.util.ToastUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.HashMap;

/**
 * 农机精确定位界面
 */

public class AccurateLocationActivity extends BaseFragmentActivity implements AMapLocationListener,
        SensorEventListener {
    private AMap mMap;
    private LatLng machLatlng;
    private Marker mLocationMarker;
    private Circle mLocationCircle;
    /**
     * Coordinates read from the Intent in getIntentData; they place the fixed marker and are the
     * first point passed to getAngle.
     */
    private double lat;
    private double lng;
    /**
     * Reference angle, set only on the first location fix and compared with the heading in
     * onSensorChanged.
     */
    private double locationAngle;
    private Vibrator mVibrator;

    //传感器管理器
    private SensorManager mSM;
    //当前方向的旋转角度
    private float curDegree = 0f;
    //传感器管理器监听的传感器
    private Sensor mSensor;
    //是否有震动权限
    private boolean hasVibratePermission = true;

    // 声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;
    // 声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;
    // 当前定位位置
    private AMapLocation mCurrentLocation;

    private TextView tv;
    private Toast toast;
    /**
     * Throttle timestamps for onSensorChanged; zero means throttling has not started yet.
     */
    private long startTime;
    private long endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accurate_location);
        // Order matters: the fixed marker needs lat and lng from the Intent and mMap from
        // setUpMapIfNeeded, and location callbacks use both mMap and machLatlng, so location and
        // sensor updates start last.
        getIntentData();
        initView();
        setUpMapIfNeeded();
        addAgriMachMarker();
        initLocation();
        initSensor();
    }

    private void initSensor() {
        //获取传感器管理服务
        mSM = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //方向传感器
        mSensor = mSM.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        //为传感器管理器指定监听器
        //参数1：Listener监听器，需要实现SensorEventListener接口
        //参数2：Sensor传感器类型
        //参数3：传输速度
        //接口类型SensorEventListener里有两个方法：onSensorChanged（）及onAccuracyChanged（）
        mSM.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    private void addAgriMachMarker() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nj_normal_s_icon);
        machLatlng = new LatLng(lat, lng);
        // The returned marker is not kept, so nothing later moves or removes it.
        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position
                (machLatlng).draggable(true);
        markerOptions.zIndex(1);
        mMap.addMarker(markerOptions);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Expects a HashMap stored under this class's simple name, with boxed Double values under
        // "lat" and "lng"; a missing bundle, map or key makes the lookup, cast or unboxing throw.
        HashMap<String, Object> map = (HashMap<String, Object>) bundle.get
                (AccurateLocationActivity.class.getSimpleName());
        lat = (double) map.get("lat");
        lng = (double) map.get("lng");
    }

    private void initView() {
        initTitleBar(R.string.accurate_locate_mach, defaultLeftClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check in setUpMapIfNeeded makes this do nothing once onCreate has set mMap.
        setUpMapIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // A failure while hiding the toast is only logged, so pausing continues.
            ToastUtil.hideToast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client and the sensor listener registration so neither keeps
        // calling into this activity.
        destroyLocation();
        if (mSM != null) {
            mSM.unregisterListener(this);
        }
    }

    /**
     * 判断map是否为空，不为空说明已经初始化过了
     */
    private void setUpMapIfNeeded() {
        // The map is fetched from the fragment with id Petrol_map only while mMap is null, and its
        // zoom buttons are hidden once.
        if (mMap == null) {
            mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.Petrol_map)).getMap();
            mMap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The client is null if initLocation never ran.
        if (null != mLocationClient) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.onDestroy();
        }
    }

    /**
     * 开始定位
     */
    private void initLocation() {
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔
        mLocationOption.setInterval(2000);
        // 初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix; any other fix is ignored.
            if (aMapLocation.getErrorCode() == 0) {// 定位成功回调信息，设置相关消息
                // 定位成功回调信息，设置相关消息
                mCurrentLocation = aMapLocation;
                LatLng curLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The position marker is rebuilt on every fix: an existing one is removed, while a
                // null one means this is the first fix, which alone sets locationAngle and fits
                // the camera to both points with 200 pixels of padding.
                if (mLocationMarker != null) {
                    mLocationMarker.remove();
                } else {
                    locationAngle = getAngle(lat, lng, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude
                            ());
                    LatLngBounds bounds = new LatLngBounds.Builder().include(curLatLng).include(machLatlng).build();
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
                }
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(curLatLng);// 在该位置创建标记
                markerOptions.anchor(0.5F, 0.5F);// 图标中心点在定位位置内
                // curDegree carries the last heading from onSensorChanged, so the rebuilt marker
                // keeps its rotation.
                markerOptions.rotateAngle(curDegree);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked));// 设置定位图标
                mLocationMarker = mMap.addMarker(markerOptions);
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSensorChanged(SensorEvent event) {
        // The first event seeds both times and returns; later events only advance endTime until it
        // is more than 500 ms past startTime, then startTime resets and that one event is handled.
        // Right after that, endTime lies before startTime, so skipping resumes.
        if (startTime == 0 || endTime == 0) {
            startTime = System.currentTimeMillis();
            endTime = System.currentTimeMillis();
        }
        if ((endTime - startTime) > 500) {
            startTime = System.currentTimeMillis();
        } else {
            endTime = System.currentTimeMillis();
            return;
        }
        // No heading work happens until the first fix has created the position marker.
        if (mLocationMarker == null) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // values[0] is the azimuth in degrees; the marker is rotated by 360 minus that value.
            float degree = event.values[0];
            curDegree = 360f - degree;
            mLocationMarker.setRotateAngle(curDegree);
            float curRotateAngle = Math.abs(360f - degree);
            // No alert when the gap is under 60 degrees either directly or across the 0/360 wrap;
            // e.g. heading 350 against reference 20 differs by 330, and 360 - 330 = 30, so this
            // returns.
            if (Math.abs(curRotateAngle - locationAngle) < 60 || (360 - Math.abs(curRotateAngle - locationAngle)) < 60)
                return;
            if (hasVibratePermission) {
                if (mVibrator == null) {
                    mVibrator = (Vibrator) getApplication().getSystemService(
                            Service.VIBRATOR_SERVICE);
                }
                // The pattern waits 100 ms and then vibrates 100 ms, played once because the
                // repeat index is -1.
                mVibrator.vibrate(new long[]{100, 100}, -1);
            }
            try {
                ToastUtil.showRedToast(this, "方向偏离");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Works in radians from both points; equal longitudes return early with 270 when the first
     * latitude is larger, 90 when it is smaller, and -1 for identical points. Otherwise ret1 is an
     * arctangent in degrees that is placed in a quadrant by comparing longitudes and latitudes.
     */
    public double getAngle(double lat1, double lng1, double lat2, double lng2) {
        double w1, j1, w2, j2;
        double What;

        w1 = lat1 / 180 * Math.PI;
        j1 = lng1 / 180 * Math.PI;
        w2 = lat2 / 180 * Math.PI;
        j2 = lng2 / 180 * Math.PI;

        if (j1 == j2) {
            if (w1 > w2) {
                return 270;
            } else if (w1 < w2) {
                return 90;
            }
            return -1;
        }
        double ret = 4 * Math.pow(Math.sin((w1 - w2) / 2), 2)
                - Math.pow(Math.sin((j1 - j2) / 2) * (Math.cos(w1) - Math.cos(w2)), 2);
        ret = Math.sqrt(ret);
        double temp = Math.sin(Math.abs(j1 - j2) / 2) * (Math.cos(w1) + Math.cos(w2));
        double ret1 = Math.atan(ret / temp) / Math.PI * 180;
        // Quadrant example: ret1 = 30 with j1 > j2 and w1 > w2 gives 210; with j1 < j2 and w1 > w2
        // it gives 330.
        if (j1 > j2) {
            if (w1 > w2) {
                What = ret1 + 180;
            } else {
                What = 180 - ret1;
            }
        } else {
            if (w1 > w2) {
                What = 360 - ret1;
            } else {
                What = ret1;
            }
        }

        // The early equal-longitude returns skip this fixed offset of 85. Results above 359 then
        // wrap: 330 + 85 = 415 becomes 55, while 210 + 85 = 295 is kept.
        What += 85;
        if(What > 359){
            What %= 360;
        }

        return What;
    }
}
