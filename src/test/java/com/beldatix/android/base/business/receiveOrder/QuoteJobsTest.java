/*
 * Tests the machine-owner screens against the backend the class rule supplies: the demand list on
 * the home tab and a demand's detail, quoting with its field checks, the owner's unfinished orders
 * and changing a quote, the open-demands list with its favourite, call and quote actions, and the
 * favourites screen. Sessions come from DemandOrderJobsTest.session and screens are opened with
 * its open helper; column gives one field's text for every row of a list. Each test waits with
 * Idle.until for text that arrives from the server before it acts on a row, and finds rows by
 * their text rather than by a fixed position. Where one screen returns a result to another, the
 * test passes it on by hand with receiveResult.
 */
package com.beldatix.android.base.business.receiveOrder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseApplication;
import com.beldatix.android.base.business.collection.CollectionModel;
import com.beldatix.android.base.business.collection.MineCollectionAc;
import com.beldatix.android.base.business.ownersOrder.DriverOrderDetailAc;
import com.beldatix.android.base.business.ownersOrder.OwnersOrderAc;
import com.beldatix.servicestation.MainWebActivity;
import com.garrilia.mvvmcore.XBoard;
import com.garrilia.mvvmcore.XWinUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import backend.BackendRule;

import static com.beldatix.android.base.business.growerHome.DemandOrderJobsTest.column;
import static com.beldatix.android.base.business.growerHome.DemandOrderJobsTest.open;
import static com.beldatix.android.base.Views.background;
import static com.beldatix.android.base.Views.row;
import static com.beldatix.android.base.business.growerHome.DemandOrderJobsTest.session;
import static com.beldatix.android.base.Views.text;
import static com.beldatix.android.base.Views.toast;
import static com.beldatix.android.base.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Machine owners and demand orders: open demands, their detail, quoting and changing a quote, the
 * owner's unfinished orders, and favourites. Seeded owner 刘大壮 (id 5) favours RO-S0002 and product
 * 2; owner 孙铁牛 (id 7) has quoted 58 元/亩 on RO-S0001 (not yet chosen).
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteJobsTest {
    /**
     * Runs once around this class, so all its tests share one backend.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /** Confirms the call dialog the screen shows and gives the call it starts. */
    static Intent call(Activity a) {
        // The dialog shows the phone number, and the call must dial that text exactly, as "tel:"
        // followed by it; the test grants CALL_PHONE before it uses this.
        Dialog d = ShadowDialog.getLatestDialog();
        String phone = text(d.getWindow().getDecorView(), R.id.tv_dialog_content);
        d.findViewById(R.id.tv_confirm).performClick();
        // Taken from the screen that showed the dialog, and taking it off its queue.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
        return dial;
    }

    /** The home tab of the main screen, with its list of open demand orders. */
    static RecyclerView homeOrders(MainTabActivity[] host) {
        // The owner session with id 5, as in the class comment; 6 is the role AccountJobsTest
        // registers for 农机主.
        session("seed-token-owner", 5, 6);
        // The one-element array gives the caller the host activity as well as the list, since a
        // test needs the host to see what it starts.
        host[0] = Robolectric.buildActivity(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainTabActivity.class).putExtra("MainTabActivity", new HashMap())).setup().get();
        RecyclerView rv = host[0].findViewById(R.id.recycle_driver_home);
        // The home list is filled from the server, so this waits until the corn sowing demand
        // shows.
        Idle.until(() -> column(rv, R.id.tv_driver_type).contains("播种-玉米播种"));
        return rv;
    }

    @Test
    public void demandDetailFromAHomeOrderRow() {
        MainTabActivity[] host = new MainTabActivity[1];
        RecyclerView rv = homeOrders(host);
        // Found by its text because the order of rows comes from the server.
        int at = column(rv, R.id.tv_driver_type).indexOf("播种-玉米播种");
        row(rv, at).performClick();
        Intent open = shadowOf(host[0]).getNextStartedActivity();
        assertEquals("RO-S0002", open.getStringExtra("id"));
        NeedOrderDetailAc d = open(NeedOrderDetailAc.class, open);
        // The detail loads after the screen opens, so this waits for the order number before
        // checking the other fields.
        Idle.until(() -> "订单编号：XQS0002".equals(text(d, R.id.tv_need_order_code)));
        assertEquals("陈麦香", text(d, R.id.tv_need_order_name));
        assertEquals("玉米免耕播种", text(d, R.id.tv_need_order_title));
        assertEquals("作业面积：120亩", text(d, R.id.tv_need_order_area));
        assertEquals("结算方式：现金结算", text(d, R.id.tv_need_order_settlement));
        assertEquals("备注：无", text(d, R.id.tv_need_order_remarks));
        d.findViewById(R.id.btn_need_order_quote).performClick();
        // The quote button passes the demand's id on under RequirementOrderID.
        assertEquals("RO-S0002", shadowOf(d).getNextStartedActivity().getStringExtra("RequirementOrderID"));
    }

    @Test
    public void quoteFromAHomeOrderRow() {
        MainTabActivity[] host = new MainTabActivity[1];
        RecyclerView rv = homeOrders(host);
        int at = column(rv, R.id.tv_driver_type).indexOf("收获-小麦收获");
        row(rv, at).findViewById(R.id.rl_quote).performClick();
        Intent open = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(QuoteDetailActivity.class.getName(), open.getComponent().getClassName());
        QuoteDetailActivity q = open(QuoteDetailActivity.class, open);
        Idle.until(() -> "作业面积：80亩".equals(text(q, R.id.tv_quote_area)));
        assertEquals("收获-小麦收获", text(q, R.id.tv_quote_type));
        // Each tap on an empty form gives the message for the first missing field, and the loop
        // fills that field before the next tap, so the order checked is area, price, arrival time,
        // machine count.
        String[] steps = {"请输入作业亩数", "请输入报价", "请选择预计到达时间", "请输入农机数量"};
        for (int step = 0; step < steps.length; step++) {
            q.findViewById(R.id.btn_quote).performClick();
            // Copied into a local so the lambda can read it.
            String expected = steps[step];
            Idle.until(() -> expected.equals(toast()));
            if (step == 0) type(q, R.id.et_quote_mu_num, "90");
            if (step == 1) type(q, R.id.et_quote_price, "55");
            if (step == 2) pickReach(q);
            if (step == 3) type(q, R.id.et_quote_job_num, "1");
        }
        q.findViewById(R.id.btn_quote).performClick();
        // 90 mu is more than the 80 mu the demand asks for, so the quote is refused and the screen
        // stays open.
        Idle.until(() -> toast().contains("作业面积不能超过需求面积"));
        assertFalse(q.isFinishing());
        type(q, R.id.et_quote_mu_num, "80");
        q.findViewById(R.id.btn_quote).performClick();
        // On success the screen finishes with RESULT_OK and a "报价成功" toast.
        Idle.until(q::isFinishing);
        assertEquals("报价成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());
    }

    static void pickReach(FragmentActivity q) {
        q.findViewById(R.id.rl_quote_reach_time).performClick();
        // The arrival time picker is a fragment tagged "reach", added after the tap, so this waits
        // for it before pressing its view tagged "sure".
        Idle.until(() -> q.getSupportFragmentManager().findFragmentByTag("reach") != null);
        q.getSupportFragmentManager().findFragmentByTag("reach").getView().findViewWithTag("sure").performClick();
        Idle.until(() -> text(q, R.id.tv_quote_reach_time).length() > 0);
    }

    @Test
    public void unfinishedOrdersOpenTheDetailWhoseQuoteChangeRefreshesTheList() {
        // The second owner, whose 58 元/亩 quote on RO-S0001 the list below shows.
        session("seed-token-owner2", 7, 6);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OwnersOrderAc a = open(OwnersOrderAc.class, new Intent(RuntimeEnvironment.getApplication(), OwnersOrderAc.class));
        // The orders screen holds one tab fragment, and its list is in a child fragment, so each
        // level is waited for in turn.
        Idle.until(() -> a.getSupportFragmentManager().getFragments().size() == 1);
        Fragment tabs = a.getSupportFragmentManager().getFragments().get(0);
        Idle.until(() -> tabs.getChildFragmentManager().getFragments().size() == 1);
        RecyclerView rv = tabs.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycle_view_records);
        Idle.until(() -> column(rv, R.id.tv_my_order_price).contains("¥58元/亩"));
        assertEquals("陈麦香", column(rv, R.id.tv_item_all_order_name).get(0));
        assertEquals("订单编号：XQS0001", column(rv, R.id.tv_item_all_order_number).get(0));
        row(rv, 0).findViewById(R.id.tv_order_call_telephone).performClick();
        call(a);

        // The list is unchanged by the call, so the same row 0 opens the order's detail.
        row(rv, 0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        DriverOrderDetailAc d = open(DriverOrderDetailAc.class, open);
        Idle.until(() -> "报价：58元/亩".equals(text(d, R.id.tv_driver_detail_my_order_price)));
        assertEquals("订单编号：XQS0001", text(d, R.id.tv_order_number));
        assertEquals("80", text(d, R.id.tv_work_number));
        assertEquals("2台", text(d, R.id.tv_work_need_machine_count));
        // The title's right icon opens the quote form filled with the current quote, with its
        // button reading 修改报价.
        d.findViewById(R.id.common_activity_title_right_iv).performClick();
        Intent edit = shadowOf(d).getNextStartedActivity();
        QuoteDetailActivity q = open(QuoteDetailActivity.class, edit);
        assertEquals("修改报价", text(q, R.id.btn_quote));
        assertEquals("80", text(q, R.id.et_quote_mu_num));
        assertEquals("58", text(q, R.id.et_quote_price));
        type(q, R.id.et_quote_price, "56");
        q.findViewById(R.id.btn_quote).performClick();
        Idle.until(q::isFinishing);
        assertEquals("修改成功", toast());
        // The results are passed on by hand: the quote form's to the detail, which then finishes,
        // and the detail's to the list screen, which reloads and shows 56.
        shadowOf(d).receiveResult(edit, shadowOf(q).getResultCode(), null);
        assertTrue(d.isFinishing());
        shadowOf(a).receiveResult(open, shadowOf(d).getResultCode(), null);
        Idle.until(() -> column(rv, R.id.tv_my_order_price).contains("¥56元/亩"));
    }

    @Test
    public void openDemandsStarCallQuoteAndOpen() {
        session("seed-token-owner", 5, 6);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The "open_receive_order" event starts ReceiveOrderAc from the plain host activity.
        BaseApplication.getInstance().postMoveEvent(true, "open_receive_order", false, false, null, host);
        Intent open = shadowOf(host).getNextStartedActivity();
        ReceiveOrderAc a = open(ReceiveOrderAc.class, open);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        Idle.until(() -> column(rv, R.id.tv_driver_type).contains("收获-小麦收获"));
        int at = column(rv, R.id.tv_driver_type).indexOf("收获-小麦收获");
        assertEquals("陈麦香", column(rv, R.id.tv_driver_user_name).get(at));
        assertEquals("¥60元/亩", column(rv, R.id.tv_driver_money).get(at));
        // Two taps on the favourite control return the icon to the drawable it had at the start,
        // so the favourite ends as it began.
        assertEquals(R.drawable.cancle_collection, background(row(rv, at).findViewById(R.id.iv_driver_collection)));
        row(rv, at).findViewById(R.id.rl_driver_collection).performClick();
        Idle.until(() -> background(row(rv, at).findViewById(R.id.iv_driver_collection)) == R.drawable.add_collection);
        row(rv, at).findViewById(R.id.rl_driver_collection).performClick();
        Idle.until(() -> background(row(rv, at).findViewById(R.id.iv_driver_collection)) == R.drawable.cancle_collection);

        row(rv, at).findViewById(R.id.rl_driver_telephone).performClick();
        // The call goes to the number of the person who placed the demand.
        assertEquals("tel:13800000007", call(a).getDataString());
        row(rv, at).findViewById(R.id.rl_quote).performClick();
        Intent quote = shadowOf(a).getNextStartedActivity();
        assertEquals(QuoteDetailActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("RO-S0001", quote.getStringExtra("RequirementOrderID"));
        // A tap on the row itself, not on one of its controls, opens the demand's detail.
        row(rv, at).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(NeedOrderDetailAc.class.getName(), detail.getComponent().getClassName());
        assertEquals("RO-S0001", detail.getStringExtra("id"));
    }

    @Test
    public void favouriteDemandsAndProductsUncollectRemovesTheRow() {
        session("seed-token-owner", 5, 6);
        MineCollectionAc a = open(MineCollectionAc.class, new Intent(RuntimeEnvironment.getApplication(), MineCollectionAc.class));
        ViewPager pager = a.findViewById(R.id.view_pager_collection);
        // The favourites screen has two tab fragments, demands first and products second, both
        // attached before their lists are read.
        Idle.until(() -> a.getSupportFragmentManager().getFragments().size() == 2);
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        RecyclerView demands = tabs.get(0).getView().findViewById(R.id.recycle_view_new);
        RecyclerView products = tabs.get(1).getView().findViewById(R.id.recycle_view_new);
        Idle.until(() -> column(demands, R.id.tv_driver_type).contains("播种-玉米播种")
                && column(products, R.id.tv_machine_name).contains("4LZ-10"));
        row(demands, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(NeedOrderDetailAc.class.getName(), detail.getComponent().getClassName());
        assertEquals("RO-S0002", detail.getStringExtra("id"));

        // The pager is moved to the products tab before its rows are clicked.
        pager.setCurrentItem(1);
        row(products, 0).findViewById(R.id.iv_image).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), web.getComponent().getClassName());
        WebView page = open(MainWebActivity.class, web).findViewById(R.id.webview2);
        // The product's image opens a web page for product id 2.
        assertEquals("http://203.0.113.10:8002/wap/www/product/base/detail.html?id=2", shadowOf(page).getLastLoadedUrl());
        row(products, 0).findViewById(R.id.ll_content).performClick();
        // The row is gone at once, before any server answer; the wait on the model's baseEntity
        // then lets the answer arrive before the demand count is checked.
        assertEquals(0, column(products, R.id.tv_machine_name).size());
        CollectionModel model = (CollectionModel) XBoard.instance().fetch((XWinUnit) tabs.get(1));
        Idle.until(() -> model.baseEntity != null);
        assertEquals(1, column(demands, R.id.tv_driver_type).size());

        pager.setCurrentItem(0);
        row(demands, 0).findViewById(R.id.rl_driver_collection).performClick();
        Idle.until(() -> column(demands, R.id.tv_driver_type).isEmpty());
        // An empty demand list still shows one row, which holds the no-favourites message.
        assertEquals("暂无收藏需求单", text(row(demands, 0), R.id.tv_content));
    }
}
