/*
 * Shows service and parts stations near the device's position on an AMap map, lets the user filter
 * them by type, and starts navigation to one of them. onCreate wires the map-type button, starts
 * continuous location through init, and builds the two-item filter grid. Each location fix calls
 * doGetLocation, and the reply arrives in jetDataOnUiThread, which replaces datalist and
 * backUpList. addAMapMarkers redraws markers and camera from datalist, and selectMach narrows
 * datalist from backUpList. Tapping a marker's info window opens a dialog that hands the current
 * and target coordinates to an AMap or Baidu navigation helper.
 */
package com.beldatix.android.base.business.peripheralInformation;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.widget.AlertDialogBottom;
import com.beldatix.android.business.agrimachmonitor.adapter.OverlayMarkersAdapter;
import com.beldatix.android.business.agrimachmonitor.utils.MapHelper;
import com.beldatix.android.business.agrimachmonitor.widget.LatLngUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName ：peripheralInformationActivity
 * @Description : 周边信息
 */

public class peripheralInformationActivity extends
        BaseActivity<PeripheralInformationModel> implements
        AMapLocationListener, AMap.InfoWindowAdapter, View.OnClickListener,
        AMap.OnMarkerClickListener, AMap.OnCameraChangeListener {

    private ArrayList<String> filterList = new ArrayList<>();
    /**
     * Holds the label of the last clicked filter item, which is passed on to selectMach.
     */
    private String fileterType = "服务站";

    private RecyclerView mHintRv;
    public AMapLocationClient mLocationClient = null; //定位发起端
    public AMapLocationListener mLocationListener = new MyAMapLocationListener(); //定位监听器
    public AMapLocationClientOption mLocationOption = null; //定位参数
    /**
     * Locations currently drawn as markers: either the full last reply or a type-filtered subset
     * of backUpList. findDeviceByCode searches only this list.
     */
    private List<LocationBean> datalist = new ArrayList<>();
    /**
     * Full copy of the last reply, kept so a filter click can rebuild datalist without sending a
     * new request.
     */
    private List<LocationBean> backUpList = new ArrayList<>();
    /**
     * Options of the markers added in the last redraw; addAMapMarkers clears and refills it
     * together with the map.
     */
    private ArrayList<MarkerOptions> mMakerOptionsList = new ArrayList<>();
    private ArrayList<MarkerOptions> visibleMarkerOptions = new ArrayList<>();
    /**
     * Filter items in adapter order, so a clicked position reads its label from here.
     */
    private List<PeripheralInformationBean> PeripheralInformationBeanList;
    private MapView njjkMapView;
    private AMap mAMap;
    /**
     * Latest successful fix, used as the navigation start point; null until the first fix with
     * error code 0 arrives.
     */
    private Double Lat;
    private Double Lng;
    private OverlayMarkersAdapter overlayMarkersAdapter;
    private int width;
    private int height;
    private float curZoom;
    private float mLastZoom;

    /**
     * True while the normal map is shown. Each button tap switches the map type, flips this flag,
     * and sets the button text to the other type, the one the next tap switches to.
     */
    private Boolean Flag_Map = true;//定义地图标志
    private Button BtnMap;//定义按钮

    /**
     * resetMarker removes, resets and clears these two together.
     */
    private Marker preAddMarker;
    private Marker preClickMarker;
    private static final int GIRDSIZE = 70;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peripheral_information);
        initScreenSize();
        BtnMap = (Button) findViewById(R.id.peripheral_Map);
        BtnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Flag_Map) {
                    BtnMap.setText("标准地图");
                    mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                    Flag_Map = false;
                } else {
                    BtnMap.setText("卫星地图");
                    mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    Flag_Map = true;
                }
            }
        });

        // initView must look up njjkMapView before initMap can call getMap on it. MapView.onCreate
        // then receives the saved state, as the map SDK requires.
        initView();
        initMap();
        njjkMapView.onCreate(savedInstanceState);
    }

    /**
     * The null check keeps the first AMap and its listeners if this runs again. This activity
     * becomes the info-window adapter, the marker-click listener and the camera-change listener,
     * and zoom buttons and rotation gestures are turned off.
     */
    private void initMap() {
        if (mAMap == null) {
            mAMap = njjkMapView.getMap();//获取AMap
            UiSettings mUiSettings = mAMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            mAMap.setInfoWindowAdapter(this);
            mAMap.setOnMarkerClickListener(this);
            mAMap.setOnCameraChangeListener(this);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
        }
    }

    /**
     * 获取屏幕宽高
     */
    private void initScreenSize() {
        // Reads the default display's metrics, so width and height are in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * mHintRv has to be found before initHintLayout, which attaches the grid adapter to it. init
     * starts the location client from here as well.
     */
    private void initView() {
        //初始化标题
        initTitleBar("周边服务", defaultLeftClickListener);
        njjkMapView = (MapView) findViewById(R.id.peripheral_map);
        //初始化过滤图标、点击监听
        filterList.add("配件站");
        filterList.add("服务站");
        // 获取RecyclerView
        mHintRv = (RecyclerView) findViewById(R.id.peripheral_hint_rv);
        init();
        initHintLayout();
    }


    /**
     * Builds two filter items, 配件站 at position 0 and 服务站 at position 1, in a two-column grid so
     * both sit in one row. A click moves the highlight, rebinds all rows, stores the clicked label
     * and filters the markers by it.
     */
    private void initHintLayout() {
        PeripheralInformationBeanList = new ArrayList<>();
        PeripheralInformationBeanList.add
                (new PeripheralInformationBean("配件站", R.drawable.nj_normal_filter_icon));

        PeripheralInformationBeanList.add
                (new PeripheralInformationBean("服务站", R.drawable.nj_working_filter_icon));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mHintRv.setLayoutManager(gridLayoutManager);
        final PeripheralInformationAdapter hintPeripheraleAdapter = new PeripheralInformationAdapter(PeripheralInformationBeanList);
        mHintRv.setAdapter(hintPeripheraleAdapter);

        //配置类型点击监听
        hintPeripheraleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hintPeripheraleAdapter.setSelectedPos(position);
                hintPeripheraleAdapter.notifyDataSetChanged();
                fileterType = PeripheralInformationBeanList.get(position).getHintName();
                selectMach(fileterType);
            }
        });

    }


    /**
     * Rebuilds datalist from backUpList: 服务站 keeps entries of type 0 and 配件站 keeps type 1, while
     * any other name leaves datalist empty, which ends in the no-results toast. For example, a
     * reply with types 0, 1, 0 gives two markers for 服务站 and one for 配件站. The map is then redrawn,
     * after which resetMarker runs.
     */
    private void selectMach(String filterName) {
        datalist.clear();
        if ("服务站".equals(filterName)) {
            for (int i = 0; i < backUpList.size(); i++) {
                if (backUpList.get(i).getType() == 0)
                    datalist.add(backUpList.get(i));
            }
        } else if ("配件站".equals(filterName)) {
            for (int i = 0; i < backUpList.size(); i++) {
                if (backUpList.get(i).getType() == 1)
                    datalist.add(backUpList.get(i));
            }
        }
        addAMapMarkers();
        resetMarker();
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    /**
     * Fixes reach MyAMapLocationListener, which init registers with the client, not this method.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }

    //定位回调
    private class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            //如果定位回调成功
            if (aMapLocation != null) {
                // Error code 0 marks a successful fix. Any other code is only logged, so the
                // markers from the previous reply stay on the map.
                if (aMapLocation.getErrorCode() == 0) {
                    //获得位置信息
                    Log.d("位置：", aMapLocation.getAddress());
                    Log.d("纬度", String.valueOf(aMapLocation.getLatitude()));
                    Log.d("经度", String.valueOf(aMapLocation.getLongitude()));
                    // Continuous location is on, so every fix sends another request and replaces
                    // the results in backUpList.
                    Lat = aMapLocation.getLatitude();
                    Lng = aMapLocation.getLongitude();
                    doGetLocation(Lat, Lng);
                } else {
                    //错误提示
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            }
        }
    }

    /**
     * 初始化定位
     */
    private void init() {
        // The client is built on the application context, and onDestroy stops and destroys it.
        mLocationClient = new AMapLocationClient(this.getApplicationContext()); //声明Client实例类
        mLocationClient.setLocationListener(mLocationListener);  //设置定位监听
        mLocationOption = new AMapLocationClientOption();    //设置定位参数类
        // 设置定位模式为 AMapLocationMode.Battery_Saving(低功耗模式)，AMapLocationMode.Hight_Accuracy(高精度模式)，还是 AMapLocationMode.Device_Sensors(仅设备模式)。默认为高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(false);// 设置false"单次定位"，true设为单次定位
        mLocationOption.setOnceLocationLatest(true);  // 设置是否等待WIFI刷新，默认false

        //若设置true可以获取当前位置信息（省市县、街道等信息），默认false
        mLocationOption.setNeedAddress(true);
        // 设置是否允许模拟定位。默认false，只在关闭定位缓存时生效。
        mLocationOption.setMockEnable(false);
        // 设置是否开启定位缓存机制。默认true。开启后，会对同一秒内的多次定位请求返回同一个定位结果，等价于关闭后每次都去请求真正的定位。
        mLocationOption.setLocationCacheEnable(false);

        // The options are applied before startLocation, so they hold from the first fix on.
        mLocationClient.setLocationOption(mLocationOption); //设置定位参数
        mLocationClient.startLocation(); // 启动定位
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Returning false leaves marker taps to the map's default handling, which shows the info
     * window built by getInfoWindow.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }


    /**
     * Shows a bottom dialog with a cancel row and two navigation rows. lat and lng give the
     * destination as drawn on the AMap map, baidulat and baidulng the same point converted for
     * Baidu. The start point is the stored fix in Lat and Lng. Each row closes the dialog after
     * acting.
     */
    private void showEditProductDialog(double lat, double lng, double baidulat, double baidulng) {
        AlertDialogBottom alertDialogBottom;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        View layout1 = LayoutInflater.from(this).inflate(R.layout
                .dialog_devicedetailsold_map_select, null);

        TextView tv_confirm = (TextView) layout1.findViewById(R.id.tv_confirm);
        RelativeLayout gd_map_rl = (RelativeLayout) layout1.findViewById(R.id.gd_map_rl);
        RelativeLayout baidu_map_rl = (RelativeLayout) layout1.findViewById(R.id.baidu_map_rl);
        TextView title_tv = (TextView) layout1.findViewById(R.id.title_tv);
        tv_confirm.setText("取消");
        tv_confirm.setTextColor(getResources().getColor(R.color.gray_08));
        title_tv.setVisibility(View.GONE);
        alertDialogBottom = new AlertDialogBottom(this, layout1);
        alertDialogBottom.show();

        RelativeLayout rl_sure = (RelativeLayout) layout1.findViewById(R.id.rl_sure);

        rl_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBottom.dissmiss();
            }
        });

        gd_map_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both points come from AMap, so they are passed on without conversion.
                MapHelper.goGDMap(peripheralInformationActivity.this, Lat, Lng, lat, lng);
                alertDialogBottom.dissmiss();
            }
        });

        baidu_map_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current position is converted from GCJ-02 to BD-09 as the start point, while
                // the destination arrives already converted.
                double[] gda = MapHelper.gcj02_To_Bd09(Lat, Lng);
                if (baidulat == 0 && baidulng == 0) {
                    MapHelper.goBaiduMap(peripheralInformationActivity.this, gda[0], gda[1], baidulat, baidulng);
                } else {
                    MapHelper.goBaiduMap(peripheralInformationActivity.this, gda[0], gda[1], baidulat, baidulng);
                }
                alertDialogBottom.dissmiss();
            }
        });


    }


    /**
     * Fills the info window by looking up the marker's title in datalist. This works because
     * addAMapMarkers uses each location's organization name as the title. With duplicate names,
     * the first match is shown. Clicking the window reads the marker's position, converts it for
     * Baidu and opens the navigation dialog.
     */
    public void render(final Marker marker, View view) {
        TextView tv1 = (TextView) view.findViewById(R.id.infowindow_TextView1);
        TextView tv2 = (TextView) view.findViewById(R.id.infowindow_TextView2);
        String title = marker.getTitle();
        LocationBean md = findDeviceByCode(title);
        tv1.setText("名称:" + md.getOriganizationName());
        tv2.setText("地址:" + md.getAddress());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarkerOptions markerOptions = marker.getOptions();
                double lat = markerOptions.getPosition().latitude;
                double lng = markerOptions.getPosition().longitude;

                // The destination is converted from GCJ-02 to BD-09 for the Baidu coordinates.
                double[] bd = MapHelper.gcj02_To_Bd09(lat, lng);
                double baidulat = bd[0];
                double baidulng = bd[1];
                showEditProductDialog(lat, lng, baidulat, baidulng);
            }
        });
    }

    /**
     * Linear search by exact name. It stops at the first match and returns null when no entry in
     * datalist has that name.
     */
    private LocationBean findDeviceByCode(String code) {
        LocationBean md = null;
        for (int i = 0; i < datalist.size(); i++) {
            if (datalist.get(i).getOriganizationName().equals(code)) {
                md = datalist.get(i);
                break;
            }
        }
        return md;
    }

    /**
     * Holds the last inflated info window; getInfoWindow replaces it on every call.
     */
    View infoWindow = null;

    /**
     * Inflates a new view for each marker so each gets its own text and click listener. Because
     * this returns a non-null view, getInfoContents is not consulted.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        infoWindow = View.inflate(this,
                com.beldatix.android.base.R.layout.layout_map_infowindow, null);

        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Called on every fix. The progress indicator shown here is dismissed in jetDataOnUiThread
     * when the reply arrives. The map keys match the args names declared for getLocations in
     * PeripheralInformationService.
     */
    public void doGetLocation(double Lat, double Lng) {

        showProgress();
        HashMap<String, Object> param = new HashMap<>();
        param.put("Lat", Lat);
        param.put("Lng", Lng);
        Panel.request(myModel(), param,
                PeripheralInformationService.SVC_GET_LOCATION);
    }

    /**
     * Runs on the UI thread after each finished request and handles only the location namespace.
     * datalist becomes the model's list, so the markers show every returned location whatever
     * filter was chosen before, until the next filter click.
     */
    @Override
    public void jetDataOnUiThread(PeripheralInformationModel myModel, String tabName) {
        super.jetDataOnUiThread(myModel, tabName);

        if (tabName.equals(PeripheralInformationService.SVC_GET_LOCATION)) {
            //关闭progress
            dismissProgress();
            datalist = myModel.locationBeans;
            // backUpList is cleared first, so repeated fixes do not add duplicates.
            backUpList.clear();
            backUpList.addAll(datalist);
            addAMapMarkers();
        }
    }

    /**
     * Clears every marker from the map, then adds one marker per datalist entry, titled with its
     * organization name and with its address as snippet. The camera then frames the result: a
     * single entry is centered at a fixed zoom, and several are fitted inside the south-west and
     * north-east bounds from LatLngUtil with 100 pixels of padding. A null or empty datalist
     * leaves the map cleared and shows the no-results toast.
     */
    private void addAMapMarkers() {
        mAMap.clear();
        mMakerOptionsList.clear();
        if (datalist != null && datalist.size() > 0) {
            for (int i = 0; i < datalist.size(); i++) {
                LocationBean markerBean = datalist.get(i);
                LatLng latLng = new LatLng(
                        markerBean.getAmapLat(),
                        markerBean.getAmapLng()
                );

                MarkerOptions markerOptions = new MarkerOptions()
                        .title(markerBean.getOriganizationName())
                        .position(latLng)
                        .snippet(markerBean.getAddress())
                        ;

                mMakerOptionsList.add(markerOptions);
                mAMap.addMarker(markerOptions);
            }
            //缩放比例
            if (datalist.size() == 1) {
                LatLng latLng = new LatLng(datalist.get(0).getAmapLat(),
                        datalist.get(0).getAmapLng());
                CameraUpdate mCameraUpdate;
                // mLastZoom starts at 0, which gives zoom 11; only a value of exactly 11 gives 12.
                if (mLastZoom == 11) {
                    mCameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 12);
                } else {
                    mCameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 11);
                }
                mAMap.moveCamera(mCameraUpdate);
            } else {
                //更新地理围栏
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                        new LatLngBounds(
                                LatLngUtil.getSWPoint1(datalist),
                                LatLngUtil.getNEPoint1(datalist)),//边界数据集合
                        100//四周空出的像素
                ));
            }
        } else {
            showToast("未查询到相关商家");
        }
    }

    /**
     * This and the other lifecycle overrides forward to njjkMapView, as the map SDK requires its
     * MapView to follow the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //重新绘制加载地图
        njjkMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停地图的绘制
        njjkMapView.onPause();
    }

    /**
     * Location is stopped and the client destroyed before the map view. If MapView.onDestroy
     * throws, the exception is caught and finish is called instead of passing it on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        try {
            njjkMapView.onDestroy();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        njjkMapView.onSaveInstanceState(outState);
    }

    /**
     * Acts only when preAddMarker is set, and then expects preClickMarker to be set too. It
     * removes the added marker, makes the other visible again and clears both references.
     */
    private void resetMarker() {
        if (preAddMarker != null) {
            preAddMarker.remove();
            preClickMarker.setVisible(true);
            preAddMarker = null;
            preClickMarker = null;
        }
    }


}
