/*
 * Robolectric tests drive the repair screens against a backend held as a JUnit class rule: the
 * one-key repair form, the scanner and machine picker it opens for a result, and the records,
 * per-device list and detail screens. Each test seeds a session, opens a screen the way the app
 * routes to it (a page-action event, XRouter, or an intent carrying an extras map), then types
 * into views and taps them. Robolectric neither runs a started activity nor delivers its result on
 * its own. So each started intent is taken from a shadow and built with open, and any answer is
 * handed back with receiveResult. Server answers are awaited with Idle.until on the text they
 * produce.
 */
package com.beldatix.android.base.business.Repair;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseApplication;
import com.beldatix.android.base.business.zXing.CaptureActivity;
import com.garrilia.mvvmcommon.app.XRouter;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

import backend.BackendRule;

import static com.beldatix.android.base.Views.*;
import static com.beldatix.android.base.business.Repair.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-key repair, machine selection and the repair records. */
@RunWith(RobolectricTestRunner.class)
public class RepairJobsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /**
     * Runs after every test, passed or failed, so close(true) is reached even when an assertion
     * stops a test part-way; the tests themselves call close(false) between screens.
     */
    @After
    public void closeScreens() {
        close(true);
    }

    /** The one-key repair screen as its page action opens it, for the second machine owner. */
    private static OneKeyRepairAc openRepairForm() {
        session("seed-token-owner2", 7, 6, "13800000016", "孙铁牛");
        Activity host = host();
        BaseApplication.getInstance().postMoveEvent(true, "open_one_key_repair", false, false, null, host);
        // The form's address field ends up holding this property's value, as the first test
        // asserts, so it is set before the form is created. The finally block clears it even when
        // opening throws, so later tests start without it.
        System.setProperty("amap.address", "河南省郑州市中原区建设西路66号");
        try {
            OneKeyRepairAc form = open(OneKeyRepairAc.class, shadowOf(host).getNextStartedActivity());
            // The address is filled asynchronously; waiting here keeps the property set until the
            // field has it, whereas returning earlier would let finally clear it first.
            Idle.until(() -> text(form, R.id.et_repairs_contact_address).length() > 0);
            return form;
        } finally {
            System.clearProperty("amap.address");
        }
    }

    /**
     * Writes a short fixed byte sequence into the app's cache directory so the AlbumFile points at
     * a real, non-empty file, then sets the path and media type as the picker reports a choice;
     * reusing a name overwrites the earlier file.
     */
    private static AlbumFile picked(String name, int type) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        AlbumFile f = new AlbumFile();
        f.setPath(file.getPath());
        f.setMediaType(type);
        return f;
    }

    /**
     * The album picker (getPhoto) answers through the result Action the screen hands it; the test
     * skips the picker's screens and calls that Action as the picker would.
     */
    @SuppressWarnings("unchecked")
    private static void albumResult(OneKeyRepairAc form, AlbumFile... files) throws Exception {
        // Anonymous inner classes are named OneKeyRepairAc$1, $2 and so on; the loop probes 1 to
        // 29 in order and acts on the first class that passes all three checks below.
        for (int i = 1; i < 30; i++) {
            Class<?> c = Class.forName(OneKeyRepairAc.class.getName() + "$" + i);
            // The class must implement Action, be declared inside getPhoto, and name ArrayList in
            // its first generic interface; the last check tells the result Action apart from other
            // callbacks in that method.
            if (Action.class.isAssignableFrom(c) && "getPhoto".equals(c.getEnclosingMethod().getName())
                    && c.getGenericInterfaces()[0].getTypeName().contains("ArrayList")) {
                // The form is passed to the constructor as the enclosing instance, and onAction
                // gets a new ArrayList because the Action is typed on ArrayList<AlbumFile>.
                Constructor<?> make = c.getDeclaredConstructors()[0];
                make.setAccessible(true);
                ((Action<ArrayList<AlbumFile>>) make.newInstance(form)).onAction(200, new ArrayList<>(java.util.Arrays.asList(files)));
                return;
            }
        }
        throw new AssertionError("no album result action");
    }

    /** The title's scan icon; with the camera allowed it starts the scanner for its answer. */
    private static ShadowActivity.IntentForResult scan(OneKeyRepairAc form) {
        // The grant comes before the click; the started request must name CaptureActivity, and its
        // intent and request code are returned for the caller's receiveResult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.common_activity_title_right_iv).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        return scanner;
    }

    /**
     * Text of the machine name in row 0 of the form's machine list; it stays empty while no
     * machine is chosen, as the third test checks after two refused scans.
     */
    private static String machine(OneKeyRepairAc form) {
        return rowText(form, R.id.recycle_view_item, 0, R.id.tv_repairs_machine_name);
    }

    @Test
    public void oneKeyRepairByScannedCodeWithAPhotoOpensTheRecords() throws Exception {
        OneKeyRepairAc form = openRepairForm();
        assertEquals("河南省郑州市中原区建设西路66号", text(form, R.id.et_repairs_contact_address));
        assertEquals("孙铁牛", text(form, R.id.et_repairs_contact_name));
        assertEquals("13800000016", text(form, R.id.et_repairs_contact_telephone));

        ShadowActivity.IntentForResult scan = scan(form);
        // The scanner is built from the intent the form started; typing a code and pressing Done
        // makes it finish with result code 500, which is then handed to the form together with the
        // scanner's result intent.
        CaptureActivity scanner = open(CaptureActivity.class, scan.intent);
        EditText scanned = scanner.findViewById(R.id.et_scan_result);
        scanned.setText("P2023010004");
        scanned.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(500, shadowOf(scanner).getResultCode());
        shadowOf(form).receiveResult(scan.intent, 500, shadowOf(scanner).getResultIntent());
        // The form looks the scanned code up asynchronously and shows model and code joined by a
        // dash: model LX1004 with code P2023010004 gives LX1004-P2023010004.
        Idle.until(() -> "LX1004-P2023010004".equals(machine(form)));

        form.findViewById(R.id.ib_camera).performClick(); // the picker, whose camera records up to 30 MB
        // 30 × 1024 × 1024 = 31,457,280 bytes; the default 0 makes a missing extra fail the
        // assertion.
        assertEquals(30L * 1024 * 1024, shadowOf(form).getNextStartedActivity().getLongExtra("KEY_INPUT_CAMERA_BYTES", 0));
        albumResult(form, picked("repair-r1.png", AlbumFile.TYPE_IMAGE));
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.recycle_repairs)).getAdapter().getItemCount());
        // a refused selection (two videos) leaves the photo alone to be sent
        albumResult(form, picked("repair-r1.png", AlbumFile.TYPE_IMAGE), picked("v1.mp4", AlbumFile.TYPE_VIDEO), picked("v2.mp4", AlbumFile.TYPE_VIDEO));
        // A choice with two videos is refused with a toast, and the upload list keeps its one
        // earlier row rather than taking the image from the refused batch.
        assertEquals("只能上传一部视频", toast());
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.recycle_repairs)).getAdapter().getItemCount());
        ((EditText) form.findViewById(R.id.et_malfunction_info)).setText("液压提升无力");
        form.findViewById(R.id.btn_repair).performClick();
        // Sending is asynchronous; the form finishes once it has the server's answer, and only
        // then are the toast and the next intent read.
        Idle.until(form::isFinishing);
        assertEquals("报修成功", toast());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(RepairAc.class.getName(), next.getComponent().getClassName());
        close(false);

        // the new repair leads its machine's row, and its detail holds the photo
        RepairAc records = open(RepairAc.class, next);
        // Waits until row 0 of device row 0 holds the new note; nestedRow gives null until both
        // list levels are laid out.
        Idle.until(() -> "液压提升无力".equals(rowText(nestedRow(records, 0, 0), R.id.tv_content)));
        nestedRow(records, 0, 0).performClick();
        RepairDetailAc detail = open(RepairDetailAc.class, shadowOf(records).getNextStartedActivity());
        Idle.until(() -> "液压提升无力".equals(text(detail, R.id.tv_maintenance_records_detail_abnormal)));
        // One media row in the detail matches the single photo sent; neither refused video is
        // among the media.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals("待报修", text(detail, R.id.tv_maintenance_records_detail_status));
        assertEquals("无", text(detail, R.id.tv_maintenance_records_detail_service_time));
    }

    @Test
    public void selectedMachineIsHandedBackAndARepairWithoutFilesIsSent() {
        OneKeyRepairAc form = openRepairForm();
        // The click is repeated inside the wait because the picker may not start on the first tap;
        // peeking does not consume, so the request is taken once, after it appears.
        Idle.until(() -> {
            form.findViewById(R.id.ll_repairs_select_machine).performClick();
            return shadowOf(form).peekNextStartedActivityForResult() != null;
        });
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SelectMachineAc.class.getName(), pick.intent.getComponent().getClassName());
        SelectMachineAc select = open(SelectMachineAc.class, pick.intent);
        Idle.until(() -> "P2023010004".equals(rowText(select, R.id.recycle_view, 0, R.id.tv_item_agricultural_machinery_code)));
        assertEquals("LX1004", rowText(select, R.id.recycle_view, 0, R.id.tv_agricultural_machinery_name));
        row(select, R.id.recycle_view, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Asserted without waiting: a picked machine shows as soon as the result arrives, while a
        // scanned code first needs an asynchronous lookup.
        assertEquals("LX1004-P2023010004", machine(form));

        ((EditText) form.findViewById(R.id.et_malfunction_info)).setText("启动困难");
        form.findViewById(R.id.btn_repair).performClick();
        Idle.until(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        close(false);
        RepairAc records = open(RepairAc.class, next);
        Idle.until(() -> "启动困难".equals(rowText(nestedRow(records, 0, 0), R.id.tv_content)));
    }

    @Test
    public void repairFormChecksRunInOrderAndScanAnswersAreShown() throws Exception {
        OneKeyRepairAc form = openRepairForm();
        int[] fields = {R.id.et_repairs_contact_name, R.id.et_repairs_contact_telephone,
                R.id.et_repairs_contact_address, R.id.et_malfunction_info};
        String[] expected = {"联系人不能为空", "联系电话不能为空", "联系地址不能为空", "备注不能为空", "请先选择要报修的农机"};
        // Each pass blanks one more field and fills the one blanked before, so only the earliest
        // failing check answers. Pass 0 blanks the name; pass 1 blanks the telephone and sets the
        // name to 填写1. The note stays empty until pass 4, but earlier fields are checked first.
        // Pass 4 has nothing left to blank and fills the note, leaving only the missing machine.
        for (int i = 0; i < expected.length; i++) {
            if (i < fields.length) ((EditText) form.findViewById(fields[i])).setText("");
            if (i > 0) ((EditText) form.findViewById(fields[i - 1])).setText("填写" + i);
            form.findViewById(R.id.btn_repair).performClick();
            assertEquals(expected[i], toast());
        }

        albumResult(form, picked("v1.mp4", AlbumFile.TYPE_VIDEO), picked("v2.mp4", AlbumFile.TYPE_VIDEO));
        assertEquals("只能上传一部视频", toast());
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.recycle_repairs)).getAdapter().getItemCount());

        // someone else's machine, then an unsold one whose dealer's telephone is shown
        shadowOf(form).receiveResult(scan(form).intent, 500, new Intent().putExtra("result", "T86000002"));
        Idle.until(() -> dialogTexts().contains("您未绑定该农机"));
        shadowOf(form).receiveResult(scan(form).intent, 500, new Intent().putExtra("result", "T86000006"));
        Idle.until(() -> dialogTexts().contains("0379-65000002"));
        assertEquals("", machine(form));
    }

    /**
     * Text of the latest dialog while it is showing, else an empty string, so a dismissed earlier
     * dialog cannot satisfy a wait for new text.
     */
    private static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    @Test
    public void repairRecordsShowTotalsAndDeviceRowsWithTheirRepairs() {
        session("seed-token-owner", 5, 6, "13800000006", "刘大壮");
        Activity host = host();
        XRouter.xNext(host, RepairAc.class, null, Integer.MIN_VALUE);
        RepairAc records = open(RepairAc.class, shadowOf(host).getNextStartedActivity());
        // The wait covers both the totals header and the second device's nested row, so every
        // assertion below reads loaded data.
        Idle.until(() -> text(records, R.id.tv_maintenance_records).startsWith("共计")
                && nestedRow(records, 1, 0) != null);
        assertEquals("共计2次报修", text(records, R.id.tv_maintenance_records));
        assertEquals("共计2台设备", text(records, R.id.tv_maintenance_records_equipment));
        assertEquals("东岳ME904拖拉机-P2020110002", rowText(records, R.id.recycle_view_records, 0, R.id.tv_records));
        assertEquals("水温高报警 发动机没劲", rowText(nestedRow(records, 0, 0), R.id.tv_content));
        assertEquals("东岳LX1004拖拉机-P2021030001", rowText(records, R.id.recycle_view_records, 1, R.id.tv_records));
        assertEquals("转速表跳动", rowText(nestedRow(records, 1, 0), R.id.tv_content));

        row(records, R.id.recycle_view_records, 0).performClick();
        Intent list = shadowOf(records).getNextStartedActivity();
        assertEquals(RepairListAc.class.getName(), list.getComponent().getClassName());
        // The extras map is stored under the target screen's simple name and carries the device
        // code T86000002, not the P-number shown in the row.
        assertEquals("T86000002", ((HashMap<?, ?>) list.getSerializableExtra("RepairListAc")).get("code"));
        nestedRow(records, 1, 0).performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(RepairDetailAc.class.getName(), detail.getComponent().getClassName());
        assertEquals("WXS0002", ((HashMap<?, ?>) detail.getSerializableExtra("RepairDetailAc")).get("id"));
    }

    @Test
    public void oneDevicesRepairsOpenTheDetailWithItsMedia() {
        session("seed-token-owner", 5, 6, "13800000006", "刘大壮");
        HashMap<String, String> extras = new HashMap<>();
        extras.put("code", "T86000002");
        RepairListAc list = open(RepairListAc.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairListAc.class).putExtra("RepairListAc", extras));
        Idle.until(() -> "水温高报警 发动机没劲".equals(rowText(list, R.id.recycle_view_repair_list, 0, R.id.tv_content)));
        row(list, R.id.recycle_view_repair_list, 0).performClick();
        RepairDetailAc detail = open(RepairDetailAc.class, shadowOf(list).getNextStartedActivity());
        Idle.until(() -> "东岳ME904拖拉机".equals(text(detail, R.id.tv_maintenance_records_detail_name)));
        assertEquals("P2020110002", text(detail, R.id.tv_maintenance_records_detail_code));
        assertEquals("已报修", text(detail, R.id.tv_maintenance_records_detail_status));
        assertEquals("孟津区白鹤镇范村", text(detail, R.id.tv_maintenance_records_detail_address));
        assertTrue(text(detail, R.id.tv_maintenance_records_detail_service_time).endsWith("16:00:00"));
        View media = row(detail, R.id.recycle_view, 0);
        assertEquals(View.GONE, media.findViewById(R.id.iv_item_repairs_video).getVisibility());
    }

    /**
     * Finds a repair row inside a device row: first the device row of the outer list, then its
     * inner RecyclerView item_recycle, then the row at position. It returns null while either
     * level is not laid out, so callers can poll it in Idle.until without a null check of their
     * own.
     */
    private static View nestedRow(Activity a, int device, int position) {
        View deviceRow = row(a, R.id.recycle_view_records, device);
        View inner = deviceRow == null ? null : deviceRow.findViewById(R.id.item_recycle);
        return inner == null ? null : row((RecyclerView) inner, position);
    }
}
