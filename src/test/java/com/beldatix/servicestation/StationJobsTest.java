/*
 * Robolectric tests of the map screens: nearby service stations with calling and navigation, gas
 * stations with a route screen, and the logistics list with its track replay. The user's position
 * comes from the AMapLocationClient stub, which reads the amap.lat and amap.lng system properties
 * and otherwise defaults to 34.62, 112.45. Each screen is opened through pageAction intents. The
 * tests then wait until the map holds markers, click them and check the texts and the navigation
 * intents that follow. Navigation and the trail screen are started through the application
 * context, so their intents are read from the application's shadow.
 */
package com.beldatix.servicestation;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.beldatix.android.base.Idle;
import com.beldatix.android.base.R;
import com.beldatix.android.base.gasstation.GasStationActivity;
import com.beldatix.android.base.gasstation.RouteNaviActivity;
import com.beldatix.business.logisticsmonitor.entity.LogisticsMonitorActivity;
import com.beldatix.business.logisticsmonitor.entity.LogisticsTrailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.BackendRule;

import static com.beldatix.android.base.MainTabsJobsTest.session;
import static com.beldatix.android.base.Views.*;
import static com.beldatix.android.base.business.Repair.Screens.pageAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service stations, gas stations and logistics. */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void serviceStationsNearbyCallAndNavigate() {
        // The trailing 0 and 1 passed to session differ only between the station tests and the
        // logistics test.
        session("seed-token-owner", 5, 6, 0);
        ServiceStationActivity a = Robolectric.buildActivity(ServiceStationActivity.class,
                pageAction("open_service_station")).setup().get();
        AMap map = ((MapView) a.findViewById(R.id.Driver_WXZ_MapView)).getMap();
        // The user's marker is added first, so more than one marker means the stations have
        // arrived.
        Idle.until(() -> map.getMarkers().size() > 1);
        List<Marker> ms = map.getMarkers();
        assertEquals(3, ms.size()); // the user's position, then the two stations within 50 km
        assertEquals(8f, map.getCameraPosition().zoom, 0);
        // Clicking a marker fills the bottom card, and the distance field shows the station's
        // address.
        map.clickMarker(ms.get(2));
        assertEquals("孟津会盟农机维修站", text(a, R.id.Driver_WXZ_name_TextView));
        assertEquals("洛阳市孟津区会盟镇政府东200米", text(a, R.id.Driver_WXZ_distance_TextView));
        map.clickMarker(ms.get(1));
        assertEquals("洛阳丰收农机服务站", text(a, R.id.Driver_WXZ_name_TextView));
        assertEquals("0379-65000002", text(a, R.id.tv_telphone));

        // With CALL_PHONE already granted, the confirm button dials at once instead of asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.Driver_WXZ_d_ImageView).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("0379-65000002", ((TextView) call.findViewById(R.id.tv_dialog_content)).getText().toString());
        call.findViewById(R.id.tv_confirm).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0379-65000002", dial.getDataString());

        // The navigation intent carries the station selected last, ms.get(1), as its end point.
        a.findViewById(R.id.Driver_WXZ_d_RelativeLayout).performClick();
        Intent navi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RouteNaviActivity.class.getName(), navi.getComponent().getClassName());
        NaviLatLng end = navi.getParcelableExtra("end");
        assertEquals(34.6605, end.getLatitude(), 1e-9);
        assertEquals(112.453, end.getLongitude(), 1e-9);
    }

    @Test
    public void noServiceStationWithin50Km() {
        session("seed-token-owner", 5, 6, 0);
        // The stub reads these properties on each location report, so the user appears about 1000
        // km from the seeded stations.
        System.setProperty("amap.lat", "45.75"); // Harbin
        System.setProperty("amap.lng", "126.63");
        try {
            ServiceStationActivity a = Robolectric.buildActivity(ServiceStationActivity.class,
                    pageAction("open_service_station")).setup().get();
            Idle.until(() -> "附近没有维修站".equals(ShadowToast.getTextOfLatestToast()));
            // Only the user's own marker is drawn when no station lies within 50 km.
            assertEquals(1, ((MapView) a.findViewById(R.id.Driver_WXZ_MapView)).getMap().getMarkers().size());
        } finally {
            // The properties are cleared in finally so later tests fall back to the default
            // position even if this one fails.
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lng");
        }
    }

    @Test
    public void gasStationsAroundTheUserAndTheWayThere() {
        session("seed-token-owner", 5, 6, 0);
        GasStationActivity a = Robolectric.buildActivity(GasStationActivity.class,
                pageAction("open_gas_station")).setup().get();
        AMap map = ((MapView) a.findViewById(R.id.gas_map)).getMap();
        Idle.until(() -> map.getMarkers().size() > 1);
        // Index 0 is the user, so the first gas station is at index 1.
        Marker gas = map.getMarkers().get(1);
        assertEquals("加油站1", gas.getTitle());
        map.clickMarker(gas);
        assertEquals("加油站1", text(a, R.id.gas_name_tv));
        // The distance is whole metres or kilometres with one decimal, for example 850米 or 1.2公里.
        assertTrue(text(a, R.id.gas_distance_tv).matches("\\d+米|\\d+\\.\\d公里"));

        a.findViewById(R.id.gas_navi_rl).performClick();
        Intent navi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NaviLatLng start = navi.getParcelableExtra("start"), end = navi.getParcelableExtra("end");
        // 34.62 is the default latitude from the location stub, which is the user's position.
        assertEquals(34.62, start.getLatitude(), 1e-9);
        assertEquals(gas.getPosition().latitude, end.getLatitude(), 1e-9);
        RouteNaviActivity route = Robolectric.buildActivity(RouteNaviActivity.class, navi).setup().get();
        assertTrue(text(route, R.id.route_navi_distance_tv).startsWith("直线距离约"));
        // The route map shows two markers, one for the start and one for the destination.
        assertEquals(2, ((MapView) route.findViewById(R.id.route_navi_map)).getMap().getMarkers().size());
    }

    @Test
    public void logisticsShipmentsOfADealerAndTheTrackReplay() {
        // The enterprise session sees shipments from two dealers, two rows in all when unfiltered.
        session("seed-token-enterprise", 1, 2, 1);
        LogisticsMonitorActivity a = Robolectric.buildActivity(LogisticsMonitorActivity.class,
                pageAction("open_logisticsMonitor")).setup().get();
        RecyclerView rv = a.findViewById(R.id.logistics_rv);
        Idle.until(() -> rv.getAdapter().getItemCount() == 2);

        // The popup's list is read when it opens, so it is reopened on each poll until the dealers
        // have loaded, and a stale popup is dismissed before the next try.
        Idle.until(() -> { // the dealer list: 全部经销商 and the two dealers, once they have arrived
            a.findViewById(R.id.common_activity_title_Right_linLayout).performClick();
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (((ListView) p.getContentView().findViewById(R.id.jxs_rv)).getCount() == 3) return true;
            p.dismiss();
            return false;
        });
        ListView dealers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.jxs_rv);
        // Position 0 is the "all dealers" entry, so position 1 is the first real dealer.
        dealers.performItemClick(null, 1, 1); // 洛阳丰收农机销售有限公司
        Idle.until(() -> rv.getAdapter().getItemCount() == 1);
        View row = row(rv, 0);
        assertEquals("YDS0001", ((TextView) row.findViewById(R.id.wl_id_tv)).getText().toString());
        assertEquals("豫C-A1234", ((TextView) row.findViewById(R.id.license_id_tv)).getText().toString());

        row.performClick();
        Intent trail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LogisticsTrailActivity t = Robolectric.buildActivity(LogisticsTrailActivity.class, trail).setup().get();
        AMap map = ((MapView) t.findViewById(R.id.logistics_trail_map)).getMap();
        Idle.until(() -> map.getMarkers().size() == 3);
        assertTrue(text(t, R.id.logistics_trail_info_tv).startsWith("东岳ME904拖拉机"));
        // The replayed track has four points, and the car marker is the third marker on the map.
        assertEquals(4, map.getPolylines().get(0).getPoints().size());
        Marker car = map.getMarkers().get(2);

        RecyclerView speeds = t.findViewById(R.id.logistics_trail_speed_rv);
        row(speeds, 3).performClick(); // 8X: the whole track in 5 s
        assertEquals("回放速度：8X", text(t, R.id.logistics_trail_speed_tv));
        // After 3 of the roughly 5 seconds, the car is still short of the last point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(car.getPosition().latitude < 34.6549); // on its way
        // By 6 seconds the replay has ended and the car rests on the track's last point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(34.6550, car.getPosition().latitude, 1e-9); // at the last point
        assertEquals(112.4470, car.getPosition().longitude, 1e-9);
    }
}
