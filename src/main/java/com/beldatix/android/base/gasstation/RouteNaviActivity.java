/*
 * Reads the gps flag and the start and end points. If either point is missing, it shows a message,
 * hides the button and returns early. Otherwise it adds start and end markers and a straight line
 * between them, fits the camera to both, and prints the great-circle distance from distanceKm. The
 * button passes both coordinates to MapHelper.goGDMap. The MapView is created before the early
 * return, so the lifecycle forwarding below always has a map to call.
 */
package com.beldatix.android.base.gasstation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.business.agrimachmonitor.utils.MapHelper;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;

import java.util.Arrays;

/**
 * 路线规划: shows the way from "start" to "end" (AMap coordinates) on the map with the distance
 * between them; with "gps" on, 开始导航 hands the drive over to the navigation app.
 */
@Route(path = "/gasStation/open_route_navi")
public class RouteNaviActivity extends BaseActivity {

    private MapView mapView;
    private LatLng start, end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_navi);
        initTitleBar("路线规划", defaultLeftClickListener);

        boolean gps = getIntent().getBooleanExtra("gps", false);
        NaviLatLng startNavi = getIntent().getParcelableExtra("start");
        NaviLatLng endNavi = getIntent().getParcelableExtra("end");

        mapView = (MapView) findViewById(R.id.route_navi_map);
        // Done before the null check, because onResume, onPause and onDestroy call mapView
        // unconditionally.
        mapView.onCreate(savedInstanceState);
        TextView distanceTv = (TextView) findViewById(R.id.route_navi_distance_tv);
        Button naviBtn = (Button) findViewById(R.id.route_navi_start_btn);

        if (startNavi == null || endNavi == null) {
            distanceTv.setText("缺少起点或终点");
            naviBtn.setVisibility(View.GONE);
            return;
        }
        start = new LatLng(startNavi.getLatitude(), startNavi.getLongitude());
        end = new LatLng(endNavi.getLatitude(), endNavi.getLongitude());

        AMap aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions().position(start).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_start_icon)));
        aMap.addMarker(new MarkerOptions().position(end).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_end_icon)));
        // A straight segment between the two points, not a road route.
        aMap.addPolyline(new PolylineOptions().addAll(Arrays.asList(start, end)).width(8));
        LatLngBounds bounds = new LatLngBounds.Builder().include(start).include(end).build();
        // Fits both points in view with 100 px of padding, so neither marker sits on the edge.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

        // One decimal, for example "直线距离约 111.2 公里" for two points one degree of longitude apart
        // on the equator.
        distanceTv.setText(String.format("直线距离约 %.1f 公里", distanceKm(start, end)));
        // Without gps the route is only shown and the button is hidden.
        naviBtn.setVisibility(gps ? View.VISIBLE : View.GONE);
        naviBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapHelper.goGDMap(RouteNaviActivity.this, start.latitude, start.longitude, end.latitude, end.longitude);
            }
        });
    }

    /**
     * Great-circle distance on a sphere of the earth's mean radius.
     */
    static double distanceKm(LatLng a, LatLng b) {
        // Earth's mean radius in km.
        double r = 6371.0088;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        // Haversine term; for (0,0) to (0,1), dLng is about 0.017453 and h is about 7.615e-5.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Clamps sqrt(h) to 1 so rounding near antipodal points cannot make asin return NaN; the
        // example gives 2*6371.0088*0.0087266, about 111.2 km.
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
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
        mapView.onDestroy();
    }
}
