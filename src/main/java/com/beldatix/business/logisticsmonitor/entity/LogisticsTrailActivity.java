/*
 * Fetches the run track of the vehicle carrying one shipment, draws it on an AMap map with start
 * and end markers and a polyline, and replays it with a SmoothMoveMarker. The speed list below the
 * map sets an index into SPEEDS and DURATIONS and restarts the replay. The replay marker exists
 * only after a track of at least two points has arrived, so a speed pick before that only updates
 * the speed text. The map view's lifecycle calls are forwarded from the activity's own.
 */
package com.beldatix.business.logisticsmonitor.entity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.pageredirect.PageDefine;
import com.beldatix.android.base.service.entity.ProductDebugTrackBean;
import com.beldatix.business.logisticsmonitor.adapter.PlaySpeedSelectAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 物流追踪: the run track of the vehicle carrying one shipment ("id"), drawn on the map and
 * replayed by a moving marker at the speed picked below the map.
 */
@Route(path = PageDefine.LOGISTICS_TRAIL)
public class LogisticsTrailActivity extends BaseActivity<LogisticsTrailModel> {

    /**
     * SPEEDS and DURATIONS are read with the same index, so they must stay the same length and
     * order; for example "4X" at index 2 makes the whole run last 10 seconds.
     */
    private static final List<String> SPEEDS = Arrays.asList("1X", "2X", "4X", "8X");
    /** Seconds the whole replay takes at each speed. */
    private static final int[] DURATIONS = {40, 20, 10, 5};

    private MapView mapView;
    private AMap aMap;
    private TextView infoTv, speedTv;
    private final List<LatLng> points = new ArrayList<>();
    private SmoothMoveMarker smoothMarker;
    /**
     * Index into SPEEDS and DURATIONS, 0 to 3; it starts at 0, the 1X speed.
     */
    private int speed = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_trail);
        initTitleBar("物流追踪", defaultLeftClickListener);
        mapView = (MapView) findViewById(R.id.logistics_trail_map);
        // AMap's MapView must receive the activity's lifecycle calls, beginning with onCreate
        // here; onResume, onPause, onSaveInstanceState and onDestroy below forward the rest.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        infoTv = (TextView) findViewById(R.id.logistics_trail_info_tv);
        speedTv = (TextView) findViewById(R.id.logistics_trail_speed_tv);
        RecyclerView speedRv = (RecyclerView) findViewById(R.id.logistics_trail_speed_rv);
        // One grid column per speed keeps all the speed choices on a single row.
        speedRv.setLayoutManager(new GridLayoutManager(this, SPEEDS.size()));
        PlaySpeedSelectAdapter speedAdapter = new PlaySpeedSelectAdapter(SPEEDS);
        speedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                speed = position;
                replay();
            }
        });
        speedRv.setAdapter(speedAdapter);
        speedTv.setText("回放速度：" + SPEEDS.get(speed));

        showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        Panel.request(myModel(), map, LogisticsTrailService.SVC_GET_LOGISTICS_TRACK);
    }

    @Override
    public void jetDataOnUiThread(LogisticsTrailModel model, String method) {
        super.jetDataOnUiThread(model, method);
        // Replies of other methods are ignored before the progress indicator is touched, so only
        // the track reply hides it.
        if (!method.equals(LogisticsTrailService.SVC_GET_LOGISTICS_TRACK)) {
            return;
        }
        dismissProgress();
        if (model.response != null && model.response.getCode() == 110) {
            showToast(model.response.getDescription());
            return;
        }
        ProductDebugTrackBean bean = model.productDebugTrackBean;
        if (bean == null) {
            return;
        }
        infoTv.setText(bean.getProductName() + " " + bean.getProductVersion() + "  终端编号：" + bean.getDeviceNo());
        points.clear();
        if (bean.getTrackList() != null) {
            for (List<Double> p : bean.getTrackList()) {
                // Each track entry is read as latitude then longitude, its first two values.
                points.add(new LatLng(p.get(0), p.get(1)));
            }
        }
        // Fewer than two points cannot make a line or a movement, so the map is left as it was and
        // only a message is shown.
        if (points.size() < 2) {
            showToast("暂无轨迹数据");
            return;
        }
        // Clears markers and lines of an earlier track before drawing this one.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(points.get(0)).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_start_icon)));
        aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_end_icon)));
        aMap.addPolyline(new PolylineOptions().addAll(points).width(12));
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng p : points) {
            bounds.include(p);
        }
        // Moves the camera so every track point is in view, with a 100 pixel margin inside the
        // map's edges.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        // The replay marker is made only here, after a usable track, which is what the null check
        // in replay relies on.
        smoothMarker = new SmoothMoveMarker(aMap);
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.njzt));
        replay();
    }

    /** Runs the marker from the first point to the last at the chosen speed. */
    private void replay() {
        speedTv.setText("回放速度：" + SPEEDS.get(speed));
        if (smoothMarker == null) {
            return;
        }
        // The points are set again before each start, so every replay, including one from a speed
        // change, runs from the first point to the last.
        smoothMarker.setPoints(points);
        smoothMarker.setTotalDuration(DURATIONS[speed]);
        smoothMarker.startSmoothMove();
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        dismissProgress();
        showToast(errorMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The moving marker is stopped before the map view is destroyed.
        if (smoothMarker != null) {
            smoothMarker.stopMove();
        }
        mapView.onDestroy();
    }
}
