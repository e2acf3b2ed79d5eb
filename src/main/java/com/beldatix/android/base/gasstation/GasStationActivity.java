/*
 * onCreate sets up the map and asks for a single location fix. The first good fix sets curLatLng,
 * places the own-position marker, centres the camera and starts an asynchronous keyword search
 * around it. Each search result becomes a marker whose id maps back to its POI in markerPois. A
 * marker tap reads that map to fill the footer and set selected. The navigation row sends the
 * current position and the selected station to the route page through ARouter. The MapView gets
 * every lifecycle callback, and the location client is stopped and released on destroy.
 */
package com.beldatix.android.base.gasstation;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.pageredirect.PageDefine;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.HashMap;
import java.util.List;

/**
 * 加油站: the gas stations around the user's position on the map. Tapping one shows its name,
 * address and distance; 导航 plans the way there.
 */
public class GasStationActivity extends BaseActivity implements AMapLocationListener, AMap.OnMarkerClickListener,
        PoiSearch.OnPoiSearchListener {

    private static final String KEYWORD = "加油站";
    /**
     * Search radius in metres around the fix, so 10000 is 10 km.
     */
    private static final int SEARCH_RADIUS = 10000;

    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient mLocationClient;
    private RelativeLayout footRl;
    private TextView nameTv, addressTv, distanceTv;

    /**
     * Null until the first successful fix; it serves both as the search centre and as the
     * navigation start.
     */
    private LatLng curLatLng;
    /**
     * Set only by taps on station markers, never cleared.
     */
    private PoiItem selected;
    /**
     * Keyed by marker id; the own-position marker is never added, so tapping it finds no POI.
     */
    private final HashMap<String, PoiItem> markerPois = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_station);
        initTitleBar("加油站", defaultLeftClickListener);
        mapView = (MapView) findViewById(R.id.gas_map);
        // The MapView must get onCreate with the saved state before getMap is used further down.
        mapView.onCreate(savedInstanceState);
        footRl = (RelativeLayout) findViewById(R.id.gas_foot_rl);
        nameTv = (TextView) findViewById(R.id.gas_name_tv);
        addressTv = (TextView) findViewById(R.id.gas_address_tv);
        distanceTv = (TextView) findViewById(R.id.gas_distance_tv);
        findViewById(R.id.gas_navi_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation does nothing until there is both a fix and a tapped station.
                if (selected == null || curLatLng == null) {
                    return;
                }
                LatLonPoint p = selected.getLatLonPoint();
                ARouter.getInstance().build(PageDefine.ROUTE_NAVI)
                        .withBoolean("gps", true)
                        .withParcelable("start", new NaviLatLng(curLatLng.latitude, curLatLng.longitude))
                        .withParcelable("end", new NaviLatLng(p.getLatitude(), p.getLongitude()))
                        .navigation();
            }
        });
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMarkerClickListener(this);
        initLocation();
    }

    private void initLocation() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A single fix is requested, so the listener normally fires once per screen.
        option.setOnceLocation(true);
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means a valid fix; on any other code a toast is shown, and no marker or
        // search follows.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            showToast("定位失败，无法查找附近加油站");
            return;
        }
        // Ignores later callbacks so the own-position marker and the search are never duplicated.
        if (curLatLng != null) {
            return;
        }
        curLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        aMap.addMarker(new MarkerOptions().position(curLatLng).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked)));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatLng, 13));
        search();
    }

    private void search() {
        showProgress();
        // The keyword is also the POI type and the city is empty, so only the circular bound
        // limits the area.
        PoiSearch.Query query = new PoiSearch.Query(KEYWORD, KEYWORD, "");
        // Only the first page of up to 30 results is ever requested.
        query.setPageSize(30);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(curLatLng.latitude, curLatLng.longitude), SEARCH_RADIUS));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        dismissProgress();
        // AMap reports a successful search as 1000; any other code, or a null result, ends with a
        // toast and no markers.
        if (rCode != 1000 || result == null) {
            showToast("查找加油站失败");
            return;
        }
        List<PoiItem> pois = result.getPois();
        if (pois == null || pois.isEmpty()) {
            showToast("附近没有加油站");
            return;
        }
        for (PoiItem poi : pois) {
            LatLonPoint p = poi.getLatLonPoint();
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(p.getLatitude(), p.getLongitude()))
                    .title(poi.getTitle())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.fix_store_s_icon)));
            // Remembers which POI each marker stands for, so onMarkerClick can resolve it.
            markerPois.put(marker.getId(), poi);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        PoiItem poi = markerPois.get(marker.getId());
        if (poi == null) {
            // Unknown markers, such as the own position, leave the footer and selection unchanged.
            return false;
        }
        selected = poi;
        footRl.setVisibility(View.VISIBLE);
        nameTv.setText(poi.getTitle());
        addressTv.setText(poi.getSnippet());
        // Distances of 1000 m or more are shown in km with one decimal, so 1500 gives "1.5公里";
        // shorter ones in metres, so 850 gives "850米".
        distanceTv.setText(poi.getDistance() >= 1000
                ? String.format("%.1f公里", poi.getDistance() / 1000f)
                : poi.getDistance() + "米");
        // Returning false keeps the map's default marker handling as well.
        return false;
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
        // The client is stopped before it is destroyed, then nulled so it cannot be used again.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mapView.onDestroy();
    }
}
