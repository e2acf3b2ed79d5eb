/*
 * Robolectric tests drive the machine-monitoring screens against a backend held as a JUnit class
 * rule. They cover the map with its clustered markers and filters, the vehicle list and picker,
 * and the device detail with each screen it opens: trajectory replay, history data, work area,
 * parameters, live state, navigation, maintenance, remote upgrade. They also cover the statistics
 * web board. Static helpers open screens the way the app routes to them (by page action, by an
 * extras map under the screen's simple name, or through ARouter) and turn date wheels and tap rows
 * as a user would. Picker answers are handed back with receiveResult, posted work runs when the
 * main looper is idled, and server answers are awaited with Idle.until.
 */
package com.beldatix.android.business.agrimachmonitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.beldatix.android.base.Idle;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseApplication;
import com.beldatix.android.base.gasstation.RouteNaviActivity;
import com.beldatix.android.business.agrimachmonitor.WorkingArea.WorkingActivity;
import com.beldatix.android.business.agrimachmonitor.WorkingArea.WorkingAreaActivity;
import com.beldatix.android.business.agrimachmonitor.codeinformation.CodeActivity;
import com.beldatix.android.business.agrimachmonitor.deviceParameter.DeviceParameterActivity;
import com.beldatix.android.business.agrimachmonitor.historydata.DisplayActivity;
import com.beldatix.android.business.agrimachmonitor.historydata.HistoryDataActivity;
import com.beldatix.android.business.agrimachmonitor.historydata.MyLineChartView;
import com.beldatix.android.business.agrimachmonitor.historydata.SingleHistoryActivity;
import com.beldatix.android.business.agrimachmonitor.homeworkTrajectory.HWTrajectoryActivity;
import com.beldatix.android.business.agrimachmonitor.machineryState.MachineStateActivity;
import com.beldatix.android.business.agrimachmonitor.maintenance.MaintainDetailsActivity;
import com.beldatix.android.business.agrimachmonitor.navigation.NavigationActivity;
import com.beldatix.android.business.agrimachmonitor.remote.RemoteActivity;
import com.garrilia.baselib.net.ClientAuthStub;
import com.beldatix.android.business.agrimachmonitor.tractorinformation.TractorInforActivity;
import com.beldatix.android.pdf.ShowPdfActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import backend.BackendRule;

