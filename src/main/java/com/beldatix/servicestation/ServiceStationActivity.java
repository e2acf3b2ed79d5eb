/*
 * Shows nearby service stations on an AMap map and lets the user call one or start route
 * navigation to it. A one-shot high-accuracy location fix stores the device position as strings
 * and sends it, with a search scope, to the station-list service. The response arrives in
 * jetDataOnUiThread, replaces the station list, puts one marker per station on the map and shuts
 * the location client down. Tapping a station marker fills the bottom panel from the matching list
 * entry and records selectedIndex, which the navigation and phone buttons read. Calling a station
 * goes through a confirmation dialog and a runtime CALL_PHONE permission request before dialing.
 */
package com.beldatix.servicestation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.entity.ServiceStationDataBean;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.ta.utdid2.android.utils.StringUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "open_service_station")
public class ServiceStationActivity extends BaseActivity<ServiceStationModel> implements AMap.OnMarkerClickListener, AMapLocationListener {

    private AMap aMap;
    /**
     * Marker for the device's own position, created on the first successful fix. It is not part of
     * wxzMarkers, so tapping it selects no station.
     */
    private Marker mLocationMarker;
    private MapView wxzMapView;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private TextView nameTv,distanceTv;
    //选中的维修站点位下标
    private int selectedIndex = 1;
    private RelativeLayout nextRl,daohangRl;
    /**
     * Last fix as decimal strings, null until the first successful location. getData sends them,
     * and the navigation start point parses them back into doubles.
     */
    private String lng,lat;
    /**
     * Stations from the latest response, replaced rather than appended by loadSuccess. Positions
     * in wxzMarkers map back to entries here by index.
     */
    private List<ServiceStationDataBean> list = new ArrayList<>();
    private Activity activity;
    private TextView tvTelphone;

