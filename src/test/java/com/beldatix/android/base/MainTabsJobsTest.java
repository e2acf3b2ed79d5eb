/*
 * Robolectric tests that run against a class-level backend rule. They drive the main tab screen,
 * its Home, news and My center tabs, and the screens its tiles and rows open. Checks are made on
 * views, started intents, dialogs and toasts. The static helpers are also used by other test
 * classes. session() writes the login state to preferences and to ContextInfo; open() starts
 * activities through controllers kept in a static list; closeAll() ends those activities after
 * each test. Tests wait with Idle.until on a condition, and next() and started() consume the
 * intents the application recorded as started, in order.
 */
package com.beldatix.android.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.beldatix.android.base.business.nearby.NearbyFragment;
import com.beldatix.android.base.business.peripheralInformation.peripheralInformationActivity;
import com.beldatix.android.base.business.wisdomclass.WisdomActivity;
import cn.jzvd.JzvdStd;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldatix.android.base.base.DataCollectConfig;
import com.beldatix.android.base.business.home.HomeFragment;
import com.beldatix.android.base.business.login.LoginActivity;
import com.beldatix.android.base.business.receiveOrder.NeedOrderDetailAc;
import com.beldatix.android.base.business.receiveOrder.QuoteDetailActivity;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.garrilia.baselib.net.ClientAuthStub;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beldatix.servicestation.MainWebActivity;
import com.garrilia.datacollection.MessageCollectionType;
import com.garrilia.datacollection.NCMediator;
import com.garrilia.mvvmcommon.util.ENVConfig;
import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.BackendRule;

