/*
 * Shows one piece of equipment's work trajectory for a chosen day and hour range on an AMap map,
 * and replays it with a sliding icon. A replay click builds start and end timestamps from the
 * picked date and the seek-bar hours. getData sends them, with the equipment code from the launch
 * extras, and the answer comes back through jetDataOnUiThread or handleAbnormalOnUiThread.
 * setUpMap converts every GPS point into mapList (one list per segment) and into the flat
 * lineList, moves the camera to the first point, then posts runnable. runnable adds start and end
 * markers, draws the polyline and starts a slide lasting Nx seconds. While a request is in flight
 * the replay button cannot be clicked, and after a slide starts further replay clicks are ignored
 * for Nx seconds unless the speed is changed.
 */
package com.beldatix.android.business.agrimachmonitor.homeworkTrajectory;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragmentActivity;
import com.beldatix.android.base.service.entity.HWTrajectoryEntity;
import com.beldatix.android.base.util.DateFormatter;
import com.beldatix.android.base.widget.RangeSeekbar;
import com.beldatix.android.business.agrimachmonitor.utils.LatLngUtilsV2;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class HWTrajectoryActivity extends BaseFragmentActivity<HWTrajectoryModel> implements OnDateSetListener {
    /**
     * Filled from the map_color resource array by getColors the first time a non-empty response
     * arrives, then reused.
     */
    private int[] colors;
    private Marker marker = null;
    private TextView dataSelect;
    private RadioGroup radioGroup;
    private RadioButton x1;
    private Button replayButton;
    private FragmentManager fragmentManager;
    private Activity activity;
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private Polyline mPolyline;
    private RangeSeekbar rangeSeekBar;
    private TimePickerDialog dialog;
    /**
     * 定时器
     */
    public Handler timer = new Handler();
    /**
     * 定时器任务
     */
    public Runnable runnable = null;

    /**
     * 画路线
     */
    private ArrayList<ArrayList<LatLng>> mapList = new ArrayList<>();
    /**
     * Every converted point of every segment, joined in order into one route; startMove draws it,
     * slides along it and writes into it through its latLngs alias.
     */
    private ArrayList<LatLng> lineList = new ArrayList<>();
    private ArrayList<LatLng> lineListConvert = new ArrayList<>();

    /**
     * 作业轨迹的数据
     */
    private List<HWTrajectoryEntity[]> datalist = new ArrayList<>();
    //选择的当前的日期
    private long date = 0L;
    // 记录经纬度的值
    private double minLat = 300, maxLat = 0;
    /**
     * Together with the line above, 300 and 0 act as "nothing seen yet" markers, and setCenterData
     * does nothing while minLat or minLng is still 300 or maxLat is still 0.
     */
    private double minLng = 300, maxLng = 0;

    /**
     * Seconds used both as the replay duration and as the window in which another replay click is
     * ignored. x1 is checked before the listener is attached, so Nx starts at x1's 20 seconds.
     */
    int Nx = 20;//默认x1，20秒
    /**
     * Time in milliseconds at which the last slide started; onClick measures the replay throttle
     * window from it.
     */
    private long currentTime;
    private long secondTime;
    /*是否点击了重新播放按钮*/
    private boolean isReStart = true;
    /**
     * Equipment number read from the launch extras and sent as EquipmentNum.
     */
    private String code = "";
    private String reqStartTime;
    private String reqEndTime;
    /**
     * Hour values reported by the range seek bar; the defaults "0" and "24" cover the whole day,
     * and forMatterDate turns them into clock times.
     */
    private String startTime = "0";
    private String endTime = "24";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwtrajectory);
        // Must run before any request because it fills code; it expects the extras to hold a
        // HashMap stored under this class's simple name.
        getIntentData();
        initView();
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)(必须)
        mapView.onCreate(savedInstanceState);
        initDialog();   //加载时间对话框
        initRunnable(); //定时器任务
        // Gets aMap from the map view found in initView; every later drawing call relies on it
        // being set.
        initMap(); //初始化地图
    }
    /**
     * 针对model里面不同请求标志的数据进行处理
     *
     * @param model
     * @param methodName
     */
    @Override
    public void jetDataOnUiThread(HWTrajectoryModel model, String methodName) {
        super.jetDataOnUiThread(model, methodName);
        // Only the trajectory request is handled here; other flags fall through to the base class
        // only.
        if (methodName.equals(HWTrajectoryService.GET_HOMEWORK_TRAJECTORY)) {
            dismissProgress();
            // Re-enables the button that getData disabled, whatever the outcome.
            replayButton.setClickable(true);
            // A rspCode of 110 shows the server's description instead of drawing anything.
            if (myModel().rspCode == 110) {
                showToast(myModel().rspDesc);
            } else {
                // 数据的集合
                datalist = model.hwTrajectoryEntitys;
                if (datalist.size() < 1) {
                    showToast("暂无轨迹数据");
                    return;
                }
                colors = getColors();
                setUpMap(); //  画轨迹
            }
        }
    }

    /**
     * 定时任务
     */

    private void initRunnable() {
        // Posted once per successful load by setUpMap and run on the main thread: markers first,
        // then the animated line.
        runnable = new Runnable() {
            @Override
            public void run() {
                //添加起点和终点
                if (mapList.size() > 0) {
                    drawLine(mapList);
                }
                //检测是否有设置路线
                if (datalist.size() < 1 || lineList.isEmpty()) {
                    return;
                }
                startMove();
            }
        };
    }
    /**
     * The start marker is the first point of the flattened lineList; the end marker is its last
     * point.
     */
    private void drawLine(ArrayList<ArrayList<LatLng>> mapList) {
        if (lineList.isEmpty()) {
            return;
        }
        LatLng endPoint = lineList.get(0);
        if (marker != null) {//marker不为空先销毁
            marker.destroy();
        }
        //添加起点和结束点
        aMap.addMarker(new MarkerOptions().position(lineList.get(0)).title("起点").icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource
                (this.getResources(), R.drawable.marker_start_icon))));

        aMap.addMarker(new MarkerOptions().position(lineList.get(lineList.size() - 1)).title("终点").icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource
                (this.getResources(), R.drawable.marker_end_icon))));
    }

    /**
     * 坐标转换
     *
     * @param sourceLatLng 待转换坐标点
     * @return 返回转换后的坐标点
     */
    public LatLng coordinateConvert(LatLng sourceLatLng) {
        //初始化转换工具
        CoordinateConverter converter = new CoordinateConverter(this);
        // Converts raw GPS coordinates into AMap's coordinate system, so points line up with the
        // base map.
        converter.from(CoordinateConverter.CoordType.GPS);
        //或者 CoordType.GOOGLE, CoordType.MAPBAR, CoordType.MAPABC，CoordType.ALIYUN，
        //CoordType.BAIDU，CoordType.GPS
        //设置需要转换的点
        converter.coord(sourceLatLng);
        //执行转换,并返回点对象
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    /**
     * 平滑移动
     */
    public void startMove() {
        // Adds a new polyline for the whole route on every replay; onClick clears the old overlays
        // with aMap.clear() before each new request.
        addPolylineInPlayGround();
        if (mPolyline == null) {
            showToast("请先设置路线");
            return;
        }
        //获得路线集合
        List<LatLng> latLngs = lineList;
        //设置地图缩放到合适等级
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(LatLngUtilsV2.getSWPoint(mapList),     //获得西南角边界经纬度
                LatLngUtilsV2.getNEPoint(mapList)), 100));     //获得东北角边界经纬度
        //创建平滑移动图标
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
        //设置滑行的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.njzt));
        // drivePoint is the route's own first vertex, so its distance to the first segment is
        // zero, and the slide should start at index 0 and cover the whole route. The set() call
        // writes into lineList itself, because latLngs is the same list.
        LatLng drivePoint = latLngs.get(0);
        //将真实的点转换成线上的点
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, drivePoint);
        latLngs.set(pair.first, drivePoint);
        // subList is a view backed by lineList, not a copy.
        List<LatLng> subList = latLngs.subList(pair.first, latLngs.size());
        //设置滑行的轨迹点
        smoothMarker.setPoints(subList);
        //设置滑行的总时间
        smoothMarker.setTotalDuration(Nx);
        //开始滑行
        smoothMarker.startSmoothMove();
        // Records the start time so onClick can ignore replay clicks until this slide has had Nx
        // seconds.
        currentTime = System.currentTimeMillis();
    }
    private void getIntentData(){
        Bundle bundle=getIntent().getExtras();
        // A missing extras bundle or missing map would throw here, because neither is checked.
        HashMap<String,String> value= (HashMap<String, String>) bundle.get(HWTrajectoryActivity.class.getSimpleName());
         code=value.get("code");
    }
    /**
     * 添加线段
     */
    private void addPolylineInPlayGround() {
        // Uses the same list that startMove slides along, so the drawn line and the slide share
        // their points.
        List<LatLng> latLngs = lineList;
        List<Integer> colorValues = new ArrayList<Integer>();
        List<BitmapDescriptor> realTextureList = new ArrayList<BitmapDescriptor>();

        int[] colorList = new int[]{Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};
        List<BitmapDescriptor> texTextureList = new ArrayList<BitmapDescriptor>();
        texTextureList.add(BitmapDescriptorFactory.fromResource(R.drawable.custtexture));
        List<Integer> texIndexList = new ArrayList<Integer>();
        texIndexList.add(0);
        texIndexList.add(1);
        texIndexList.add(2);
        Random random = new Random();
        for (int i = 0; i < latLngs.size(); i++) {
            colorValues.add(colorList[random.nextInt(3)]);
            realTextureList.add(texTextureList.get(0));
        }
        // Draws the route as one textured, gradient polyline 8 px wide, built from latLngs only.
        mPolyline = aMap.addPolyline(new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                .addAll(latLngs)
                .useGradient(true)//设置是否用渐变颜色绘制Polyline
                .width(8));

    }

    private void initMap() {
        // Guarded so the map and its zoom controls are set up only once.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(true);
        }
    }

    private void initView() {
        initTitleBar("作业轨迹", defaultLeftClickListener);
        fragmentManager = getSupportFragmentManager();
        replayButton = (Button) findViewById(R.id.btn_replay);
        dataSelect = (TextView) findViewById(R.id.hwtrajectory_dataSelect);
        mapView = (MapView) findViewById(R.id.mapView);
        x1 = (RadioButton) findViewById(R.id.hwtrajectory_x1);
        x1.setChecked(true);
        rangeSeekBar = (RangeSeekbar) findViewById(R.id.rangeSeekBar);
        radioGroup = (RadioGroup) findViewById(R.id.hwtrajectory_rg);
        //设置时间梯度
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Higher speeds mean shorter slides: x1 = 20 s, x2 = 15 s, x3 = 10 s, x4 = 5 s.
                if (checkedId == R.id.hwtrajectory_x1) {
                    Nx = 20;
                } else if (checkedId == R.id.hwtrajectory_x2) {
                    Nx = 15;
                } else if (checkedId == R.id.hwtrajectory_x3) {
                    Nx = 10;
                } else if (checkedId == R.id.hwtrajectory_x4) {
                    Nx = 5;
                }
                //设置了时间梯度后设置为重新开始
                isReStart = true;
            }
        });
        //默认选择的当天的日期
         date = System.currentTimeMillis();
         Date currentDate = new Date(date);
         //初始时间
        dataSelect.setText(DateFormatter.getFormattedTime(currentDate, DateFormatter.DateType.yMd, false));
        //时间条发生改变的监听
        rangeSeekBar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onLeftCursorChanged(int id, String progress) {
                // The progress string is used as an hour value; initData pads and formats it
                // later.
                startTime = progress;
            }

            @Override
            public void onRightCursorChanged(int id, String progress) {
                endTime = progress;
            }
        });
    }
    /**
     * 初始化时间对话框
     */
    private void initDialog() {
        // setCallBack(this) routes the picked date to onDateSet; without it the choice would never
        // reach date.
        dialog = new TimePickerDialog.Builder()
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setType(Type.YEAR_MONTH_DAY)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.maincolor))
                .setCallBack(this) //一定要写
                .build();
    }

    /**
     * 画轨迹
     */

    private void setUpMap() {
        // Cleared so that a second load doesn't append its points to the previous route.
        mapList.clear();
        lineList.clear();
        for (int i = 0; i < datalist.size(); i++) {
            mapList.add(new ArrayList<LatLng>());
            for (int j = 0; j < datalist.get(i).length; j++) {
                double Lat = datalist.get(i)[j].getLat();
                // The else-if only updates the maximum when the value is not a new minimum.
                if (Lat < minLat) {
                    minLat = Lat;
                } else if (Lat > maxLat) {
                    maxLat = Lat;
                }

                double Lng = datalist.get(i)[j].getLng();
                if (Lng < minLng) {
                    minLng = Lng;
                } else if (Lng > maxLng) {
                    maxLng = Lng;
                }
                LatLng latLng = new LatLng(Lat, Lng);
                // Each point is converted twice, once for its segment list and once for the flat
                // route.
                mapList.get(i).add(coordinateConvert(latLng));
                lineList.add(coordinateConvert(latLng));
                Log.i("123456", "setUpMap: =========="+lineList.size());
            }
        }
        // 定时器
        if (datalist.size() >= 1) {
            setCenterData();
            // The 10 ms delay makes the drawing run after this response callback has returned on
            // the main thread.
            timer.postDelayed(runnable, 10);//10毫秒后执行runnable里面的程序
        }
    }

    /**
     * 地图的中心点
     */

    private void setCenterData() {
        if (minLat == 300 || maxLat == 0 || minLng == 300) {
            return;
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 默认地图颜色
        // Centres on the first point of the first segment at zoom 16; bounds fitting happens later
        // in startMove.
        if (mapList.size() == 0 || mapList.get(0).size() == 0) return;
        // 飞到起始位置
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapList.get(0).get(0), 16));

    }
    /**
     * 设置线条的颜色
     */

    public int[] getColors() {
        // Loads the array only when nothing is cached yet, so later calls return the same array.
        if (colors == null || (colors != null && colors.length == 0)) {
            colors = getResources().getIntArray(R.array.map_color);
        }
        return colors;

    }


    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.hwtrajectory_dataSelect) {
            // Checks both isAdded and the "day" tag so a second tap cannot show the dialog twice.
            // executePendingTransactions commits the show at once, so a fast second tap already
            // finds the fragment.
            if (!dialog.isAdded() && fragmentManager.findFragmentByTag("day") == null) {
                dialog.show(fragmentManager, "day");
                fragmentManager.executePendingTransactions();
            }
        } else if (id == R.id.btn_replay) {
            //控制了重复点击
            secondTime = System.currentTimeMillis();
            // Example: with Nx = 20 and isReStart false, a click 12 s after the slide started
            // gives 12000 < 20000 and is ignored, while a click at 25 s passes. A click after a
            // speed change passes at once.
            if(secondTime - currentTime >= (Nx * 1000) || isReStart){
                //为整个时间间隔的周期或者设置了时间梯度就可以重新开始
                isReStart = false;
                // Removes the old markers and polyline before the new data is drawn.
                aMap.clear();
                //重新初始化数据
                initData();
            }
        }
    }
    /**
     * 初始化请求数据
     */
    private void initData() {
        //请求前判断是否选择时间
        if (date == 0) {
            showToast("请选择日期");
            return;
        }
        // Example: a picked day with startTime "6" and endTime "24" gives "<day> 06:00:00" and
        // "<day> 23:59:59".
        String initTimer = initTime(new Date(date));
        reqStartTime = initTimer + " " + forMatterDate(startTime);
        reqEndTime = initTimer + " " + forMatterDate(endTime);
        getData();
    }

    /**
     * 格式化日期
     *
     * @return
     */
    private String forMatterDate(String time) {
        // Pads single-digit hours, so "6" becomes "06".
        if (time.length() == 1) {
            time = '0' + time;
        }
        // Hour 24 maps to the last second of the same day rather than to midnight of the next one.
        if ("24".equals(time)) {
            time = "23:59:59";
        } else {
            time = time + ":00:00";
        }
        return time;
    }

    /**
     * 格式化选择的日期
     *
     * @param date
     * @return
     */
    private String initTime(Date date) {
        // Uses the same yMd format as the date label.
        return DateFormatter.getFormattedTime(date, DateFormatter.DateType.yMd, false);

    }
    /**
     * 请求网络数据
     */

    public void getData() {
        // Kept unclickable until jetDataOnUiThread or handleAbnormalOnUiThread re-enables it.
        replayButton.setClickable(false);
        showProgress(); // 开启加载动画
        HashMap<String, Object> Argument = new HashMap<String, Object>();
        Argument.put("EquipmentNum", code);
        Argument.put("StartTime", reqStartTime);
        Argument.put("EndTime", reqEndTime);
        Argument.put("DataType", 1);
        // The answer arrives in jetDataOnUiThread or handleAbnormalOnUiThread under the same flag.
        Panel.request(myModel(), Argument, HWTrajectoryService.GET_HOMEWORK_TRAJECTORY);
        //通过接口回调
    }

    /**
     * 根据请求标志处理异常信息
     *
     * @param methodName
     * @param errorNo
     * @param strMsg
     */
    @Override
    public void handleAbnormalOnUiThread(String methodName, int errorNo, String strMsg) {
        super.handleAbnormalOnUiThread(methodName, errorNo, strMsg);
        if (methodName.equals(HWTrajectoryService.GET_HOMEWORK_TRAJECTORY)) {
            dismissProgress();//关闭加载动画
            // Re-enables replay so the user can retry after an error, and shows the error message.
            if (replayButton != null)
                replayButton.setClickable(true);
            showToast(strMsg);
        }
    }

    /**
     * 时间对话框的监听
     *
     * @param timePickerView
     * @param millseconds
     */

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Only stored here; the request is sent on the next replay click, combined with the
        // seek-bar hours.
        date = millseconds;
        Date currentDate = new Date(millseconds);
        dataSelect.setText(DateFormatter.getFormattedTime(currentDate, DateFormatter.DateType.yMd, false));
    }
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
        aMap.clear();
    }
}
