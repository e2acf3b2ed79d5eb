/*
 * Runs the grower's demand-order screens under Robolectric against a backend rule applied once
 * around the class: publishing from the grower's home tab, the publish checks, my orders by status
 * tab, the detail's bidder and status actions, and modifying an order. Static helpers set the
 * session, open the grower home, read a column of list texts, turn the category wheels, fill date
 * dialogs and build detail intents. Several helpers are non-private statics, so other tests in the
 * package can reuse them. Backend loads are awaited with Idle.until because they finish
 * asynchronously.
 */
package com.beldatix.android.base.business.growerHome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.beldatix.android.base.MainTabsJobsTest;
import com.beldatix.android.base.Idle;
import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.garrilia.mvvmcommon.util.ToastUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import backend.BackendRule;

import static com.beldatix.android.base.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The grower's demand orders: publish one, the lists by status, the detail with its actions, and
 * modifying an order. The seeded grower (id 6) owns RO-S0001/2 (待报价), RO-S0003 (进行中) and
 * RO-S0004 (已完成); owner 孙铁牛 (id 7) has quoted on RO-S0001.
 */
@RunWith(RobolectricTestRunner.class)
public class DemandOrderJobsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /** The session as the login screen stores it (and ToastUtils' repeat filter as at start-up). */
    public static void session(String token, int id, int role) {
        ((java.util.Map) ReflectionHelpers.getStaticField(ToastUtils.class, "msgByString")).clear();
        // With msgByString cleared, a toast whose text matched one from an earlier test is not
        // filtered out, so the toast() waits can see it again.
        MainTabsJobsTest.session(token, id, role, 0);
    }

    /** The texts of one view id over the list's data rows. */
    public static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // row returns null past the last data row, which ends the loop. Rows without the view are
        // skipped, so an index in the result matches a row index only when every row has the view;
        // indexOf-based taps below rely on that.
        for (int i = 0; row(rv, i) != null; i++) {
            View v = row(rv, i).findViewById(id);
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The grower's home (我要发单 and the lists): the first tab MainTabActivity gives a grower. */
    static PushDemandFragment growerHome(MainTabActivity[] host) {
        // Signs in as the seeded grower, id 6 with role 7.
        session("seed-token-grower", 6, 7);
        // MainTabActivity is started with an empty HashMap under its own class-name key.
        host[0] = Robolectric.buildActivity(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainTabActivity.class).putExtra("MainTabActivity", new HashMap())).setup().get();
        GrowerHomeFragment home = (GrowerHomeFragment) MainTabsJobsTest.tab(host[0], 0, R.string.tab_home);
        // The push form is the home fragment's first child, so its creation is awaited before the
        // cast.
        Idle.until(() -> home.getChildFragmentManager().getFragments().size() >= 1);
        PushDemandFragment push = (PushDemandFragment) home.getChildFragmentManager().getFragments().get(0);
        RecyclerView settle = push.getView().findViewById(R.id.recycle_view_select);
        // Three settlement options in recycle_view_select mean the form has finished loading; the
        // tests tap rows 0 and 1 of that list.
        Idle.until(() -> settle.getAdapter() != null && settle.getAdapter().getItemCount() == 3);
        return push;
    }

    /** The pager's page at the position, made once it has been turned to. */
    static Fragment page(ViewPager pager, int position) {
        // Returns the adapter's item at position; callers then wait for its view, which exists
        // only after the pager has shown that page.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Opens the type wheels, turns the category wheel to the given row and confirms. */
    static List<String> pickVariety(View form, int category) {
        form.findViewById(R.id.rl_work_variety).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        ListView type = wheels.findViewById(R.id.wheel_type), child = wheels.findViewById(R.id.wheel_all);
        // The short pauses let the wheel lists lay out before and after the selection.
        Idle.forMillis(50);
        // setSelection does not report a scroll-state change, so the listener is then called with
        // SCROLL_STATE_IDLE by hand, as the end of a fling would; that is what fills the child
        // wheel.
        type.setSelection(category);
        Idle.forMillis(50);
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(type, "mOnScrollListener"))
                .onScrollStateChanged(type, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Idle.forMillis(50);
        List<String> shown = new ArrayList<>();
        // Only visible child rows are collected, so the list is what the child wheel shows; for
        // category 1 it is "[小麦播种, 玉米播种]".
        for (int i = 0; i < child.getChildCount(); i++)
            if (child.getChildAt(i).getVisibility() == View.VISIBLE) shown.add(text(child.getChildAt(i), R.id.tv_content));
        wheels.findViewById(R.id.tv_confirm).performClick();
        return shown;
    }

    /** Picks the day daysAhead from today in the date dialog the screen shows under tag. */
    static void pickDate(Fragment host, View tap, String tag, int daysAhead) {
        tap.performClick();
        // The dialog fragment is added asynchronously under tag, so it is awaited before its
        // pickers are read.
        Idle.until(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        View v = ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getView();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, and the month picker is given MONTH + 1
        // because Calendar months count from 0.
        c.add(Calendar.DAY_OF_MONTH, daysAhead);
        ((NumberPicker) v.findViewWithTag("year")).setValue(c.get(Calendar.YEAR));
        ((NumberPicker) v.findViewWithTag("month")).setValue(c.get(Calendar.MONTH) + 1);
        ((NumberPicker) v.findViewWithTag("day")).setValue(c.get(Calendar.DAY_OF_MONTH));
        v.findViewWithTag("sure").performClick();
        // Waiting for the tag to disappear makes sure the picked date has been applied before the
        // next step.
        Idle.until(() -> host.getChildFragmentManager().findFragmentByTag(tag) == null);
    }

    public static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * The detail screen takes the order id and its address string as plain extras, and the test
     * later reads the address back in the "作业地点：" line.
     */
    static Intent detail(String id, String address) {
        return new Intent(RuntimeEnvironment.getApplication(), GrowersOrderDetailAc.class).putExtra("id", id).putExtra("address", address);
    }

    @Test
    public void publishADemandOrder() {
        // Property names and values alternate, so both loops step by 2.
        String[] place = {"amap.province", "河南省", "amap.city", "洛阳市", "amap.district", "孟津区", "amap.street", "会盟镇"};
        for (int i = 0; i < place.length; i += 2) System.setProperty(place[i], place[i + 1]);
        MainTabActivity[] host = new MainTabActivity[1];
        PushDemandFragment push;
        try {
            push = growerHome(host);
            Idle.until(() -> text(push.getView(), R.id.tv_word_address).length() > 0);
        } finally {
            // The properties are cleared in finally, even when the wait fails.
            for (int i = 0; i < place.length; i += 2) System.clearProperty(place[i]);
        }
        View f = push.getView();
        // Province, city and district are joined in the address line, and the street goes to the
        // detail address field.
        assertEquals("河南省洛阳市孟津区", text(f, R.id.tv_word_address));
        assertEquals("会盟镇", text(f, R.id.et_detail_address));

        // Category row 1 shows two children; the first is chosen and shown as category-child.
        assertEquals("[小麦播种, 玉米播种]", pickVariety(f, 1).toString());
        assertEquals("播种-小麦播种", text(f, R.id.tv_word_variety));
        type(f, R.id.et_word_title, "30亩小麦播种");
        type(f, R.id.et_acre_land, "30");
        type(f, R.id.et_hope_money, "40");
        type(f, R.id.et_machinery_number, "1");
        // The begin date is 3 days ahead under tag "1", and the end date is 5 days ahead under tag
        // "2".
        pickDate(push, f.findViewById(R.id.rl_begin_time), "1", 3);
        pickDate(push, f.findViewById(R.id.rl_end_time), "2", 5);
        row(f.findViewById(R.id.recycle_view_select), 1).findViewById(R.id.ll_select).performClick();
        assertTrue(((CheckBox) row(f.findViewById(R.id.recycle_view_select), 1).findViewById(R.id.cb_money)).isChecked());
        type(f, R.id.et_machinery_remarks, "地头有水井");

        // The current dialog is remembered so that the wait below detects the new result dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        f.findViewById(R.id.btn_push).performClick();
        Idle.until(() -> ShadowDialog.getLatestDialog() != before);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("请求成功", text(done.getWindow().getDecorView(), R.id.tv_content));
        done.findViewById(R.id.tv_complete).performClick();
        // Completing the success dialog clears the form and turns the pager to page 1.
        assertEquals("", text(f, R.id.tv_word_variety));
        ViewPager pager = host[0].findViewById(R.id.vp_pager);
        assertEquals(1, pager.getCurrentItem());

        // 待报价 is made, and loads, once it is turned to: the new order is there without a pull
        Fragment page = page(pager, 1);
        Idle.until(() -> page.getView() != null);
        RecyclerView rows = page.getView().findViewById(R.id.recycle_view_records);
        Idle.until(() -> column(rows, R.id.tv_published_order_name).contains("播种-小麦播种"));
        // at is valid for the other columns only because every row has all three views.
        int at = column(rows, R.id.tv_published_order_name).indexOf("播种-小麦播种");
        assertEquals("30.0亩", column(rows, R.id.tv_item_all_order_num).get(at));
        assertEquals("地址：河南省洛阳市孟津区 会盟镇", column(rows, R.id.tv_published_order_address).get(at));
    }

    @Test
    public void publishChecksEachFieldInOrderAndShowsTheFailDialog() {
        MainTabActivity[] host = new MainTabActivity[1];
        PushDemandFragment push = growerHome(host);
        View f = push.getView();
        // The messages come in the order the form checks its fields. Each pass clicks publish,
        // waits for the message, then fills just that field, so the next click stops at the
        // following check.
        String[] steps = {"请选择作业品种", "请输入地址", "请输入作业面积", "请输入期望价格", "请输入需要农机数量", "请选择开始时间", "请选择结束时间", "请选择结算方式"};
        for (int step = 0; step < steps.length; step++) {
            f.findViewById(R.id.btn_push).performClick();
            String expected = steps[step];
            Idle.until(() -> expected.equals(toast()));
            switch (step) {
                case 0: pickVariety(f, 0); break;
                case 1:
                    f.findViewById(R.id.rl_word_address).performClick();
                    Dialog city = ShadowDialog.getLatestDialog();
                    Idle.until(() -> ReflectionHelpers.getField(city, "provinceAdapter") != null);
                    city.findViewById(R.id.btn_myinfo_sure).performClick();
                    assertTrue(text(f, R.id.tv_word_address).length() > 0);
                    break;
                // An area of "0" passes the form's own check, since the next message is about the
                // price.
                case 2: type(f, R.id.et_acre_land, "0"); break;
                case 3: type(f, R.id.et_hope_money, "40"); break;
                case 4: type(f, R.id.et_machinery_number, "1"); break;
                case 5:
                    // The begin date is 4 days ahead.
                    pickDate(push, f.findViewById(R.id.rl_begin_time), "1", 4);
                    break;
                case 6:
                    // An end 2 days ahead, before the begin at 4, draws one message. The end is
                    // then set to 6 days ahead, and a begin of 8 days, after that end, draws the
                    // opposite message.
                    pickDate(push, f.findViewById(R.id.rl_end_time), "2", 2);
                    Idle.until(() -> "结束时间必须在开始时间之后".equals(toast()));
                    pickDate(push, f.findViewById(R.id.rl_end_time), "2", 6);
                    pickDate(push, f.findViewById(R.id.rl_begin_time), "1", 8);
                    Idle.until(() -> "开始时间必须在结束时间之前".equals(toast()));
                    break;
                default:
                    // Step 7 picks settlement option 0, so the click after the loop passes every
                    // form check.
                    row(f.findViewById(R.id.recycle_view_select), 0).findViewById(R.id.ll_select).performClick();
            }
        }
        // The server refuses an area of 0 (a logic error, code 110): the fail dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        f.findViewById(R.id.btn_push).performClick();
        Idle.until(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("请求失败", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void myDemandOrdersListEachStatusOnItsOwnTab() {
        session("seed-token-grower", 6, 7);
        MyNeedOrderAc a = open(MyNeedOrderAc.class, new Intent(RuntimeEnvironment.getApplication(), MyNeedOrderAc.class));
        // MyNeedOrderAc holds a single fragment, and the status pager lives inside it.
        Idle.until(() -> a.getSupportFragmentManager().getFragments().size() == 1);
        Fragment tabs = a.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = tabs.getView().findViewById(R.id.vp_demand_order);
        String[] codes = {"订单编号XQS0002", "订单编号XQS0003", "订单编号XQS0004"};
        String[] labels = {"待报价", "进行中", "已完成"};
        // Tab t must show its own order code, none of the others, and its status label on its
        // first row.
        for (int t = 0; t < 3; t++) {
            pager.setCurrentItem(t);
            int tab = t;
            Idle.until(() -> page(pager, tab).getView() != null);
            RecyclerView rows = page(pager, t).getView().findViewById(R.id.recycle_view_records);
            Idle.until(() -> column(rows, R.id.tv_published_order_code).contains(codes[tab]));
            for (int other = 0; other < 3; other++)
                if (other != t) assertFalse(column(rows, R.id.tv_published_order_code).contains(codes[other]));
            assertEquals(labels[t], column(rows, R.id.tv_item_all_order_status).get(0));
        }
        RecyclerView done = page(pager, 2).getView().findViewById(R.id.recycle_view_records);
        // The row is found through the code column, since the completed order need not be the
        // first row.
        row(done, column(done, R.id.tv_published_order_code).indexOf(codes[2])).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GrowersOrderDetailAc.class.getName(), next.getComponent().getClassName());
        assertEquals("RO-S0004", next.getStringExtra("id"));
        // The address extra joins the region and the detail address with a space.
        assertEquals("河南省洛阳市孟津区 会盟镇雷河村", next.getStringExtra("address"));
    }

    @Test
    public void orderDetailChoosesCancelsAndStopsThenFinishes() {
        session("seed-token-grower", 6, 7);
        GrowersOrderDetailAc a = open(GrowersOrderDetailAc.class, detail("RO-S0001", "河南省洛阳市孟津区 会盟镇雷河村东地"));
        RecyclerView bidders = a.findViewById(R.id.recycle_growers_order);
        // Bidders load asynchronously, so the wait is on a bidder's name appearing.
        Idle.until(() -> column(bidders, R.id.iv_item_growers_name).contains("孙铁牛"));
        assertEquals("作业地点：河南省洛阳市孟津区 会盟镇雷河村东地", text(a.getWindow().getDecorView(), R.id.tv_growers_detail_unit_address));
        assertEquals("作业面积：80亩", text(a.getWindow().getDecorView(), R.id.tv_growers_detail_area));
        assertEquals("58元/亩", column(bidders, R.id.tv_item_growers_price).get(0));
        // The title's right icon is the edit action that the modify test taps.
        assertEquals(View.VISIBLE, a.findViewById(R.id.common_activity_title_right_iv).getVisibility());
        // Each tap waits for the label to change: choosing shows 取 消, and cancelling shows 选他干活
        // again.
        String[] taps = {"选他干活", "取 消", "选他干活"};
        for (String label : taps) {
            assertEquals(label, column(bidders, R.id.tv_item_all_order_status).get(0));
            row(bidders, 0).findViewById(R.id.tv_item_all_order_status).performClick();
            Idle.until(() -> !label.equals(column(bidders, R.id.tv_item_all_order_status).get(0)));
        }
        assertEquals("停止招募", text(a.getWindow().getDecorView(), R.id.btn_order_status));
        // Stopping recruitment turns the button into 完成订单 and hides the bidders' action.
        a.findViewById(R.id.btn_order_status).performClick();
        Idle.until(() -> "完成订单".equals(text(a.getWindow().getDecorView(), R.id.btn_order_status)));
        assertEquals(View.GONE, row(bidders, 0).findViewById(R.id.tv_item_all_order_status).getVisibility());
        // Finishing the order hides the status button.
        a.findViewById(R.id.btn_order_status).performClick();
        Idle.until(() -> a.findViewById(R.id.btn_order_status).getVisibility() == View.GONE);
    }

    @Test
    public void modifyADemandFromItsDetail() {
        session("seed-token-grower", 6, 7);
        GrowersOrderDetailAc d = open(GrowersOrderDetailAc.class, detail("RO-S0002", "河南省洛阳市孟津区 会盟镇扣马村"));
        // The status button's text shows the detail has loaded before the edit icon is tapped.
        Idle.until(() -> "停止招募".equals(text(d.getWindow().getDecorView(), R.id.btn_order_status)));
        d.findViewById(R.id.common_activity_title_right_iv).performClick();
        Intent edit = shadowOf(d).getNextStartedActivity();
        assertEquals(ModifyGrowersOrderAc.class.getName(), edit.getComponent().getClassName());
        ModifyGrowersOrderAc m = open(ModifyGrowersOrderAc.class, edit);
        View form = m.getWindow().getDecorView();
        RecyclerView settle = m.findViewById(R.id.recycle_view_select);
        // Waiting for a settlement row means the form has been filled from the order.
        Idle.until(() -> settle.getAdapter() != null && row(settle, 0) != null);
        assertEquals("120", text(form, R.id.et_acre_land));
        assertEquals("35", text(form, R.id.et_hope_money));
        assertEquals("1", text(form, R.id.et_machinery_number));
        assertEquals("会盟镇扣马村", text(form, R.id.et_detail_address));
        assertTrue(((CheckBox) row(settle, 0).findViewById(R.id.cb_money)).isChecked());
        type(form, R.id.et_acre_land, "100");
        type(form, R.id.et_machinery_number, "2");
        m.findViewById(R.id.btn_push).performClick();
        Idle.until(m::isFinishing);
        assertEquals("修改成功", toast());
        // The edit screen finishes with RESULT_OK after a successful change.
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());

        // A fresh detail screen reloads the order, so it shows the values the backend saved.
        GrowersOrderDetailAc again = open(GrowersOrderDetailAc.class, detail("RO-S0002", "河南省洛阳市孟津区 会盟镇扣马村"));
        Idle.until(() -> "作业面积：100亩".equals(text(again.getWindow().getDecorView(), R.id.tv_growers_detail_area)));
        assertEquals("需要农机数：2台", text(again.getWindow().getDecorView(), R.id.tv_growers_detail_number));
    }
}