import static com.beldatix.android.base.MainTabsJobsTest.session;
import static com.beldatix.android.base.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Machine monitoring: map, vehicle list, device detail and its screens. */
@RunWith(RobolectricTestRunner.class)
public class MonitorJobsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    private static final String OWNER = "seed-token-owner";
    /**
     * Set by vehiclePicker and read by pick; being static it holds only the latest picker request,
     * so pick must follow vehiclePicker for the same screen.
     */
    private static ShadowActivity.IntentForResult lastPick;

    /**
     * The owner session most tests share; the enterprise and dealer tests call session with their
     * own values instead.
     */
    static void owner() {
        session(OWNER, 5, 6, 0);
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible before it
     * is returned.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A screen as its page action (Home tile) opens it. */
    static <T extends Activity> T openByAction(Class<T> type, String action) {
        // A bare Activity hosts the page action; the screen it starts is read from the host's
        // shadow and then built.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseApplication.getInstance().postMoveEvent(true, action, false, false, null, host);
        return open(type, next(host));
    }

    /** A screen as the detail screen opens it (XRouter, one value in its map). */
    static <T extends Activity> T openWith(Class<T> type, String key, Object value) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put(key, value);
        // The map goes under the screen's simple class name, e.g. HWTrajectoryActivity, the same
        // key the device-detail test reads each opened screen's extras from.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(type.getSimpleName(), extras));
    }

    /** The detail screen as the map's info window opens it (ARouter). */
    static EquipmentSoldActivity detail(String deviceNo) {
        // ARouter starts the detail through the application, so its intent is found with routed()
        // on the application's shadow rather than on an activity.
        ARouter.getInstance().build("/com/open_sold_device_detail").withString("deviceNo", deviceNo)
                .withString("name", "东岳LX1004拖拉机").withDouble("lat", 34.75).withDouble("lng", 112.39).navigation();
        EquipmentSoldActivity d = open(EquipmentSoldActivity.class, routed());
        // Waiting until the address ends with 镇, its final part, hands callers a screen whose
        // address is filled in.
        Idle.until(() -> text(d, R.id.enterprise_address).endsWith("镇"));
        return d;
    }

    static Intent next(Activity a) {
        // Null when the activity started nothing, which the unbuilt-button and failed-location
        // checks assert.
        return shadowOf(a).getNextStartedActivity();
    }

    static Intent routed() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String today() {
        // Today as yyyy-MM-dd in the default time zone, the date form the screens print, used to
        // build expected texts.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static void tapRow(ListView rows, int position) {
        // The row view is made by the adapter itself and position doubles as the id, so the
        // screen's item listener gets the same arguments as from a tap.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
    }

    /**
     * Depth-first search for a TextView showing exactly the text; used on the banner, whose text
     * sits somewhere inside its row tree.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones; the unchecked cast means a wrong expected type fails where the caller uses the
        // value.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    static Marker marker(AMap map, String title) {
        // First marker with that title; a null title matches the untitled marker, which in the
        // trajectory test is the one moving during replay.
        for (Marker m : map.getMarkers()) if (title == null ? m.getTitle() == null : title.equals(m.getTitle())) return m;
        return null;
    }

    /** Each marker's title and icon (a drawn count for a cluster). */
    static String icons(AMap map) {
        StringBuilder out = new StringBuilder();
        for (Marker m : map.getMarkers()) {
            // A resource id of 0 is printed as count, otherwise the icon's resource name; entries
            // follow the map's marker order, so assertions on the joined string depend on that
            // order.
            int id = m.getOptions().getIcon().getResourceId();
            out.append(m.getTitle()).append('=').append(id == 0 ? "count"
                    : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)).append(' ');
        }
        return out.toString().trim();
    }

    /** Opens the vehicle picker from the title's right text once the screen has the owner's two machines. */
    static CodeActivity vehiclePicker(Activity screen) {
        // The click is retried until the request lists exactly two numbers in TractorNumber, since
        // the screen loads the owner's machines after it opens and an earlier click lists fewer.
        Idle.until(() -> {
            screen.findViewById(R.id.common_activity_title_right_tv).performClick();
            lastPick = shadowOf(screen).getNextStartedActivityForResult();
            return lastPick.intent.getStringArrayListExtra("TractorNumber").size() == 2;
        });
        assertEquals(1, lastPick.requestCode);
        // The retries may have started several pickers; clearing them leaves later next(screen)
        // calls to see only newer starts.
        shadowOf(screen).clearNextStartedActivities();
        CodeActivity codes = open(CodeActivity.class, lastPick.intent);
        ListView rows = codes.findViewById(R.id.list_view);
        Idle.until(() -> rows.getAdapter().getCount() == 2);
        return codes;
    }

    /** Taps the picker's row and hands its answer back to the screen that opened it. */
    static void pick(Activity screen, CodeActivity codes, int position) {
        tapRow(codes.findViewById(R.id.list_view), position);
        // The tap set the picker's result code and intent; they are delivered against lastPick's
        // intent, so vehiclePicker must have run for this screen just before.
        shadowOf(screen).receiveResult(lastPick.intent, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
    }

    /** Picks a day (and time) in the date picker the view opens, as a user turns its wheels. */
    static void pickDay(FragmentActivity a, int opener, Calendar day) {
        a.findViewById(opener).performClick();
        // The picker fragment, tagged day, is added by a fragment transaction that runs only once
        // the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        View wheels = a.getSupportFragmentManager().findFragmentByTag("day").getView();
        // Calendar months count from 0 while the month wheel counts from 1, so March gives 2 + 1 =
        // 3; hour and minute come from the same Calendar.
        int[] values = {day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH),
                day.get(Calendar.HOUR_OF_DAY), day.get(Calendar.MINUTE)};
        String[] tags = {"year", "month", "day", "hour", "minute"};
        for (int i = 0; i < tags.length; i++) {
            NumberPicker wheel = wheels.findViewWithTag(tags[i]);
            // Wheels the picker lacks are skipped, so date-only and date-and-time pickers share
            // this helper.
            if (wheel != null) wheel.setValue(values[i]);
        }
        wheels.findViewWithTag("sure").performClick();
        // Idling again lets the confirmed choice reach the screen's text before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Calendar day(int offset, int hour) {
        // Seconds and milliseconds keep the current time's values, but pickDay sets nothing below
        // the minute; e.g. day(-1, 0) is yesterday at 00:00.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c;
    }

    @Test
    public void mapShowsClusteredMachinesFiltersAndOpensTheDetail() {
        session("seed-token-enterprise", 1, 2, 1);
        AgriMachMonitorActivity screen = openByAction(AgriMachMonitorActivity.class, "open_agriMachMonitor");
        AMap map = ((MapView) screen.findViewById(R.id.enterprice_njjk_map)).getMap();
        // five machines round Luoyang share one cluster; the one in Zhengzhou stands alone
        Idle.until(() -> map.getMarkers().size() == 2);
        assertEquals("聚合点=count P2023010004=nj_working_s_icon", icons(map));

        row(screen, R.id.hint_rv, 2).performClick();
        // Each filter tap rebuilds the markers through posted work, hence the idle before reading
        // them; the cluster stays while the lone machine changes with the filter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("聚合点=count P2021080006=nj_abuse_s_icon", icons(map));
        row(screen, R.id.hint_rv, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("聚合点=count P2023010004=nj_working_s_icon", icons(map));

        Button type = screen.findViewById(R.id.btn_Map);
        // Each tap toggles the map type, and the button then names the other type it would switch
        // to.
        type.performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals("标准地图", type.getText().toString());
        type.performClick();
        assertEquals(AMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals("卫星地图", type.getText().toString());

        // all again; tapping the cluster zooms in a level at a time until it splits
        row(screen, R.id.hint_rv, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        float zoom = map.getCameraPosition().zoom;
        map.clickMarker(marker(map, "聚合点"));
        // The first tap must raise the zoom by exactly one level; afterwards up to 8 more taps,
        // each followed by an idle, go on until P2021030001 has a marker of its own.
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 1e-6);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 8 && marker(map, "P2021030001") == null; i++) {
            map.clickMarker(marker(map, "聚合点"));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only these two single markers remain after the split, each with its own state icon.
        assertEquals("P2021030001=nj_working_s_icon P2021080006=nj_sold_s_icon", icons(map));
        map.clickMarker(marker(map, "P2021030001"));
        View window = map.getInfoWindowView();
        assertEquals("东岳LX1004拖拉机", text(window, R.id.infowindow_TextView1));
        assertEquals("P2021030001", text(window, R.id.infowindow_TextView2));
        window.performClick();
        // The device number carried to the detail is the T-number, not the P-number shown as the
        // marker title.
        Intent detail = routed();
        assertEquals(EquipmentSoldActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T86000001", detail.getStringExtra("deviceNo"));
        assertEquals("东岳LX1004拖拉机", detail.getStringExtra("name"));
    }

    @Test
    public void vehicleListSearchesByNumberAndOpensTheDetail() {
        owner();
        AgriMachMonitorActivity screen = openByAction(AgriMachMonitorActivity.class, "open_agriMachMonitor");
        AMap map = ((MapView) screen.findViewById(R.id.enterprice_njjk_map)).getMap();
        Idle.until(() -> map.getMarkers().size() == 2);
        screen.findViewById(R.id.common_activity_title_right_tv).performClick();
        TractorInforActivity list = open(TractorInforActivity.class, next(screen));
        ListView rows = list.findViewById(R.id.list_view);
        Idle.until(() -> rows.getAdapter().getCount() == 2);
        ((SearchView) list.findViewById(R.id.searchView)).setQuery("0002", false);
        // setQuery with submit false filters on the text change alone, so the narrowed count can
        // be read at once: 0002 leaves one of the two machines.
        assertEquals(1, rows.getAdapter().getCount());
        tapRow(rows, 0);
        Intent detail = routed();
        assertEquals(EquipmentSoldActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T86000002", detail.getStringExtra("deviceNo"));
        assertEquals("东岳ME904拖拉机", detail.getStringExtra("name"));
    }

    @Test
    public void deviceDetailShowsTheMachineAndEachButtonOpensItsScreen() {
        owner();
        EquipmentSoldActivity d = detail("T86000001");
        assertEquals("东岳LX1004拖拉机", text(d, R.id.enterprise_tractors_name));
        assertEquals("机手：刘大壮", text(d, R.id.enterprise_name));
        assertEquals("当前状态：在线", text(d, R.id.enterprise_device_state));
        // the reverse-geocoded place of the position the server reports
        assertTrue(text(d, R.id.enterprise_address).matches("[\\d.]+,[\\d.]+市[\\d.]+,[\\d.]+区[\\d.]+,[\\d.]+镇"));
        // cells and screens pair by index. The trajectory screen receives the device as code and
        // the others as deviceNo, while the navigation screen's extras (index 5) are not checked.
        int[] cells = {R.id.layout_enterprise_ImageButton1, R.id.layout_enterprise_ImageButton3, R.id.layout_enterprise_ImageButton4,
                R.id.layout_enterprise_ImageButton5, R.id.layout_enterprise_ImageButton6, R.id.layout_enterprise_ImageButton7, R.id.spare_parts};
        Class<?>[] screens = {HWTrajectoryActivity.class, SingleHistoryActivity.class, WorkingAreaActivity.class,
                DeviceParameterActivity.class, MachineStateActivity.class, NavigationActivity.class, ShowPdfActivity.class};
        for (int i = 0; i < cells.length; i++) {
            d.findViewById(cells[i]).performClick();
            Intent opened = next(d);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            HashMap<?, ?> extras = (HashMap<?, ?>) opened.getSerializableExtra(screens[i].getSimpleName());
            if (i != 5) assertEquals("T86000001", extras.get(i == 0 ? "code" : "deviceNo"));
        }
        for (int unbuilt : new int[]{R.id.layout_enterprise_ImageButton2, R.id.remote_upgrade}) {
            // ShadowToast is reset before each tap so the asserted toast comes from this tap, and
            // nothing may start.
            ShadowToast.reset();
            d.findViewById(unbuilt).performClick();
            assertEquals("待开发", toast());
            assertNull(next(d));
        }
    }

    @Test
    public void unsoldDeviceShowsItsParametersAndThePreciseLocation() {
        session("seed-token-dealer", 3, 4, 2);
        // The position passed in as lat and lng is the one the address and the precise-location
        // map show.
        EquipmentUnActivity un = open(EquipmentUnActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EquipmentUnActivity.class).putExtra("deviceNo", "P2024020005").putExtra("lat", 34.659).putExtra("lng", 112.447));
        Idle.until(() -> text(un, R.id.equipment_un_name).length() > 0 && text(un, R.id.equipment_un_address).endsWith("镇"));
        assertEquals("在售", text(un, R.id.equipment_un_state));
        assertEquals("ME904-轮式拖拉机", text(un, R.id.equipment_un_name));
        // The address repeats the point at three precisions: two decimals (34.659 rounds to 34.66,
        // 112.447 to 112.45), as given, then four (34.6590, 112.4470).
        assertEquals("34.66,112.45市34.659,112.447区34.6590,112.4470镇", text(un, R.id.equipment_un_address));
        assertEquals("发动机功率", text(row(un, R.id.equipment_un_recyclerview, 0), R.id.sbcs_key));
        un.findViewById(R.id.accurate_location_tv).performClick();
        AccurateLocationActivity precise = open(AccurateLocationActivity.class, next(un));
        AMap map = ((SupportMapFragment) precise.getSupportFragmentManager().findFragmentById(R.id.Petrol_map)).getMap();
        // the machine, then the user's position; the camera holds both
        Idle.until(() -> map.getMarkers().size() == 2);
        assertEquals(new LatLng(34.659, 112.447), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(34.62, 112.45), map.getMarkers().get(1).getPosition());
        // The camera target's latitude is the two markers' midpoint, (34.659 + 34.62) / 2 =
        // 34.6395, checked to within 0.001.
        assertEquals(34.6395, map.getCameraPosition().target.latitude, 1e-3);
    }

    @Test
    public void trajectoryIsDrawnForTheDayAndHoursAndReplayedAtTheChosenSpeed() {
        owner();
        HWTrajectoryActivity track = openWith(HWTrajectoryActivity.class, "code", "T86000001");
        AMap map = ((MapView) track.findViewById(R.id.mapView)).getMap();
        // today from 9 o'clock: the second run of the day, replayed at x1 in 20 s
        dragTo(track.findViewById(R.id.rangeSeekBar), 9);
        track.findViewById(R.id.btn_replay).performClick();
        Idle.until(() -> marker(map, null) != null);
        // The replay draws the run's 4 points as one polyline, and 起点 sits on its first point.
        assertEquals(4, map.getPolylines().get(0).getPoints().size());
        assertEquals(map.getPolylines().get(0).getPoints().get(0), marker(map, "起点").getPosition());
        LatLng end = marker(map, "终点").getPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        // 19 s of looper time leave the moving marker short of 终点, and one more second brings it
        // there.
        assertNotEquals(end, marker(map, null).getPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(end, marker(map, null).getPosition());

        // yesterday afternoon at x4: 5 s
        pickDay(track, R.id.hwtrajectory_dataSelect, day(-1, 0));
        // The picked day appears in the date field as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day(-1, 0).getTime()), text(track, R.id.hwtrajectory_dataSelect));
        ((RadioButton) track.findViewById(R.id.hwtrajectory_x4)).setChecked(true);
        track.findViewById(R.id.btn_replay).performClick();
        Idle.until(() -> marker(map, null) != null);
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(marker(map, "终点").getPosition(), marker(map, null).getPosition());

        // hours with no work
        dragTo(track.findViewById(R.id.rangeSeekBar), 16);
        ((RadioButton) track.findViewById(R.id.hwtrajectory_x2)).setChecked(true);
        // From 16 o'clock on there is no run, so replay answers with a no-data toast instead of
        // drawing.
        track.findViewById(R.id.btn_replay).performClick();
        Idle.until(() -> "暂无轨迹数据".equals(toast()));
    }

    /** Drags the range bar's cursor nearest to the mark (0..24) onto it. */
    static void dragTo(View bar, int mark) {
        // The bar's 12 dp inset on each side is scaled by density, and the mark maps linearly onto
        // the width between: width 1000 px at density 1 and mark 9 give 12 + 976 × 9 / 24 = 378
        // px.
        float pad = 12 * bar.getResources().getDisplayMetrics().density;
        float x = pad + (bar.getWidth() - 2 * pad) * mark / 24f;
        // A down and an up at the same x, with no move between them.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
    }

    static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The listener is also called directly so the screen has the choice at once, since a
        // Spinner otherwise reports a selection only on a later layout pass.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    @Test
    public void historyDataOfTheDayAndTypeIsListedAndCharted() throws Exception {
        owner();
        SingleHistoryActivity query = openWith(SingleHistoryActivity.class, "deviceNo", "T86000001");
        assertEquals("T86000001", text(query, R.id.history_tractorcode));
        // Type 3 is the one whose rows read 水温.
        choose(query.findViewById(R.id.sp_style), 3);
        query.findViewById(R.id.btn_history).performClick();
        Idle.until(() -> shadowOf(query).peekNextStartedActivity() != null);
        DisplayActivity shown = open(DisplayActivity.class, next(query));
        ListView list = shown.findViewById(R.id.list_view);
        // Five readings come back for today; the chart's private xValues and yValues are read by
        // reflection and match the list, 45 at 08:00 first.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("时间:" + today() + " 08:00;  水温:45", list.getAdapter().getItem(0));
        MyLineChartView chart = shown.findViewById(R.id.mlv_chart);
        assertEquals(Arrays.asList("08:00", "08:15", "08:30", "09:45", "10:00"), field(chart, "xValues"));
        assertEquals(Arrays.asList(45f, 71f, 83f, 86f, 87f), field(chart, "yValues"));

        pickDay(query, R.id.history_dataSelect, day(-3, 0));
        query.findViewById(R.id.btn_history).performClick();
        Idle.until(() -> "未查询到数据！".equals(toast()));
    }

    @Test
    public void historyDataPicksTheMachineFromTheVehicleList() {
        owner();
        HistoryDataActivity query = openByAction(HistoryDataActivity.class, "open_history_data");
        // Row 1 of the picker is the second machine, T86000002.
        pick(query, vehiclePicker(query), 1);
        assertEquals("T86000002", text(query, R.id.history_tractorcode));
        pickDay(query, R.id.history_dataSelect, day(-1, 0));
        choose(query.findViewById(R.id.sp_style), 0);
        query.findViewById(R.id.btn_history).performClick();
        Idle.until(() -> shadowOf(query).peekNextStartedActivity() != null);
        Intent shown = next(query);
        assertEquals(DisplayActivity.class.getName(), shown.getComponent().getClassName());
        // The values go out in data and the labelled rows in str; here two readings from
        // yesterday.
        assertEquals(Arrays.asList("3.2", "0.0"), shown.getStringArrayListExtra("data"));
        assertTrue(shown.getStringArrayListExtra("str").get(1).endsWith(" 15:15;  车速:0.0"));
        // a number typed after the pick is the one asked for
        ((EditText) query.findViewById(R.id.history_tractorcode)).setText("T86000001");
        query.findViewById(R.id.btn_history).performClick();
        Idle.until(() -> shadowOf(query).peekNextStartedActivity() != null);
        assertEquals(Arrays.asList("4.8"), next(query).getStringArrayListExtra("data"));
    }

    @Test
    public void workAreaOfTheMachineBetweenTwoTimesIsShownInMu() {
        owner();
        WorkingAreaActivity area = openWith(WorkingAreaActivity.class, "deviceNo", "T86000001");
        assertEquals("T86000001", text(area, R.id.Tractor_Code));
        pickDay(area, R.id.start_dataSelect, day(0, 8));
        pickDay(area, R.id.stop_dataSelect, day(0, 10));
        // The stop field shows the date and the time to the minute.
        assertEquals(today() + " 10:00", text(area, R.id.stop_dataSelect));
        ((EditText) area.findViewById(R.id.Implement_width)).setText("2.4.1");
        area.findViewById(R.id.btn_WorkingArea).performClick();
        // A width with two dots is refused on the screen before any request.
        assertEquals("机具宽度数据不合法！", toast());
        ((EditText) area.findViewById(R.id.Implement_width)).setText("2.4");
        area.findViewById(R.id.btn_WorkingArea).performClick();
        Idle.until(() -> text(area, R.id.txt_workingArea).endsWith("亩"));
        // Two hours at a width of 2.4 come back as 3.0 mu, printed with two spaces before the
        // unit.
        assertEquals("3.0  亩", text(area, R.id.txt_workingArea));
    }

    @Test
    public void operationStatisticsPicksTheMachineAndChecksTheWidthFirst() {
        owner();
        WorkingActivity stats = openByAction(WorkingActivity.class, "open_operation_statistics");
        CodeActivity codes = vehiclePicker(stats);
        ((SearchView) codes.findViewById(R.id.searchView)).setQuery("0001", false);
        pick(stats, codes, 0);
        assertEquals("T86000001", text(stats, R.id.Tractor_Code));

        EditText width = stats.findViewById(R.id.Implement_width);
        // The width is checked for emptiness first, then for format; a comma decimal and a second
        // dot are both refused.
        stats.findViewById(R.id.btn_WorkingArea).performClick();
        assertEquals("机具宽度不能为空！", toast());
        for (String wrong : new String[]{"2,4", "2.4.1"}) {
            width.setText(wrong);
            stats.findViewById(R.id.btn_WorkingArea).performClick();
            assertEquals("机具宽度数据不合法！", toast());
        }
        // the server's answer to an end before the start
        width.setText("2.4");
        pickDay(stats, R.id.start_dataSelect, day(0, 10));
        pickDay(stats, R.id.stop_dataSelect, day(0, 8));
        stats.findViewById(R.id.btn_WorkingArea).performClick();
        Idle.until(() -> "结束时间不能早于开始时间".equals(toast()));
        pickDay(stats, R.id.start_dataSelect, day(0, 9));
        pickDay(stats, R.id.stop_dataSelect, day(0, 11));
        stats.findViewById(R.id.btn_WorkingArea).performClick();
        Idle.until(() -> text(stats, R.id.txt_workingArea).endsWith("亩"));
        // 09:00 to 11:00 at width 2.4 gives 1.1 mu.
        assertEquals("1.1  亩", text(stats, R.id.txt_workingArea));
        // a number typed after the pick is the one asked for
        ((EditText) stats.findViewById(R.id.Tractor_Code)).setText("T86000003");
        stats.findViewById(R.id.btn_WorkingArea).performClick();
        // The server refuses T86000003 for this owner, and its message is shown as a toast.
        Idle.until(() -> "无权查看该农机".equals(toast()));
        // a session ended elsewhere: the failure is shown
        ClientAuthStub.instance().token = "ended-elsewhere";
        stats.findViewById(R.id.btn_WorkingArea).performClick();
        Idle.until(() -> "网络异常".equals(toast()));
    }

    @Test
    public void parametersAreListedAsKeyAndValue() {
        owner();
        DeviceParameterActivity params = openWith(DeviceParameterActivity.class, "deviceNo", "T86000002");
        // Waiting for row 4 ensures at least five parameters are bound; the first and fifth are
        // then read as key and value.
        Idle.until(() -> row(params, R.id.sbcs_recyclerview, 4) != null);
        View first = row(params, R.id.sbcs_recyclerview, 0), last = row(params, R.id.sbcs_recyclerview, 4);
        assertEquals("发动机功率", text(first, R.id.sbcs_key));
        assertEquals("66.2kW", text(first, R.id.sbcs_value));
        assertEquals("终端固件版本", text(last, R.id.sbcs_key));
        assertEquals("V1.1.9", text(last, R.id.sbcs_value));
    }

    @Test
    public void liveStateIsShownWithItsWarningsAndPolled() {
        owner();
        MachineStateActivity state = openWith(MachineStateActivity.class, "deviceNo", "T86000002");
        // The counter shows 1 after the first load, and the state fields below are read from that
        // load.
        Idle.until(() -> "1".equals(text(state, R.id.tv_timer)));
        assertTrue(text(state, R.id.tv_CreateDate).endsWith(" 15:15:00"));
        assertEquals("104", text(state, R.id.tv_waterTemperature));
        assertEquals("900", text(state, R.id.tv_rotationalSpeed));
        assertEquals("13.4", text(state, R.id.tv_GeneratorOutputVoltage));
        assertEquals("V", text(state, R.id.tv_gpsSignal));
        assertEquals("9", text(state, R.id.tv_GPRS));
        // The warnings banner is shown for this machine.
        View banner = state.findViewById(R.id.looper_rv);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is measured and laid out by hand at 1080 × 200 px so its rows exist as
        // children for shows to search.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 200);
        assertTrue(shows(banner, "水温过高"));
        // Eight seconds of looper time bring the next poll, which moves the counter to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Idle.until(() -> "2".equals(text(state, R.id.tv_timer)));
    }

    @Test
    public void navigationStartsFromTheUsersPositionAndFailsWithoutOne() {
        owner();
        EquipmentSoldActivity d = detail("T86000002");
        d.findViewById(R.id.navi_ib).performClick();
        NavigationActivity navi = open(NavigationActivity.class, next(d));
        // The start is the user's located position; the destination comes from the server, so only
        // its leading digits are checked.
        Idle.until(() -> text(navi, R.id.navi_location_tv).equals("当前位置：34.62, 112.45"));
        assertTrue(text(navi, R.id.navi_dest_tv).startsWith("农机位置：34.69"));
        navi.findViewById(R.id.navi_route_rl).performClick();
        Intent route = routed();
        assertEquals(RouteNaviActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(34.62, ((NaviLatLng) route.getParcelableExtra("start")).getLatitude(), 1e-9);
        // The end is checked only to within 0.02 degrees, as loosely as the destination text.
        assertEquals(34.69, ((NaviLatLng) route.getParcelableExtra("end")).getLatitude(), 0.02);
        navi.findViewById(R.id.navi_gd_rl).performClick();
        // Without the map app installed this row only shows a toast.
        assertEquals("请先安装高德地图", toast());

        // While the property is set, locating fails for screens opened in that time; finally
        // clears it so later tests locate normally.
        System.setProperty("amap.errorCode", "12");
        try {
            EquipmentSoldActivity lost = detail("T86000002");
            lost.findViewById(R.id.layout_enterprise_ImageButton7).performClick();
            // With no position the navigation button shows the failure toast and starts nothing.
            assertEquals("获取当前位置失败，请重新定位", toast());
            assertNull(next(lost));
        } finally {
            System.clearProperty("amap.errorCode");
        }
    }

    @Test
    public void maintenanceRecordShowsItsProjectAndDescription() {
        owner();
        // The id is put in as an Integer, not a String.
        MaintainDetailsActivity record = openWith(MaintainDetailsActivity.class, "id", 1);
        Idle.until(() -> text(record, R.id.tv_maintain_detail_name).length() > 0);
        assertEquals("东岳LX1004拖拉机", text(record, R.id.tv_maintain_detail_name));
        assertEquals("首次保养(50小时)", text(record, R.id.tv_maintain_detail_title));
        assertEquals("周师傅", text(record, R.id.tv_maintain_detail_person));
        assertEquals("更换机油和机油滤清器 检查各部螺栓", text(record, R.id.tv_maintain_detail_content));
        assertEquals(View.VISIBLE, record.findViewById(R.id.ll_maintain_detail_info).getVisibility());
    }

    @Test
    public void remoteUpgradeOfThePickedMachineAfterConfirming() {
        owner();
        RemoteActivity remote = openByAction(RemoteActivity.class, "open_remote_upgrade");
        // a typed number goes out as it is, and the server's refusal is shown
        ((EditText) remote.findViewById(R.id.tractor_remote)).setText("T86000003");
        remote.findViewById(R.id.btn_remote).performClick();
        // Every upgrade goes through the confirm dialog; its submit is tapped on the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Idle.until(() -> "无权查看该农机".equals(toast()));

        pick(remote, vehiclePicker(remote), 0);
        assertEquals("T86000001", text(remote, R.id.tractor_remote));
        remote.findViewById(R.id.btn_remote).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's text is found in its window's decor view under R.id.content.
        assertEquals("确定要远程升级吗？", text(confirm.getWindow().getDecorView(), R.id.content));
        confirm.findViewById(R.id.submit).performClick();
        Idle.until(() -> "远程升级成功".equals(toast()));
        // a session ended elsewhere: the failure is shown
        ClientAuthStub.instance().token = "ended-elsewhere";
        remote.findViewById(R.id.btn_remote).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Idle.until(() -> "网络异常".equals(toast()));
    }

    @Test
    public void dataStatisticsFiltersTheBoardByStatusTypeAndDate() throws Exception {
        session("seed-token-enterprise", 1, 2, 1);
        DataStatisticActivity board = open(DataStatisticActivity.class, new Intent(RuntimeEnvironment.getApplication(), DataStatisticActivity.class));
        WebView web = board.findViewById(R.id.webView);
        // The board first loads its page; every later filter is sent as a javascript: URL on the
        // same WebView and read back as the last loaded URL.
        assertEquals("http://203.0.113.10:8002/wap/www/bi/monit/index.html?unitId=1", shadowOf(web).getLastLoadedUrl());

        board.findViewById(R.id.filter_status_ll).performClick();
        // The popups are private fields read by reflection; their content views hold the rows and
        // the submit button.
        View status = ((PopupWindow) field(board, "agriStatusPopWindow")).getContentView();
        row((RecyclerView) status.findViewById(R.id.rv), 6).performClick();
        status.findViewById(R.id.submit_tv).performClick();
        String js = shadowOf(web).getLastLoadedUrl();
        // The call's arguments run: a fixed 000000, the status (row 6 gives fault), the type, the
        // start date and today as the end; the start is not checked here.
        assertTrue(js, js.startsWith("javascript:doFilterByCondition('000000','fault','','") && js.endsWith("','" + today() + "')"));

        // The type names load asynchronously, and the popup has no rows to tap until they arrive.
        Idle.until(() -> !((List<?>) field(board, "machTypeNameList")).isEmpty());
        board.findViewById(R.id.filter_type_ll).performClick();
        View type = ((PopupWindow) field(board, "agriTypePopWindow")).getContentView();
        row((RecyclerView) type.findViewById(R.id.left_rv), 1).performClick();
        row((RecyclerView) type.findViewById(R.id.right_rv), 0).performClick();
        type.findViewById(R.id.submit_tv).performClick();
        // The type filter keeps the status already chosen and adds 4LZ-8 from the right-hand list.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:doFilterByCondition('000000','fault','4LZ-8','"));

        board.findViewById(R.id.filter_date_ll).performClick();
        View date = ((PopupWindow) field(board, "dateFilterPopWindow")).getContentView();
        date.findViewById(R.id.one_month_tv).performClick();
        // The one-month choice fills the start field, read back before submitting so the final URL
        // can be checked whole.
        String start = text(date, R.id.start_time_tv);
        date.findViewById(R.id.submit_tv).performClick();
        assertEquals("javascript:doFilterByCondition('000000','fault','4LZ-8','" + start + "','" + today() + "')",
                shadowOf(web).getLastLoadedUrl());
    }
}
