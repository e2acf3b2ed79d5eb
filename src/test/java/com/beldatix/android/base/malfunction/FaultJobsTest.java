/*
 * Opens the fault screens against the seeded backend as the machine owner, then checks the rows
 * they render and the screen each tap starts. The grouped list is reached through the page-move
 * event, and one machine's list through its code extra. The two detail screens receive an argument
 * map that holds faultRecordId under the screen's simple name. From one machine's list, the
 * fault's state chooses the target: an unrelieved fault opens UnSolveFaultDetailActivity and a
 * relieved one opens MalfunctionDetailActivity.
 */
package com.beldatix.android.base.malfunction;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseApplication;
import com.beldatix.android.base.pageredirect.PageClassLists;
import com.beldatix.android.base.pageredirect.PageDefine;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import backend.BackendRule;

import static com.beldatix.android.base.Views.*;
import static com.beldatix.android.base.business.Repair.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Faults by machine, one machine's faults and the fault details. */
@RunWith(RobolectricTestRunner.class)
public class FaultJobsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Before
    public void owner() {
        // Each test starts from the owner's session: the token, the ids 5 and 6, the phone and the
        // display name.
        session("seed-token-owner", 5, 6, "13800000006", "刘大壮");
    }

    @After
    public void closeScreens() {
        // Runs after every test, pass or fail, so screens opened by one test are handled before
        // the next one starts.
        close(true);
    }

    /**
     * Builds the intent the list screens send: a HashMap under the target's simple name holding
     * faultRecordId. A detail screen can then be opened directly by record id.
     */
    private static <T extends Activity> T detail(Class<T> type, int faultRecordId) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("faultRecordId", faultRecordId);
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(type.getSimpleName(), extras));
    }

    /**
     * The inverse of detail(). It checks the target class, then reads the id back from the map. It
     * returns Object, so assertEquals compares a boxed Integer with the stored value.
     */
    private static Object faultRecordId(Intent intent, Class<?> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return ((HashMap<?, ?>) intent.getSerializableExtra(type.getSimpleName())).get("faultRecordId");
    }

    @Test
    public void faultsAreGroupedByMachineAndOpenTheirScreens() {
        Activity host = host();
        // The page action is posted natively from a host screen, and the start it causes is read
        // from the host's shadow.
        BaseApplication.getInstance().postMoveEvent(true, "open_fault_maintenance", false, false, null, host);
        MalfunctionAndMaintenanceAc faults = open(MalfunctionAndMaintenanceAc.class, shadowOf(host).getNextStartedActivity());
        // Rows bind after the backend reply. Once row index 4 exists, the four rows read below are
        // bound.
        Idle.until(() -> row(faults, R.id.recycle_view_new, 4) != null);
        // Rows 0 and 2 are machine headings and rows 1 and 3 are their faults, each read through
        // different view ids.
        assertEquals("东岳LX1004拖拉机", rowText(faults, R.id.recycle_view_new, 0, R.id.tv_item_malfunction_name));
        assertEquals("SPN190-FMI2", rowText(faults, R.id.recycle_view_new, 1, R.id.item_title));
        assertEquals("已解除", rowText(faults, R.id.recycle_view_new, 1, R.id.tv_malfunction));
        assertEquals("东岳ME904拖拉机", rowText(faults, R.id.recycle_view_new, 2, R.id.tv_item_malfunction_name));
        assertEquals("SPN110-FMI0", rowText(faults, R.id.recycle_view_new, 3, R.id.item_title));
        assertEquals("未解除", rowText(faults, R.id.recycle_view_new, 3, R.id.tv_malfunction));

        // Tapping a machine heading opens that machine's list, keyed by its code.
        row(faults, R.id.recycle_view_new, 2).performClick();
        Intent machine = shadowOf(faults).getNextStartedActivity();
        assertEquals(MalfunctionListAc.class.getName(), machine.getComponent().getClassName());
        assertEquals("P2020110002", machine.getStringExtra("code"));
        // The click goes to the fault row's inner rl_fault view.
        row(faults, R.id.recycle_view_new, 3).findViewById(R.id.rl_fault).performClick();
        // Row 3 is the unrelieved record 1. From here it opens MalfunctionDetailActivity, whereas
        // from one machine's list the same record opens UnSolveFaultDetailActivity.
        assertEquals(1, faultRecordId(shadowOf(faults).getNextStartedActivity(), MalfunctionDetailActivity.class));
    }

    @Test
    public void oneMachinesFaultsOpenTheDetailByState() {
        MalfunctionListAc list = open(MalfunctionListAc.class,
                new Intent(RuntimeEnvironment.getApplication(), MalfunctionListAc.class).putExtra("code", "P2020110002"));
        // This machine has two faults; waiting on row 1 makes sure both are bound.
        Idle.until(() -> row(list, R.id.recycle_view_fault_list, 1) != null);
        assertEquals("SPN110-FMI0", rowText(list, R.id.recycle_view_fault_list, 0, R.id.tv_item_maintenance_trouble_code));
        assertEquals("未解除", rowText(list, R.id.recycle_view_fault_list, 0, R.id.tv_item_maintenance_trouble_status));
        assertEquals("已解除", rowText(list, R.id.recycle_view_fault_list, 1, R.id.tv_item_maintenance_trouble_status));

        row(list, R.id.recycle_view_fault_list, 0).performClick();
        // The unrelieved record 1 goes to the unsolved-detail screen, and the relieved record 2
        // below goes to the plain detail screen.
        assertEquals(1, faultRecordId(shadowOf(list).getNextStartedActivity(), UnSolveFaultDetailActivity.class));
        row(list, R.id.recycle_view_fault_list, 1).performClick();
        assertEquals(2, faultRecordId(shadowOf(list).getNextStartedActivity(), MalfunctionDetailActivity.class));
    }

    @Test
    public void relievedFaultDetailShowsWhoRelievedItAndHow() {
        MalfunctionDetailActivity d = detail(MalfunctionDetailActivity.class, 2);
        // The detail is filled when the backend reply arrives, so the wait keys on the title text.
        Idle.until(() -> "SPN100-FMI1".equals(text(d, R.id.tv_malfunction_detail_title)));
        assertEquals("ME904", text(d, R.id.tv_malfunction_detail_name));
        assertEquals("洛阳丰收服务站 周师傅", text(d, R.id.tv_malfunction_detail_person));
        assertEquals("机油压力过低", text(d, R.id.tv_malfunction_detail_reason));
        assertEquals("可能损伤发动机", text(d, R.id.tv_malfunction_detail_influences));
        assertEquals("更换机油滤清器并补充机油", text(d, R.id.tv_malfunction_detail_answer));
    }

    @Test
    public void unrelievedFaultDetailLooksItsCodeUpInTheDictionary() {
        UnSolveFaultDetailActivity d = detail(UnSolveFaultDetailActivity.class, 1);
        // For an unrelieved fault, the fault code shows in the reason field, which is what the
        // wait keys on.
        Idle.until(() -> "SPN110-FMI0".equals(text(d, R.id.tv_malfunction_detail_reason)));
        assertEquals("ME904", text(d, R.id.tv_malfunction_detail_name));
        d.findViewById(R.id.btn_check_fault_dictionary).performClick();
        Intent dictionary = shadowOf(d).getNextStartedActivity();
        // The expected class comes from the page table, so the test follows the mapping without
        // naming the screen.
        assertEquals(PageClassLists.hashMap.get(PageDefine.FAULT_DICTIONARY), dictionary.getComponent().getClassName());
        // The map key is the target's simple name, made by dropping everything up to the last dot
        // of the short class name; for example ".a.B" gives "B". searchKey carries the fault code.
        assertEquals("SPN110-FMI0", ((HashMap<?, ?>) dictionary.getSerializableExtra(
                dictionary.getComponent().getShortClassName().replaceAll(".*\\.", ""))).get("searchKey"));
    }
}
