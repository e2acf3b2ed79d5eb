/*
 * Robolectric tests of the my-device list, the bind-machine screen and the prompt shown to a user
 * with no machines, all run against the backend started by the class rule. Each test seeds a
 * session, opens the screen the way the home entry does, and waits with Idle.until for the
 * asynchronous load. It then clicks rows, sheets and buttons and checks the intents, extras and
 * toasts that result. The helpers read the list through recycle_view_my_device and tolerate a list
 * whose adapter is not yet set, so polling can start before the first load answers.
 */
package com.beldatix.android.business.mydevice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.Views;
import com.beldatix.android.base.business.Repair.Screens;
import com.beldatix.android.base.business.zXing.CaptureActivity;
import com.beldatix.android.business.agrimachmonitor.EquipmentSoldActivity;
import com.beldatix.android.business.mymachine.MyMachineActivity;
import com.garrilia.mvvmcommon.app.XRouter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendRule;

import static com.beldatix.android.base.Views.toast;
import static com.beldatix.android.base.business.growerHome.DemandOrderJobsTest.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My machines, binding a machine and the no-machine prompt. */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceJobsTest {
    /**
     * As a class rule, one backend serves every test in this class and wraps them all, rather than
     * being restarted per test.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /** A screen as My center's row and the Home tile open it (XRouter, no extras). */
    static <T extends Activity> T openFromHome(Class<T> type) {
        // XRouter.xNext needs a starting activity, so a bare host is built and set up first; the
        // host itself is never checked.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Null extras match how the home tile and My center row open these screens, so the screen
        // under test gets no extras.
        XRouter.xNext(host, type, null, Integer.MIN_VALUE);
        // getNextStartedActivity takes the intent XRouter handed to the host, so the built screen
        // receives exactly that intent.
        return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recycle_view_my_device);
        // A null row is returned while the adapter is unset; callers reach it only after count has
        // shown rows exist.
        return list.getAdapter() == null ? null : Views.row(list, position);
    }

    static String rowText(Activity a, int position, int id) {
        return Screens.rowText(row(a, position), id);
    }

    static int count(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycle_view_my_device);
        // A count of -1 before the adapter exists lets Idle.until keep polling instead of throwing
        // on a null adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void myMachinesAreListedOpenTheirDetailAndCanBeRemoved() {
        session("seed-token-owner", 5, 6);
        mydeviceActivity mine = openFromHome(mydeviceActivity.class);
        // The owner's list loads asynchronously, and two rows are expected: T86000001 first, then
        // T86000002.
        Idle.until(() -> count(mine) == 2);
        assertEquals("车辆型号：LX1004", rowText(mine, 0, R.id.tv_item_mydevice_type));
        assertEquals("出厂编号：P2021030001", rowText(mine, 0, R.id.tv_item_mydevice_number));
        assertEquals("终端编号：T86000001", rowText(mine, 0, R.id.tv_item_terminal_number));

        // Clicking the content of row 1 starts EquipmentSoldActivity for a result and passes that
        // row's terminal number as deviceNo.
        row(mine, 1).findViewById(R.id.ll_content).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(EquipmentSoldActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("T86000002", detail.intent.getStringExtra("deviceNo"));

        // cancel keeps it, the delete row removes it
        row(mine, 1).findViewById(R.id.delete_device).performClick();
        // rl_sure is the choice that keeps the machine, so the list still holds both rows
        // afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
        Idle.until(() -> count(mine) == 2);
        row(mine, 1).findViewById(R.id.delete_device).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.gd_map_rl).performClick();
        // Choosing delete closes the sheet at once, before the server has answered the removal.
        assertTrue(!sheet.isShowing());
        // Once the removal is answered, only T86000001 is left, now at position 0.
        Idle.until(() -> count(mine) == 1);
        assertEquals("终端编号：T86000001", rowText(mine, 0, R.id.tv_item_terminal_number));

        mine.findViewById(R.id.common_activity_title_right_tv).performClick();
        Intent home = shadowOf(mine).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), home.getComponent().getClassName());
        // The title's right text leads back to MainTabActivity with the tab id 0.
        assertEquals(0, home.getIntExtra("id", -1));
    }

    @Test
    public void withoutMachinesThePromptLeadsToBindingOne() {
        // The grower session has no machines, so the list screen forwards to
        // WarnInformationActivity instead of showing rows.
        session("seed-token-grower", 6, 7);
        mydeviceActivity mine = openFromHome(mydeviceActivity.class);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        Idle.until(() -> shadowOf(mine).peekNextStartedActivity() != null);
        WarnInformationActivity warn = Robolectric.buildActivity(WarnInformationActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("当前未绑定车辆，是否去绑定车辆?", ((TextView) warn.findViewById(R.id.warn_content)).getText().toString());
        warn.findViewById(R.id.warn_submit).performClick();
        MyMachineActivity bind = Robolectric.buildActivity(MyMachineActivity.class,
                shadowOf(warn).getNextStartedActivity()).setup().get();

        bind.findViewById(R.id.my_machine_scan_iv).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner's reply arrives as result code 500 with the code under "result", and it
        // fills the code field.
        shadowOf(bind).receiveResult(scan.intent, 500, new Intent().putExtra("result", "P2021080006"));
        assertEquals("P2021080006", ((EditText) bind.findViewById(R.id.my_machine_code_et)).getText().toString());
        bind.findViewById(R.id.my_machine_bind_btn).performClick();
        // A successful bind finishes the screen, and the toast is read only after that.
        Idle.until(bind::isFinishing);
        assertEquals("添加成功", toast());

        // Reopening the list shows the machine bound above, whose terminal number is T86000006.
        mydeviceActivity again = openFromHome(mydeviceActivity.class);
        Idle.until(() -> count(again) == 1);
        assertEquals("终端编号：T86000006", rowText(again, 0, R.id.tv_item_terminal_number));
        // The prompt is still alive, and its cancel button finishes it.
        warn.findViewById(R.id.warn_cancel).performClick();
        assertTrue(warn.isFinishing());
    }

    @Test
    public void bindingChecksTheCodeAndShowsTheServersRefusal() {
        session("seed-token-owner2", 7, 6);
        MyMachineActivity bind = openFromHome(MyMachineActivity.class);
        // With an empty code field, the toast comes back synchronously, with no wait for the
        // server.
        bind.findViewById(R.id.my_machine_bind_btn).performClick();
        assertEquals("请输入或扫描农机编号", toast());
        ((EditText) bind.findViewById(R.id.my_machine_code_et)).setText("P2021030001");
        bind.findViewById(R.id.my_machine_bind_btn).performClick();
        // The server refuses P2021030001 because it is the machine already listed for
        // seed-token-owner.
        Idle.until(() -> "该农机已被其他用户绑定".equals(toast()));
        ((EditText) bind.findViewById(R.id.my_machine_code_et)).setText("P2024020005");
        bind.findViewById(R.id.my_machine_bind_btn).performClick();
        // P2024020005 is refused with a different reason, that it has not been sold.
        Idle.until(() -> "该农机尚未售出".equals(toast()));
    }
}