import static com.beldatix.android.base.Views.*;
import static com.beldatix.android.base.business.growerHome.DemandOrderJobsTest.column;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main tabs (Home, news), the screens the Home tiles open (knowledge videos, nearby stations),
 * nearby machine owners and the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {
    /**
     * The rule is static, so one backend serves every test in the class. Each test picks its data
     * through the session token it sets.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /**
     * Writes the same token, id, role and unit id both to shared preferences and to the static
     * ContextInfo fields, and the token also to ClientAuthStub. A screen started afterwards
     * therefore sees the session whichever of these it reads. ENVConfig is set up on the
     * application before anything else is written.
     */
    public static void session(String token, int id, int role, int unitId) {
        Application app = RuntimeEnvironment.getApplication();
        ENVConfig.configurationEnvironment(app);
        SharePreferenceUtil.put(app, "token", token);
        SharePreferenceUtil.put(app, "id", id);
        SharePreferenceUtil.put(app, "roleId", role);
        SharePreferenceUtil.put(app, "UnitId", unitId);
        ContextInfo.UserToken = ClientAuthStub.instance().token = token;
        ContextInfo.Id = id;
        ContextInfo.usersRole = role;
        ContextInfo.UnitId = unitId;
    }

    /**
     * Holds the controllers of screens started by open() that have not been closed yet. The list
     * is static so the helpers work from other test classes, and closeAll() empties it.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Starts a screen as the system does; screens that have finished meanwhile are ended first. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Loops over a copy because finished controllers are removed from SCREENS inside the loop.
        // Closing them moves a screen that called finish() through its teardown before the new one
        // starts.
        for (ActivityController<?> c : new ArrayList<>(SCREENS)) {
            if (c.get().isFinishing()) {
                c.close();
                SCREENS.remove(c);
            }
        }
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        SCREENS.add(c);
        // setup() takes the screen through create, start, post-create, resume and visible, so the
        // returned activity is already resumed and showing.
        return c.setup().get();
    }

    /** Ends the screens a test left open, so none of them hears the next test's replies. */
    @After
    public void closeScreens() {
        closeAll();
    }

    public static void closeAll() {
        // Close ends each screen's lifecycle whatever state it is in. Clearing the list afterwards
        // means controller() cannot return a screen from an earlier test.
        for (ActivityController<?> c : SCREENS) c.close();
        SCREENS.clear();
    }

    /** The controller open() started the screen with, to move it on as the system does. */
    public static ActivityController<?> controller(Activity screen) {
        // Matches by identity. A screen not started through open(), or already dropped because it
        // had finished, throws an AssertionError.
        for (ActivityController<?> c : SCREENS) if (c.get() == screen) return c;
        throw new AssertionError("not opened: " + screen);
    }

    public static MainTabActivity mainTabs() {
        // The main screen is started with an empty HashMap as the extra keyed by its own class
        // name.
        return open(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)
                .putExtra("MainTabActivity", new HashMap()));
    }

    public static Intent next() {
        // Each call consumes one recorded start. Two calls in a row return two different intents,
        // and null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String started() {
        Intent i = next();
        // An explicit intent yields its short class name: classes under this app's package keep
        // only a leading-dot suffix, as in .gasstation.GasStationActivity, and other classes keep
        // their full name. An implicit intent yields its action, and null means nothing was
        // started.
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName();
    }

    /** Pulls the list down as a user's swipe would. */
    public static void pull(SwipeRefreshLayout swipe) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    /** Pulls the list down and waits until the spinner stops. */
    public static void refresh(SwipeRefreshLayout swipe) {
        pull(swipe);
        // Checks that the listener itself turned the spinner on. Otherwise the wait below would
        // pass at once without any reload.
        assertTrue(swipe.isRefreshing());
        Idle.until(() -> !swipe.isRefreshing());
    }

    @Test
    public void homeTab() {
        // Logs in as the machine owner: id 5, role 6, no unit.
        session("seed-token-owner", 5, 6, 0);
        // Granted up front, so confirming the call dialog later can start an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainTabActivity a = mainTabs();
        // The tab fragments are added after setup, so the Home fragment is waited for rather than
        // read straight away.
        Idle.until(() -> a.getSupportFragmentManager().getFragments().size() > 0);
        HomeFragment home = (HomeFragment) a.getSupportFragmentManager().getFragments().get(0);
        View v = home.getView();
        RecyclerView orders = v.findViewById(R.id.recycle_driver_home);
        ViewPager banner = (ViewPager) ((ViewGroup) v.findViewById(R.id.banner)).getChildAt(0);
        // Waits for three replies: three order rows, at least one banner page, and a device total
        // that has left its zero placeholder.
        Idle.until(() -> orders.getAdapter().getItemCount() == 3 && banner.getChildCount() > 0 && !"0台".equals(text(v, R.id.sum_device)));
        assertEquals("2台 1台 1台 1台", text(v, R.id.sum_device) + " " + text(v, R.id.online_device) + " "
                + text(v, R.id.offline_device) + " " + text(v, R.id.warning_device));

        v.findViewById(R.id.home_ImageButton1).performClick();
        // The short class name is the full name here because that class lies outside this app's
        // package.
        assertEquals("com.beldatix.android.business.mydevice.mydeviceActivity", started());
        banner.getChildAt(0).performClick();
        // Tapping the first banner page opens the web page with that banner's title and URL as
        // extras.
        Intent web = next();
        assertEquals("三夏机收服务季", web.getStringExtra("title"));
        assertEquals("http://203.0.113.10:8055/H5/banner-1.html", web.getStringExtra("url"));

        // The owner role shows three tiles; each is tapped and the screen it opens is checked.
        tilesOpen(v.findViewById(R.id.recycle_view_type), ".gasstation.GasStationActivity", ".business.Repair.OneKeyRepairAc",
                "com.beldatix.android.business.agrimachmonitor.AgriMachMonitorActivity");

        // rows: RO-S0002 (kept by this owner), RO-S0001, RO-S0005
        View first = row(orders, 0);
        // Row 0 starts with the add icon and shows the cancel icon after the tap's reply. Row 1
        // toggles the other way, back to the add icon.
        assertEquals("播种-玉米播种", text(first, R.id.tv_driver_type));
        assertEquals(R.drawable.add_collection, background(first.findViewById(R.id.iv_driver_collection)));
        first.findViewById(R.id.rl_driver_collection).performClick();
        // row() is called inside the condition, so each poll reads the view currently bound at
        // that position and not the one taken before the tap.
        Idle.until(() -> background(row(orders, 0).findViewById(R.id.iv_driver_collection)) == R.drawable.cancle_collection);
        row(orders, 1).findViewById(R.id.rl_driver_collection).performClick();
        Idle.until(() -> background(row(orders, 1).findViewById(R.id.iv_driver_collection)) == R.drawable.add_collection);

        // The quote button hands over the order id, while a tap on the whole row opens the detail
        // screen with the id under a different key.
        row(orders, 1).findViewById(R.id.rl_quote).performClick();
        Intent quote = next();
        assertEquals(QuoteDetailActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("RO-S0001", quote.getStringExtra("RequirementOrderID"));
        row(orders, 2).performClick();
        Intent detail = next();
        assertEquals(NeedOrderDetailAc.class.getName(), detail.getComponent().getClassName());
        assertEquals("RO-S0005", detail.getStringExtra("id"));

        row(orders, 0).findViewById(R.id.rl_driver_telephone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // The dialog shows the number the confirm button then dials as a tel: URI.
        assertEquals("13800000007", text(call.getWindow().getDecorView(), R.id.tv_dialog_content));
        call.findViewById(R.id.tv_confirm).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000007", dial.getDataString());

        SwipeRefreshLayout swipe = v.findViewById(R.id.swipeRefreshLayout);
        // After a refresh the list still holds three rows, so the reload replaced the data instead
        // of appending to it.
        refresh(swipe);
        assertEquals(3, orders.getAdapter().getItemCount());

        // a session that ended elsewhere is told to log in again
        closeAll();
        // The first main screen has already been closed, so only the new screen gets the reply to
        // this session's token. That reply produces the login-again toast.
        session("ended-elsewhere", 5, 6, 0);
        mainTabs();
        assertToast("用户不存在,请重新登录");
    }

    /** Logs in on the login screen with the seeded password and opens the main screen it starts. */
    static MainTabActivity logIn(String phone) {
        // Closing everything first makes each role's main screen the only live screen while it is
        // checked.
        closeAll();
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_password_telephone, phone);
        type(login, R.id.et_password_psw, "123456");
        login.findViewById(R.id.btn_password_login).performClick();
        // The login screen starts the main screen only after its reply arrives, so the test waits
        // for a recorded start. peek leaves that start for next() to take.
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The main screen is opened with the exact intent login started, extras included.
        return open(MainTabActivity.class, next());
    }

    /** Turns the main screen to the tab and gives its fragment once it is made. */
    public static Fragment tab(MainTabActivity a, int position, int title) {
        ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(position);
        // The tab's fragment is found by the tab title string, which serves as its tag.
        Idle.until(() -> a.getSupportFragmentManager().findFragmentByTag(a.getString(title)) != null);
        return a.getSupportFragmentManager().findFragmentByTag(a.getString(title));
    }

    /** Taps each Home tile in turn and checks the screen it opens (null: none). */
    static void tilesOpen(RecyclerView tiles, String... opens) {
        // The number of tiles must equal the number of expected entries, so an extra or missing
        // tile fails before any tap.
        assertEquals(opens.length, tiles.getAdapter().getItemCount());
        for (int i = 0; i < opens.length; i++) {
            row(tiles, i).performClick();
            // A null entry means the tile starts nothing, because started() returns null when no
            // intent was recorded.
            assertEquals(opens[i], started());
        }
    }

    /** My center's menu once the "person" reply has come, and the screen its row opens. */
    static List<String> menu(MainTabActivity a, String open, String expected) {
        // Index 2 is the My center tab.
        View me = tab(a, 2, R.string.tab_my_center).getView();
        RecyclerView rows = me.findViewById(R.id.recycle_person);
        // Waiting for the name means the menu is read only after My center's data has arrived.
        Idle.until(() -> !text(me, R.id.tv_my_person_name).isEmpty());
        List<String> titles = column(rows, R.id.tv_item_person_content);
        // The row to open is found by its title, so open must be one of the listed titles.
        row(rows, titles.indexOf(open)).performClick();
        assertEquals(expected, started());
        return titles;
    }

    @Test
    public void eachRoleSeesItsOwnTilesMenuAndFirstTab() {
        // For the cooperative, a null entry marks the one tile that starts no screen.
        MainTabActivity coop = logIn("13800000005");
        tilesOpen(coop.findViewById(R.id.recycle_view_type), ".gasstation.GasStationActivity",
                ".business.peripheralInformation.peripheralInformationActivity",
                "com.beldatix.servicestation.MainWebActivity", "com.beldatix.android.business.mymachine.MyMachineActivity",
                "com.beldatix.android.business.agrimachmonitor.AgriMachMonitorActivity",
                "com.beldatix.android.business.agrimachmonitor.WorkingArea.WorkingActivity", null, ".business.wisdomclass.WisdomActivity");
        assertEquals(asList("我的农机"), menu(coop, "我的农机", "com.beldatix.android.business.mydevice.mydeviceActivity"));

        MainTabActivity owner = logIn("13800000006");
        // The owner's tiles are compared by title only; homeTab checks where they lead.
        assertEquals(asList("加油站", "一键报修", "农机监控"),
                column(owner.findViewById(R.id.recycle_view_type), R.id.tv_enterprise_home_title));
        assertEquals(asList("我的农机", "我的收藏", "报修记录", "保养记录"), menu(owner, "报修记录", ".business.Repair.RepairAc"));

        MainTabActivity dealer = logIn("13800000004");
        RecyclerView dealerTiles = dealer.findViewById(R.id.recycle_view_type);
        // The dealer's first tile is order management, which opens the same screen as the first
        // menu row.
        assertEquals("订单管理", text(row(dealerTiles, 0), R.id.tv_enterprise_home_title));
        row(dealerTiles, 0).performClick();
        assertEquals(".business.ownersOrder.OwnersOrderAc", started());
        assertEquals(asList("我的订单", "我的收藏", "意见反馈"), menu(dealer, "我的订单", ".business.ownersOrder.OwnersOrderAc"));

        MainTabActivity grower = logIn("13800000007");
        // The grower's Home tab shows its own tab layout, with the order-posting tab first.
        View home = tab(grower, 0, R.string.tab_home).getView();
        assertEquals("我要发单", ((TabLayout) home.findViewById(R.id.tab_layout_grower_home)).getTabAt(0).getText());
        // The selection list appears after the tab itself, so it is waited for before checking it
        // is shown.
        Idle.until(() -> home.findViewById(R.id.recycle_view_select) != null);
        assertTrue(home.findViewById(R.id.recycle_view_select).isShown());
        assertEquals(asList("我的需求单", "我的收藏", "意见反馈"), menu(grower, "我的需求单", ".business.growerHome.MyNeedOrderAc"));
    }

    @Test
    public void newsTab() {
        // Logs in as the grower: id 6, role 7, no unit.
        session("seed-token-grower", 6, 7, 0);
        NCMediator nc = NCMediator.shareInstance(); // as SplashActivity.initNCMediator sets it up
        // Saves the mediator's static collection type so the finally block can restore it.
        // Otherwise ALL would carry into later tests.
        MessageCollectionType was = ReflectionHelpers.getStaticField(NCMediator.class, "collectionType");
        nc.setCollectionType(MessageCollectionType.ALL);
        nc.setContext(RuntimeEnvironment.getApplication(), "");
        nc.setDataMap(DataCollectConfig.dataMap);
        nc.setDescMap(DataCollectConfig.descMap);
        // Clears the recorded analytics calls, so the checks below see only this run's page start
        // and event.
        MobclickAgent.clearRecords();
        StatService.clearRecords();
        try {
            MainTabActivity a = mainTabs();
            Fragment find = tab(a, 1, R.string.tab_information);
            // Switching to the tab records a page start under the fragment's class name.
            assertTrue(StatService.getRecords().contains("onPageStart|" + find.getClass().getName()));
            RecyclerView list = find.getView().findViewById(R.id.find_RecyclerView);
            BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
            // Waits for the three news items of page 1.
            Idle.until(() -> adapter.getData().size() == 3);
            assertTrue(MobclickAgent.getRecords().contains("onEvent|discover_mycar_pv"));
            View first = row(list, 1); // row 0 is the header
            assertEquals("东岳LX1204拖拉机上市", text(first, R.id.news_desc));
            // the three news fill less than a page: the footer asks for page 2, which is empty
            Idle.until(() -> row(list, 4).findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE);
            // Loading the empty page 2 leaves the data at three items.
            assertEquals(3, adapter.getData().size());
            SwipeRefreshLayout swipe = find.getView().findViewById(R.id.swipeRefreshLayout);
            // A refresh reloads page 1 and still leaves three items, not six.
            refresh(swipe);
            assertEquals(3, adapter.getData().size());

            // Tapping the photo of the second news row opens the web page with page 10 and that
            // item's title and URL.
            row(list, 2).findViewById(R.id.news_photo).performClick();
            Intent web = next();
            assertEquals(MainWebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(10, web.getIntExtra("page", 0));
            assertEquals("东岳4LZ-10谷物联合收割机", web.getStringExtra("title"));
            assertEquals("http://203.0.113.10:8002/wap/www/product/base/detail.html?id=2", web.getStringExtra("url"));
        } finally {
            nc.setCollectionType(was);
        }
    }

    @Test
    public void webPageLoadsTheUrlItIsHanded() {
        // Navigates by route path the way app code would. The route records a start of
        // MainWebActivity, and that intent is then opened.
        ARouter.getInstance().build("/common/common_h5").withInt("page", 10)
                .withString("title", "购机补贴政策解读").withString("url", "http://203.0.113.10:8055/H5/banner-2.html").navigation();
        MainWebActivity web = open(MainWebActivity.class, next());
        assertEquals("购机补贴政策解读", text(web.getWindow().getDecorView(), R.id.common_activity_title_middle_tv));
        WebView page = web.findViewById(R.id.webview2);
        // The WebView loads exactly the URL extra it was handed.
        assertEquals("http://203.0.113.10:8055/H5/banner-2.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aTileMovingToTheWebPageHandsItsParams() {
        // Logs in as the dealer in unit 2.
        session("seed-token-dealer", 3, 4, 2);
        MainTabActivity a = mainTabs();
        RecyclerView tiles = a.findViewById(R.id.recycle_view_type);
        // The fifth tile, at index 4, is statistics.
        assertEquals("统计分析", text(row(tiles, 4), R.id.tv_enterprise_home_title));
        row(tiles, 4).performClick();
        MainWebActivity web = open(MainWebActivity.class, next());
        assertEquals("统计分析", text(web, R.id.common_activity_title_middle_tv));
        // The session's unit id 2 appears as the companyId parameter of the loaded page.
        assertEquals("http://203.0.113.10:8002/wap/www/bi/salehots/agency.html?companyId=2",
                shadowOf((WebView) web.findViewById(R.id.webview2)).getLastLoadedUrl());
    }

    @Test
    public void knowledgeVideos() {
        session("seed-token-coop", 4, 5, 3);
        WisdomActivity a = open(WisdomActivity.class, null);
        RecyclerView list = a.findViewById(R.id.wisdom_RecyclerView);
        // The item count includes the load-more footer once it is added, hence at least three. Row
        // 3 below is that footer.
        Idle.until(() -> list.getAdapter().getItemCount() >= 3);
        View first = row(list, 0);
        JzvdStd player = first.findViewById(R.id.videoplayer);
        assertEquals("拖拉机日常保养要点", player.titleTextView.getText().toString());
        assertEquals("http://203.0.113.10:8055/uploadimg/video-1.mp4", player.jzDataSource.getCurrentUrl().toString());
        // Dates come out relative to today: the first video is dated four days back, in ISO form
        // at the start of its title.
        assertTrue(text(first, R.id.wisdom_title).startsWith(java.time.LocalDate.now().minusDays(4).toString()));
        // The footer shows its end state once the next page comes back empty.
        Idle.until(() -> row(list, 3).findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE);
        // A refresh keeps exactly the three videos.
        refresh(a.findViewById(R.id.wisdom_swipeRefreshLayout));
        assertEquals(3, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void nearbyServiceAndPartsStations() {
        session("seed-token-coop", 4, 5, 3);
        // Installs a package under this name, so the map app shows as installed and the route
        // intent below can be aimed at it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg("com.autonavi.minimap"));
        peripheralInformationActivity a = open(peripheralInformationActivity.class, null);
        AMap map = ((MapView) a.findViewById(R.id.peripheral_map)).getMap();
        // Five markers in all: two parts stations plus three service stations, which the two chips
        // then filter to.
        Idle.until(() -> map.getMarkers().size() == 5);

        RecyclerView chips = a.findViewById(R.id.peripheral_hint_rv);
        row(chips, 0).performClick(); // 配件站
        assertEquals(2, map.getMarkers().size());
        row(chips, 1).performClick(); // 服务站
        assertEquals(3, map.getMarkers().size());

        Button type = a.findViewById(R.id.peripheral_Map);
        // One tap switches to the satellite map. The button then offers the standard map as its
        // label.
        type.performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals("标准地图", type.getText().toString());

        Marker station = map.getMarkers().get(0);
        // Clicking a marker builds its info window, which shows that marker's title.
        map.clickMarker(station);
        View info = map.getInfoWindowView();
        assertEquals("名称:" + station.getTitle(), text(info, R.id.infowindow_TextView1));
        info.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gd_map_rl).performClick();
        Intent route = next();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route intent carries the tapped station's latitude as the destination.
        assertTrue(route.getDataString().contains("&dlat=" + station.getPosition().latitude));
    }

    @Test
    public void nearbyStationsNoneFound() {
        session("seed-token-coop", 4, 5, 3);
        // These properties set the location used for this run, and no station lies near it. They
        // are cleared in finally so later tests get the default position.
        System.setProperty("amap.lat", "45.75");
        System.setProperty("amap.lng", "126.63");
        try {
            open(peripheralInformationActivity.class, null);
            assertToast("未查询到相关商家");
        } finally {
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lng");
        }
    }

    @Test
    public void nearbyMachineOwners() {
        session("seed-token-coop", 4, 5, 3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainTabActivity a = mainTabs();
        // The nearby list is not one of the tabs, so its fragment is added over the content view.
        // commitNow makes its view available at once.
        NearbyFragment nearby = new NearbyFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nearby).commitNow();
        RecyclerView list = nearby.getView().findViewById(R.id.recycle_view_records);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        Idle.until(() -> adapter.getData().size() == 4);

        // The search widget's inner text field is reached by reflection. An Enter key-down then
        // starts the search.
        EditText search = ReflectionHelpers.getField(nearby.getView().findViewById(R.id.floating_search_view), "mSearchInput");
        search.setText("铁牛");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search narrows the four owners to the one whose name matches.
        Idle.until(() -> adapter.getData().size() == 1);
        View owner = row(list, 0);
        assertEquals("孙铁牛", text(owner, R.id.tv_nearby_owner));

        owner.findViewById(R.id.rl_telephone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("tel:13800000016", next().getDataString());
    }

    /**
     * Fills only the package name, both on the info and on its ApplicationInfo.
     */
    static PackageInfo pkg(String name) {
        PackageInfo p = new PackageInfo();
        p.packageName = name;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = name;
        return p;
    }
}
