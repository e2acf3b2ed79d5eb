/*
 * Shows agricultural machines on an AMap map, merges markers that lie close together on screen
 * into cluster markers, and lets the user filter machines and open a device detail page. onCreate
 * builds the views and the map and then requests data. jetDataOnUiThread stores the list, keeps a
 * full copy in backUpList, adds one marker per machine, moves the camera and fills the parallel
 * name, number and coordinate collections for the statistics screen. Each settled camera move
 * reaches onCameraChangeFinish, which calls resetMarks to redraw the clusters from
 * mMakerOptionsList. Filtering with selectMach rebuilds datalist from backUpList and repeats the
 * marker and cluster passes.
 */
package com.beldatix.android.business.agrimachmonitor;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.beldatix.android.base.widget.ListViewWrapWidth;
import com.beldatix.android.business.agrimachmonitor.adapter.HintMachTypeAdapter;
import com.beldatix.android.business.agrimachmonitor.adapter.OverlayMarkersAdapter;
import com.beldatix.android.business.agrimachmonitor.adapter.PopUpSelectAgriMachAdapter;
import com.beldatix.android.business.agrimachmonitor.entity.MachHintBean;
import com.beldatix.android.business.agrimachmonitor.tractorinformation.TractorInforActivity;
import com.beldatix.android.business.agrimachmonitor.widget.AgriMachMonitorModel;
import com.beldatix.android.business.agrimachmonitor.widget.LatLngUtil;
import com.beldatix.android.business.agrimachmonitor.widget.MarkerCluster;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 农机监控(高德地图)
 */
@Route(path = "open_agriMachMonitor")
public class AgriMachMonitorActivity extends BaseActivity<AgriMachMonitorModel> implements AMap.OnCameraChangeListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnMapClickListener, View.OnClickListener {

    private static final float MINSCOPE = 0;// 缩放最小级别
    private static final int GIRDSIZE = 70;// 聚合范围的大小(指点像素单位距离内的点会被聚合在一起)
    /**
     * dataName, dataNumber, dataLat and dataLng are parallel: ConvertData fills them in datalist
     * order, so index i describes the same machine in all four, and goDataStatisticAct sends them
     * unchanged to TractorInforActivity.
     */
    public ArrayList<String> dataName = new ArrayList<>();
    public ArrayList<String> dataNumber = new ArrayList<>();
    public double[] dataLat;
    public double[] dataLng;
    private MapView njjkMapView;
    private int width;// 屏幕的宽
    private int height;// 屏幕的高
    /**
     * Zoom level at the last settled camera move that was re-clustered. It stays 0 until the first
     * camera settle, and addAMapMarkers also reads it to choose the zoom for a single machine.
     */
    private float mLastZoom;
    /**
     * Machines currently drawn, after filtering. Once a response arrives this field is the model's
     * own list object, so the clear in selectMach empties that list as well.
     */
    private List<AgriMachMonitorBean> datalist = new ArrayList<>();
    /**
     * Full, unfiltered response. selectMach refills datalist only from this list, so filters never
     * lose machines.
     */
    private List<AgriMachMonitorBean> backUpList = new ArrayList<>();
    /**
     * Holds one entry per machine in datalist, titled with the machine code and rebuilt by
     * addAMapMarkers. resetMarks uses it as the input for clustering.
     */
    private ArrayList<MarkerOptions> mMakerOptionsList = new ArrayList<>();// 没有经过聚合的散点
    private ArrayList<String> filterList = new ArrayList<>();
    /**
     * Current filter label. It must equal one of the literal labels, because drawClusterMarker
     * chooses icons by exact string comparison.
     */
    private String fileterType = "全部";
    /**
     * resetMarker acts only when this is set, and then it also uses preClickMarker, so the two
     * must be set and cleared together.
     */
    private Marker preAddMarker;
    private Marker preClickMarker;
    private AMap mAMap;
    private PopupWindow selectPopupWindow;
    private View mContentView;
    private ListViewWrapWidth warpListView;
    private PopUpSelectAgriMachAdapter popUpWindowAdapter;
    private Button BtnMap;
    /**
     * True while the standard map is shown. The button then offers the satellite view, so its text
     * always names the other mode.
     */
    private Boolean Flag_Map = true;
    private float curZoom;
    private LatLng mLastTarget;
    /**
     * Both info-window views are inflated once and reused for every marker. getInfoWindow refills
     * them each time it is called.
     */
    View infoWindow = null;
    View markersInfoWindow = null;
    /**
     * Replaced each time a cluster info window is rendered. The item click listener reads titles
     * from the current adapter's data.
     */
    private OverlayMarkersAdapter overlayMarkersAdapter;