    private ImageButton telphoneIb;
    /**
     * Options for every marker ever added. This list is never cleared, so each addMarkersToMap
     * call resubmits earlier entries as well.
     */
    private ArrayList<MarkerOptions> wxzmarkList = new ArrayList<>();
    /**
     * Markers returned by the latest addMarkers call, in the same order as wxzmarkList; used to
     * turn a tapped marker into a list index.
     */
    private List<Marker> wxzMarkers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_station);
        activity = this;
        initView();
        // The MapView must get onCreate with the saved state before initMap fetches its map.
        wxzMapView.onCreate(savedInstanceState);
        initLocation();
        initMap();
        // The navigation button routes from the last fix to the station at selectedIndex. That
        // index starts at 1 and only changes when a station marker is tapped.
        daohangRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double Lat = list.get(selectedIndex).getLat();
                double Lon = list.get(selectedIndex).getLong();
                ARouter.getInstance().build("/gasStation/open_route_navi")
                        .withBoolean("gps", true)    //是否开启GPS
                        .withParcelable("start", new NaviLatLng(Double.valueOf(lat), Double.valueOf(lng)))  //起点
                        .withParcelable("end", new NaviLatLng(Lat, Lon))   //终点
                        .navigation();
            }
        });
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Lat", lat);
        params.put("Lng", lng);
        params.put("Scope", 50);
        Panel.request(myModel(), params, ServiceStationService.SVC_GET_SERVICE_STATION_LIST);
    }

    /**
     * For the station-list call, code 110 in myModel() only shows the response description; any
     * other code loads the list. dismissProgress runs for every method name.
     */
    @Override
    public void jetDataOnUiThread(ServiceStationModel model, String methodName) {
        super.jetDataOnUiThread(model, methodName);
        if (methodName.equals(ServiceStationService.SVC_GET_SERVICE_STATION_LIST)) {
            if (myModel().rspCode == 110) {
                showToast(model.rspDesc);
            } else {
                loadSuccess(model.serviceStationDataBeanList, model);
            }
        }
        dismissProgress();
    }

    /**
     * Takes the list from the model's field rather than from the first parameter. After this first
     * response the location client is stopped and destroyed, so no later fix triggers another
     * request.
     */
    private void loadSuccess(List<ServiceStationDataBean> serviceStationDataBeanList, ServiceStationModel model) {
        list = model.serviceStationDataBeanList;
        if (list.size() == 0) {
            showToast("附近没有维修站");
        } else {
            addMarkersToMap();
        }
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * A failed station-list request shows the service's description text, and the progress
     * indicator is dismissed for every failure.
     */
    @Override
    public void handleAbnormalOnUiThread(String methodName, int rspCode, String rspDesc) {
        super.handleAbnormalOnUiThread(methodName, rspCode, rspDesc);
        if (methodName.equals(ServiceStationService.SVC_GET_SERVICE_STATION_LIST)) {
            showToast(rspDesc);
        }
        dismissProgress();
    }

    /**
     * Asks for a single high-accuracy fix. Results arrive in onLocationChanged because this
     * activity is registered as the listener.
     */
    private void initLocation() {
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Sets the map up only once; a later call finds aMap already set and does nothing.
     */
    private void initMap(){
        if (aMap == null) {
            aMap = wxzMapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            setUpMap();
        }
    }

    /**
     * When this runs from onCreate the station list is still empty, so addMarkersToMap adds no
     * station markers yet.
     */
    private void setUpMap() {
        aMap.setOnMarkerClickListener(this);               //设置点击marker事件监听器
        addMarkersToMap();// 往地图上添加marker
    }

    /**
     * Builds one draggable marker per station with the station icon, in list order, and adds all
     * accumulated options in one call. When a fix is known, the camera then centres on the device
     * at zoom level 8.
     */
    private void addMarkersToMap() {
        Bitmap ic = BitmapFactory.decodeResource(this.getResources(), R.drawable.fix_store_s_icon);
       for (int i = 0; i < list.size(); i++){
           double Lat = list.get(i).getLat();
           double Lng = list.get(i).getLong();
           LatLng latLng = new LatLng(Lat,Lng);
           MarkerOptions markerOptions1 = new MarkerOptions()
                   .icon(BitmapDescriptorFactory.fromBitmap(ic))
                   .position(latLng).draggable(true);
           wxzmarkList.add(markerOptions1);
       }
       // Index i in wxzMarkers corresponds to entry i of wxzmarkList; onMarkerClick relies on this
       // to find the station.
       wxzMarkers = aMap.addMarkers(wxzmarkList, true);
       if (!StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lng)){
           CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), 8);
            aMap.moveCamera(cameraUpdate);
       }

    }

    private void initView(){
        tvTelphone = (TextView)findViewById(R.id.tv_telphone);
        nextRl = (RelativeLayout)findViewById(R.id.Driver_WXZ_foot_RelativeLayout);
        daohangRl = (RelativeLayout) findViewById(R.id.Driver_WXZ_d_RelativeLayout);
        wxzMapView = (MapView)findViewById(R.id.Driver_WXZ_MapView);
        nameTv = (TextView)findViewById(R.id.Driver_WXZ_name_TextView);
        distanceTv = (TextView)findViewById(R.id.Driver_WXZ_distance_TextView);
        telphoneIb = (ImageButton)findViewById(R.id.Driver_WXZ_d_ImageView);
        initTitleBar(R.string.service_station_title, defaultLeftClickListener);
    }


    /**
     * The location client still exists here if no station response arrived, so it is released; the
     * MapView is destroyed last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        wxzMapView.onDestroy();
    }

    /**
     * The MapView has to receive the activity's resume, pause and save-state calls to manage its
     * rendering and state.
     */
    @Override
    public void onResume() {
        super.onResume();
        wxzMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wxzMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        wxzMapView.onSaveInstanceState(outState);
    }

    /**
     * 获取点击对象实现方法
     */
    @Override
    public boolean onMarkerClick(Marker m) {
        // Resolves the tapped marker to a station by its position in wxzMarkers. Markers that are
        // not stations, such as the own-position marker, give -1 and are ignored.
        if(aMap != null){
            int index = wxzMarkers.indexOf(m);
            if (index < 0) {
                return false;
            }
            // The modulo folds repeated markers back onto the list. Because wxzmarkList keeps
            // earlier entries, two loads of 3 stations give 6 markers, and marker 4 maps to
            // station 1.
            selectedIndex =index%list.size();
            nextRl.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(list.get(selectedIndex).getName())){
                nameTv.setText(list.get(selectedIndex).getName());
            }
            if (!StringUtils.isEmpty(list.get(selectedIndex).getAddress())){
                distanceTv.setText(list.get(selectedIndex).getAddress());
            }
            // An empty number clears the text, so dialing never picks up a previously selected
            // station's number.
            if (!StringUtils.isEmpty(list.get(selectedIndex).getFixedTelephone())){
                tvTelphone.setText(list.get(selectedIndex).getFixedTelephone());
            } else {
                tvTelphone.setText("");
            }
            // The listener reads selectedIndex only when pressed, so it always uses the station
            // tapped last.
            telphoneIb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceStationActivity.this.setTelephone(list.get(selectedIndex).getFixedTelephone());
                }
            });


        }
        // Returning false reports the click as not consumed, so the map's own marker handling
        // still runs.
        return false;
    }

    /**
     * Ignores missing or failed fixes. On a good fix it places a centred own-position marker if
     * none exists, stores the coordinates as strings (36.5 becomes "36.5") and requests the nearby
     * stations.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        LatLng curLatLng = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
        // The own-position marker is created once and not repositioned anywhere in this class.
        if(mLocationMarker == null){
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(curLatLng);
            markerOptions.anchor(0.5f,0.5f);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked));
            mLocationMarker = aMap.addMarker(markerOptions);
        }
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                lat = String.valueOf(aMapLocation.getLatitude());
                lng = String.valueOf(aMapLocation.getLongitude());
                getData();
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }


    /**
     * Shows the number in a confirmation dialog. Confirming closes the dialog and asks for
     * CALL_PHONE under request code 100, which listener answers.
     */
    private void setTelephone(String telephone) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_kefu, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText(telephone);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AndPermission.with(activity)
                        .requestCode(100)
                        .permission(Manifest.permission.CALL_PHONE)
                        .callback(listener)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                // 用AndPermission默认对话框
                                AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        }).start();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    //申请权限结果的回调
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Only request code 100, the one setTelephone uses, leads to the call.
            switch (requestCode){
                case 100:
                    CallPhone();
                    break;
            }
        }
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // For code 100, the settings prompt opens with request code 400 only if the user chose
            // not to be asked again; otherwise a denial does nothing.
            switch (requestCode) {
                case 100:
                    // 是否有不再提示并拒绝的权限。
                    if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                        // 用默认的提示语。
                        AndPermission.defaultSettingDialog(activity, 400).show();
                    }
                    break;
            }
        }
    };
    /**
     * Dials the number shown in tvTelphone, which onMarkerClick set to the selected station's
     * phone, the same value setTelephone displayed. The permission is checked again, and the call
     * is skipped without notice when it is not granted.
     */
    @SuppressLint("MissingPermission")
    private void CallPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvTelphone.getText().toString()));
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

}