    private List<MachHintBean> machHintBeanList; //机型集合
    private RecyclerView mHintRv;            //提示筛选列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initScreenSize supplies width and height for resetMarks, initView
        // looks up njjkMapView before initMap reads it, and the request goes last so the map and
        // its listeners exist when results arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agri_mach_monitor);
        initScreenSize();
        initView();
        BtnMap = findViewById(R.id.btn_Map);
        BtnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between satellite and standard map type and swaps the button label and
                // the flag together.
                if (Flag_Map) {
                    BtnMap.setText("标准地图");
                    mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);// 卫星地图模式
                    Flag_Map = false;
                } else {
                    BtnMap.setText("卫星地图");
                    mAMap.setMapType(AMap.MAP_TYPE_NORMAL);// 标准地图模式
                    Flag_Map = true;
                }
            }
        });
        initMap();
        njjkMapView.onCreate(savedInstanceState);
        doGetAgriMachData();
    }

    //填充名称、编号与经纬度
    private void ConvertData(List<AgriMachMonitorBean> datalist) {
        // The arrays are reallocated to the new size, but dataName and dataNumber are appended to,
        // so each call adds entries after any that are already there.
        dataLat = new double[datalist.size()];
        dataLng = new double[datalist.size()];
        for (int i = 0; i < datalist.size(); i++) {
            dataName.add(datalist.get(i).getName());
            dataNumber.add(datalist.get(i).getDeviceNo());
            dataLat[i]=datalist.get(i).getAmapLat();
            dataLng[i]=datalist.get(i).getAmapLng();
        }
    }

    private void initMap() {
        // The null check makes a repeated call keep the existing map and its registered listeners.
        if (mAMap == null){
            mAMap = njjkMapView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setInfoWindowAdapter(this);
            mAMap.setOnMarkerClickListener(this);
            mAMap.setOnCameraChangeListener(this);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
        }
    }

    private void initView() {
        initTitleBar(R.string.agriMachMonitor_title, defaultLeftClickListener, AgriMachMonitorActivity.this, R.string.data_statistics_title);
        njjkMapView = findViewById(R.id.enterprice_njjk_map);
        // These labels must match the strings tested in selectMach and drawClusterMarker exactly.
        filterList.add("全部");
        filterList.add("在线");
        filterList.add("离线");
        mHintRv = (RecyclerView) findViewById(R.id.hint_rv);
        initHintLayout();
    }

    //设置上方机型
    private void initHintLayout() {
        machHintBeanList = new ArrayList<MachHintBean>();        //中间机型列表数据
        machHintBeanList.add(new MachHintBean("全部", R.drawable.nj_normal_filter_icon));
        machHintBeanList.add(new MachHintBean("在线", R.drawable.nj_working_filter_icon));
        machHintBeanList.add(new MachHintBean("离线", R.drawable.nj_abuse_filter_icon));
        // Span count 3 places the three filter items in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mHintRv.setLayoutManager(gridLayoutManager);
        HintMachTypeAdapter hintMachTypeAdapter = new HintMachTypeAdapter(machHintBeanList);
        mHintRv.setAdapter(hintMachTypeAdapter);
        hintMachTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped item as selected, redraws the row, then stores the label as the
                // active filter and applies it.
                hintMachTypeAdapter.setSelectedPos(position);
                hintMachTypeAdapter.notifyDataSetChanged();
                fileterType = machHintBeanList.get(position).getHintName();
                selectMach(fileterType);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        njjkMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        njjkMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // If destroying the map view throws, the exception is swallowed and the activity is
            // finished instead.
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

    @Override
    public View getInfoWindow(Marker marker) {

        // Markers titled "聚合点" are clusters and get the grid of members. Any other marker's title
        // is a machine code and gets the single-device view. Returning a full view here means
        // getInfoContents is not consulted.
        if (marker.getTitle().equals("聚合点")){
            if (markersInfoWindow == null) {
                markersInfoWindow = View.inflate(this, R.layout.am_layout_map_overlay_markers, null);
            }
            renderMarkers(marker, markersInfoWindow);
            return markersInfoWindow;
        }else{
            if (infoWindow == null){
                infoWindow = View.inflate(this,R.layout.layout_map_infowindow,null);
            }
            render(marker,infoWindow);
            return infoWindow;
        }
    }

    /**
     * Linear search of datalist by code that returns the first match, or null when nothing
     * matches.
     */
    private AgriMachMonitorBean findDeviceByCode(String code){
        AgriMachMonitorBean bean = null;
        for (int i = 0; i <datalist.size() ; i++) {
            if (datalist.get(i).getCode().equals(code)){
                bean = datalist.get(i);
                break;
            }
        }
        return bean;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public void renderMarkers(final Marker marker,View view){
        RecyclerView markersRv = view.findViewById(R.id.markers_rv);
        // The marker's object was set in resetMarks to the cluster's included MarkerOptions, so
        // this cast relies on that setObject call.
        ArrayList<MarkerOptions> members = (ArrayList<MarkerOptions>) marker.getObject();
        int spanCount;
        // Use at most three columns. With fewer cluster members the span count equals their
        // number.
        if (members.size()>2){
            spanCount=3;
        }else{
            spanCount = members.size();
        }
        markersRv.setLayoutManager(new GridLayoutManager(this,spanCount));
        overlayMarkersAdapter = new OverlayMarkersAdapter(members);
        markersRv.setAdapter(overlayMarkersAdapter);
        overlayMarkersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each member option is titled with a machine code, so the tapped item's title is
                // resolved back to its bean in datalist.
                final AgriMachMonitorBean bean = findDeviceByCode(overlayMarkersAdapter.getData().get(position).getTitle());
                goDeviceDetailAction(bean);
            }
        });
    }

    //获取选择的mark点赋值给infowindow
    public void render(Marker marker, View view) {
        TextView tv1 = (TextView) view.findViewById(R.id.infowindow_TextView1);
        TextView tv2 = (TextView) view.findViewById(R.id.infowindow_TextView2);
        String title = marker.getTitle();
        //跳转页面的数据
        final AgriMachMonitorBean bean = findDeviceByCode(title);
        tv1.setText(bean.getName());
        tv2.setText(title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDeviceDetailAction(bean);
            }
        });
    }

    private void goDeviceDetailAction(AgriMachMonitorBean bean) {
        boolean isSaled = bean.isIsSale();
                String pageAction = "/com/open_sold_device_detail";
            // Opens the detail route with the device number, name and both coordinate pairs. The
            // bean's AMap and second coordinate sets are sent under separate keys.
            ARouter.getInstance()
                    .build(pageAction)
                    .withString("deviceNo", bean.getDeviceNo())
                    .withString("name", bean.getName())
                    .withDouble("lat", bean.getAmapLat())
                    .withDouble("lng", bean.getAmapLng())
                    .withDouble("baiduLat", bean.getBaiDuLat())
                    .withDouble("baiduLng", bean.getBaiDuLng())
                    .navigation();
    }

    public void doGetAgriMachData() {
        this.showProgress();
        // The result comes back as jetDataOnUiThread or handleAbnormalOnUiThread, tagged with the
        // method name "getAgriMachs".
        Panel.request(myModel(), null, "getAgriMachs");
    }

    @Override
    public void jetDataOnUiThread(AgriMachMonitorModel model, String method) {
        super.jetDataOnUiThread(model, method);
        if (method.equals("getAgriMachs")) {
            this.dismissProgress();
            datalist = model.agriMachMonitorBean;
            //备份显示地图散点数据
            backUpList.addAll(datalist);
            addAMapMarkers();
            ConvertData(datalist);
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        if (method.equals("getAgriMachs")) {
            this.dismissProgress();
            showToast(errorMessage);
        }
    }

    private void addAMapMarkers() {
        // Removes every existing overlay and restarts the list of unclustered options, so a filter
        // change never leaves markers for machines that are no longer listed.
        mAMap.clear();
        mMakerOptionsList.clear();
        if (datalist != null && datalist.size() > 0) {
            for (int i = 0; i < datalist.size(); i++) {
                AgriMachMonitorBean markerBean = datalist.get(i);
                LatLng latLng = new LatLng(markerBean.getAmapLat(), markerBean.getAmapLng());
                final MarkerOptions option = new MarkerOptions();
                option.title(markerBean.getCode()).position(latLng);
                mMakerOptionsList.add(option);
                mAMap.addMarker(option);
            }
            // A single point gives no useful bounds, so a fixed zoom is used. If the last settled
            // zoom was already 11, 12 is chosen, so the zoom differs from mLastZoom and
            // onCameraChangeFinish re-clusters.
            if (datalist.size() == 1) {
                LatLng latLng = new LatLng(datalist.get(0).getAmapLat(),datalist.get(0).getAmapLng());
                CameraUpdate cameraUpdate;
                if (mLastZoom==11.0f){
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,12.0f);
                }else{
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,11.0f);
                }
                mAMap.moveCamera(cameraUpdate);
            } else {
                // Fits the camera to the south-west and north-east corners computed from datalist,
                // with 100 px padding.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(LatLngUtil.getSWPoint(datalist),LatLngUtil.getNEPoint(datalist)),100));
            }
        } else {
            showToast("未查询到相关农机");
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // For example, a zoom from 11 to 12 reclusters, and a pan at the same zoom reclusters
        // because the target changes. A settle with the same zoom and target is skipped.
        curZoom = position.zoom;
        // mLastZoom starts at 0, so the first camera settle always clusters. After that,
        // reclustering runs when the zoom level or the map centre changes.
        if (mLastZoom == 0 || mLastZoom != curZoom || !position.target.equals(mLastTarget)) {
            //拖动地图或者放大缩小地图
            resetMarker();
            resetMarks();
            // 这里记录上次地图zoom
            mLastZoom = curZoom;
            mLastTarget = position.target;
        }
    }

    /**
     * 移除上次添加的mark点，并恢复被点击的mark点
     */
    private void resetMarker() {
        // Removes the temporary marker and makes the original clicked marker visible again.
        if (preAddMarker != null) {
            preAddMarker.remove();
            preClickMarker.setVisible(true);
            preAddMarker = null;
            preClickMarker = null;
        }
    }

    /**
     * 初始化屏幕宽和高
     */
    private void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        // Full display size in pixels. resetMarks uses it as the visible-screen test, which is not
        // the map view's own size.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    private ArrayList<MarkerOptions> visibleMarkerOptions = new ArrayList<>();

    /**
     * 展示地图上可见区域范围MarkerList
     */
    private void resetMarks() {
        Projection projection = mAMap.getProjection();
        // 先clear之前屏幕上可见的marker集合，保证数据源实时更新
        visibleMarkerOptions.clear();
        // 循环将mMakerOptionsList中屏幕内的点存放在visibleMarkerOptions集合保证聚合时数据正确
        for (MarkerOptions mo : mMakerOptionsList) {
            // 把经纬度转换为屏幕上的点
            Point point = projection.toScreenLocation(mo.getPosition());
            // A point counts as visible when its screen position lies in the display rectangle,
            // edges included. Off-screen machines are left out of clustering and are not drawn.
            if (point.x >= 0 && point.y >= 0 && point.x <= width
                    && point.y <= height) {
                visibleMarkerOptions.add(mo);
            }
        }
        // 存放聚合的点的集合
        ArrayList<MarkerCluster> markerClusters = new ArrayList<>();
        // 循环当前屏幕上可见的点数量 (重点)
        for (MarkerOptions visibleMarkerOption : visibleMarkerOptions) {
            // Greedy clustering: each visible point joins the first existing cluster whose bounds
            // contain it, otherwise it starts a new cluster. The result depends on list order.
            // With points A, B and C where B is near A and C is far, A starts a cluster, B joins
            // it and C starts a second one.
            if (markerClusters.size() == 0) {
                // 以第一个点创建聚合点
                markerClusters.add(new MarkerCluster(this, visibleMarkerOption,
                        projection, GIRDSIZE));
                continue;
            }
            boolean isIN = false;
            for (MarkerCluster mCluster : markerClusters) {

                // 判断每个散点是否在聚合点范围内(直接判断坐标点关系判断是否在聚合点内（）)（重点）
                if (mCluster.getBounds().contains(visibleMarkerOption.getPosition())) {

                    // 将点加入该聚合点中
                    mCluster.addMarker(visibleMarkerOption);
                    isIN = true;
                    break;
                }
            }
            // 不在任何聚合点范围内则新建聚合点
            if (!isIN) {
                markerClusters.add(new MarkerCluster(this,visibleMarkerOption, projection, GIRDSIZE));
            }
        }
        // 为了使marker在地图上刷新，防止重影 (重点)
        mAMap.clear();
        // 获取设置好属性的mark点并绘制
        for (MarkerCluster markerCluster : markerClusters) {
            MarkerOptions option = markerCluster
                    .setPositionAndIcon();
            // A null option produces no marker. An option not titled "聚合点" is a lone machine and
            // gets its status icon from drawClusterMarker. A cluster marker carries its member
            // list as the object that renderMarkers reads.
            if (null != option) {
                if (!"聚合点".equals(option.getTitle())) {
                    drawClusterMarker(option);
                } else {
                    mAMap.addMarker(markerCluster.getOptions()).setObject(markerCluster.getIncludeMarkers());
                }
            }
        }
    }

    //按筛选类型设置图标并绘制mark点
    public void drawClusterMarker(MarkerOptions options) {
        // Draws the option only when a machine in datalist has a code equal to its title. Under
        // "全部" the first matching test sets the icon. For example, a sold machine with state code
        // 2 and a fault flag gets the repair icon, because the state check comes before the fault
        // check.
        for (int i = 0; i <datalist.size() ; i++) {
            AgriMachMonitorBean bean = datalist.get(i);
            if (options.getTitle().equals(bean.getCode())){
                if ("全部".equals(fileterType)) {
                    if (!bean.isIsSale()) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.nj_unselled_s_icon));
                    } else if (bean.getProductSateCode()==4) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.nj_abuse_s_icon));
                    } else if (bean.isLost()) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.nj_lost_s_icon));
                    } else if (bean.getProductSateCode()==2) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.nj_fixing_s_icon));
                    } else if (bean.getIsFault()==1) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.nj_fault_s_icon));
                    } else if (bean.getIsWarning()==1) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.nj_warning_s_icon));
                    } else if (bean.getWorkState()==1) {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.nj_working_s_icon));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.nj_sold_s_icon));
                    }
                }else if ("在线".equals(fileterType)) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.nj_working_s_icon));
                }else if ("离线".equals(fileterType)) {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.nj_abuse_s_icon));
                }
                mAMap.addMarker(options);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map do its default handling, which shows the info window, and
        // returning true consumes the click. A cluster tapped at maximum zoom shows its member
        // grid. Any other cluster zooms in by one level around itself, for example from 14 to 15,
        // and that camera move re-clusters.
        float currentZoom = mAMap.getCameraPosition().zoom;// 记录当前地图Zoom级别
        // 若当前地图级别已达到最大，且为聚合点，则为显示详细数据，否则，依旧放大1
        if (currentZoom == mAMap.getMaxZoomLevel()
                && "聚合点".equals(marker.getTitle())) {
            return false;
        } else if ("聚合点".equals(marker.getTitle())) {
            // 放大1
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                    marker.getPosition(), 1.0f + currentZoom);
            mAMap.moveCamera(update);
            return true;
        }else {
            return false;
        }
    }



    @Override
    public void onClick(View v) {
        // Both the text and the container on the right of the title open the statistics screen.
        int viewId = v.getId();
        if (viewId==R.id.common_activity_title_right_tv){
            goDataStatisticAct();
        }else if (viewId==R.id.common_activity_title_Right_linLayout){
            goDataStatisticAct();
        }
    }

    private void goDataStatisticAct(){
        // Sends the parallel collections filled by ConvertData. Before data arrives the coordinate
        // arrays are still unset.
        Intent it = new Intent(this,TractorInforActivity.class);
        it.putStringArrayListExtra("TractorName",dataName);//传入名字集合
        it.putStringArrayListExtra("TractorNumber",dataNumber);//传入编号
        it.putExtra("TractorLat",dataLat);//纬度
        it.putExtra("TractorLng",dataLng);//经度
        startActivity(it);
    }

    private void showPopUpWindow(View v){
        // The window is created lazily and the field is reset to null on dismiss or after a
        // selection, so each later call builds a new window and adapter.
        if (selectPopupWindow==null){
            LayoutInflater mLayoutInflater = LayoutInflater.from(this);
            mContentView = mLayoutInflater.inflate(R.layout.popup_enterprise_wlgl, null);
            warpListView = ( ListViewWrapWidth)mContentView.findViewById(R.id.jxs_rv);
            popUpWindowAdapter = new PopUpSelectAgriMachAdapter(this,filterList);
            warpListView.setAdapter(popUpWindowAdapter);
            selectPopupWindow = new PopupWindow(mContentView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        selectPopupWindow.setFocusable(true);
        selectPopupWindow.showAsDropDown(v, 0, 0);
        warpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Applies the tapped label as the filter, shows it in the title bar, closes the
                // window and refreshes the map.
                fileterType = filterList.get(position);
                setTitleRightTextView(fileterType);
                selectPopupWindow.dismiss();
                selectMach(filterList.get(position));
                selectPopupWindow = null;
            }
        });
        selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectPopupWindow = null;
            }
        });
    }

    //筛选图中地图散点
    private void selectMach(String filterName){
        // Rebuilds datalist from backUpList. "在线" keeps workState 1 and "离线" keeps workState 0, so
        // machines with any other workState appear only under "全部".
        datalist.clear();
        if ("全部".equals(filterName)) {
            datalist.addAll(backUpList);
        } else {
            if ("在线".equals(filterName)) {
                for (int i = 0; i < backUpList.size(); i++) {
                    if (backUpList.get(i).getWorkState()==1) {
                        datalist.add(backUpList.get(i));
                    }
                }
            } else if ("离线".equals(filterName)) {
                for (int i = 0; i < backUpList.size(); i++) {
                    if (backUpList.get(i).getWorkState()==0) {
                        datalist.add(backUpList.get(i));
                    }
                }
            }
        }
        // Marker rebuild, camera move, reset and recluster run directly, because the camera may
        // settle on the same zoom and target, and onCameraChangeFinish would then skip
        // re-clustering.
        addAMapMarkers();
        resetMarker();
        resetMarks();
    }
}
