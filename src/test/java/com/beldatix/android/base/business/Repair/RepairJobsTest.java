package com.beldatix.android.base.business.Repair;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseApplication;
import com.beldatix.android.base.business.zXing.CaptureActivity;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.garrilia.baselib.net.ClientAuthStub;
import com.garrilia.mvvmcommon.util.ENVConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-key repair, machine selection and the repair records (issue 8: R1–R5). */
@RunWith(RobolectricTestRunner.class)
public class RepairJobsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /** The session as the login screen stores it. */
    static void session(String token, int id, String phone, String realName) {
        Application app = RuntimeEnvironment.getApplication();
        ENVConfig.configurationEnvironment(app);
        SharePreferenceUtil.put(app, "token", token);
        SharePreferenceUtil.put(app, "roleId", 6);
        SharePreferenceUtil.put(app, "id", id);
        SharePreferenceUtil.put(app, "UserPhone", phone);
        SharePreferenceUtil.put(app, "realName", realName);
        ContextInfo.UserToken = token;
        ContextInfo.usersRole = 6;
        ContextInfo.Id = id;
        ContextInfo.UserPhone = phone;
        ContextInfo.RealName = realName;
        ClientAuthStub.instance().token = token;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The one-key repair screen as the page action opens it. */
    private static OneKeyRepairAc openRepairForm() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseApplication.getInstance().postMoveEvent(true, "open_one_key_repair", false, false, null, host);
        System.setProperty("amap.address", "河南省郑州市中原区建设西路66号");
        try {
            OneKeyRepairAc form = open(OneKeyRepairAc.class, shadowOf(host).getNextStartedActivity());
            Idle.until(() -> text(form, R.id.et_repairs_contact_address).length() > 0);
            return form;
        } finally {
            System.clearProperty("amap.address");
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String rowText(Activity a, int listId, int position, int textId) {
        View row = row(a, listId, position);
        return row == null ? "" : ((TextView) row.findViewById(textId)).getText().toString();
    }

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

    @Test
    public void oneKeyRepairByScannedCodeWithAPhotoOpensTheRecords() throws Exception {
        session("seed-token-owner2", 7, "13800000016", "孙铁牛");
        OneKeyRepairAc form = openRepairForm();
        assertEquals("河南省郑州市中原区建设西路66号", text(form, R.id.et_repairs_contact_address));
        assertEquals("孙铁牛", text(form, R.id.et_repairs_contact_name));
        assertEquals("13800000016", text(form, R.id.et_repairs_contact_telephone));

        // the title's scan icon opens the scanner once the camera may be used
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.common_activity_title_right_iv).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        CaptureActivity scanner = open(CaptureActivity.class, scan.intent);
        EditText scanned = scanner.findViewById(R.id.et_scan_result);
        scanned.setText("P2023010004");
        scanned.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(500, shadowOf(scanner).getResultCode());
        shadowOf(form).receiveResult(scan.intent, 500, shadowOf(scanner).getResultIntent());
        Idle.until(() -> "LX1004-P2023010004".equals(rowText(form, R.id.recycle_view_item, 0, R.id.tv_repairs_machine_name)));

        // a photo, as the album's result hands it to the screen
        ArrayList<AlbumFile> files = new ArrayList<>();
        files.add(picked("repair-r1.png", AlbumFile.TYPE_IMAGE));
        albumResult(form, files);
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.recycle_repairs)).getAdapter().getItemCount());

        ((EditText) form.findViewById(R.id.et_malfunction_info)).setText("液压提升无力");
        form.findViewById(R.id.btn_repair).performClick();
        Idle.until(form::isFinishing);
        assertEquals("报修成功", toast());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(RepairAc.class.getName(), next.getComponent().getClassName());

        // the new repair leads its machine's row, with the photo in its detail
        RepairAc records = open(RepairAc.class, next);
        Idle.until(() -> "液压提升无力".equals(nested(records, 0, 0, R.id.tv_content)));
        nestedRow(records, 0, 0).performClick();
        RepairDetailAc detail = open(RepairDetailAc.class, shadowOf(records).getNextStartedActivity());
        Idle.until(() -> "液压提升无力".equals(text(detail, R.id.tv_maintenance_records_detail_abnormal)));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals("待报修", text(detail, R.id.tv_maintenance_records_detail_status));
        assertEquals("无", text(detail, R.id.tv_maintenance_records_detail_service_time));
    }

    @Test
    public void selectedMachineIsHandedBackAndARepairWithoutFilesIsSent() {
        session("seed-token-owner2", 7, "13800000016", "孙铁牛");
        OneKeyRepairAc form = openRepairForm();
        Idle.until(() -> {
            form.findViewById(R.id.ll_repairs_select_machine).performClick();
            return shadowOf(form).peekNextStartedActivityForResult() != null;
        });
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        SelectMachineAc select = open(SelectMachineAc.class, pick.intent);
        Idle.until(() -> "P2023010004".equals(rowText(select, R.id.recycle_view, 0, R.id.tv_item_agricultural_machinery_code)));
        assertEquals("LX1004", rowText(select, R.id.recycle_view, 0, R.id.tv_agricultural_machinery_name));
        row(select, R.id.recycle_view, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("LX1004-P2023010004", rowText(form, R.id.recycle_view_item, 0, R.id.tv_repairs_machine_name));

        ((EditText) form.findViewById(R.id.et_malfunction_info)).setText("启动困难");
        form.findViewById(R.id.btn_repair).performClick();
        Idle.until(form::isFinishing);
        RepairAc records = open(RepairAc.class, shadowOf(form).getNextStartedActivity());
        Idle.until(() -> "启动困难".equals(nested(records, 0, 0, R.id.tv_content)));
    }

    @Test
    public void repairFormChecksRunInOrderAndScanAnswersAreShown() throws Exception {
        session("seed-token-owner2", 7, "13800000016", "孙铁牛");
        OneKeyRepairAc form = openRepairForm();
        EditText name = form.findViewById(R.id.et_repairs_contact_name);
        EditText phone = form.findViewById(R.id.et_repairs_contact_telephone);
        EditText address = form.findViewById(R.id.et_repairs_contact_address);
        EditText remark = form.findViewById(R.id.et_malfunction_info);
        String[] expected = {"联系人不能为空", "联系电话不能为空", "联系地址不能为空", "备注不能为空", "请先选择要报修的农机"};
        EditText[] fields = {name, phone, address, remark};
        String[] saved = {"孙铁牛", "13800000016", "郑州", "异响"};
        for (int i = 0; i < expected.length; i++) {
            if (i < fields.length) fields[i].setText("");
            if (i > 0) fields[i - 1].setText(saved[i - 1]);
            form.findViewById(R.id.btn_repair).performClick();
            assertEquals(expected[i], toast());
        }

        // two videos are refused
        ArrayList<AlbumFile> files = new ArrayList<>();
        files.add(picked("v1.mp4", AlbumFile.TYPE_VIDEO));
        files.add(picked("v2.mp4", AlbumFile.TYPE_VIDEO));
        albumResult(form, files);
        assertEquals("只能上传一部视频", toast());
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.recycle_repairs)).getAdapter().getItemCount());

        // a scanned machine of someone else, then an unsold one that shows its dealer's telephone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan(form, "T86000002");
        Idle.until(() -> "您未绑定该农机".equals(dialogText(R.id.tv_dialog_content)));
        scan(form, "T86000006");
        Idle.until(() -> dialogText(0).contains("0379-65000002"));
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The album picker (getPhoto) answers through the result Action the screen hands it; its own
     * screens can't run here, so the test calls that Action as the picker would.
     */
    @SuppressWarnings("unchecked")
    private static void albumResult(OneKeyRepairAc form, ArrayList<AlbumFile> files) throws Exception {
        for (int i = 1; i < 30; i++) {
            Class<?> c = Class.forName(OneKeyRepairAc.class.getName() + "$" + i);
            if (Action.class.isAssignableFrom(c) && "getPhoto".equals(c.getEnclosingMethod().getName())
                    && c.getGenericInterfaces()[0].getTypeName().contains("ArrayList")) {
                Constructor<?> make = c.getDeclaredConstructors()[0];
                make.setAccessible(true);
                ((Action<ArrayList<AlbumFile>>) make.newInstance(form)).onAction(200, files);
                return;
            }
        }
        throw new AssertionError("no album result action");
    }

    /** The scanner's answer, as CaptureActivity gives it, for the scan the title icon starts. */
    private static void scan(OneKeyRepairAc form, String text) {
        form.findViewById(R.id.common_activity_title_right_iv).performClick();
        Intent scanner = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(scanner, 500, new Intent().putExtra("result", text));
    }

    private static String dialogText(int id) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return "";
        if (id != 0) {
            TextView t = d.findViewById(id);
            return t == null ? "" : t.getText().toString();
        }
        StringBuilder all = new StringBuilder();
        collect(d.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void repairRecordsShowTotalsAndDeviceRowsWithTheirRepairs() {
        session("seed-token-owner", 5, "13800000006", "刘大壮");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.garrilia.mvvmcommon.app.XRouter.xNext(host, RepairAc.class, null, Integer.MIN_VALUE);
        RepairAc records = open(RepairAc.class, shadowOf(host).getNextStartedActivity());
        try { Idle.until(() -> text(records, R.id.tv_maintenance_records).startsWith("共计")
                && !nested(records, 1, 0, R.id.tv_content).isEmpty()); } catch (AssertionError e) {
            RecyclerView l = records.findViewById(R.id.recycle_view_records);
            System.out.println("DBG " + text(records, R.id.tv_maintenance_records) + " count=" + l.getAdapter().getItemCount() + " children=" + l.getChildCount() + " h=" + l.getMeasuredHeight()+ " r0=" + row(records, R.id.recycle_view_records, 0)+ " r1=" + row(records, R.id.recycle_view_records, 1) + " n00=" + nested(records,0,0,R.id.tv_content));
            throw e; }
        assertEquals("共计2次报修", text(records, R.id.tv_maintenance_records));
        assertEquals("共计2台设备", text(records, R.id.tv_maintenance_records_equipment));
        assertEquals("东岳ME904拖拉机-P2020110002", rowText(records, R.id.recycle_view_records, 0, R.id.tv_records));
        assertEquals("水温高报警 发动机没劲", nested(records, 0, 0, R.id.tv_content));
        assertEquals("东岳LX1004拖拉机-P2021030001", rowText(records, R.id.recycle_view_records, 1, R.id.tv_records));
        assertEquals("转速表跳动", nested(records, 1, 0, R.id.tv_content));

        row(records, R.id.recycle_view_records, 0).performClick();
        Intent list = shadowOf(records).getNextStartedActivity();
        assertEquals(RepairListAc.class.getName(), list.getComponent().getClassName());
        assertEquals("T86000002", ((HashMap<?, ?>) list.getSerializableExtra("RepairListAc")).get("code"));
        nestedRow(records, 1, 0).performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(RepairDetailAc.class.getName(), detail.getComponent().getClassName());
        assertEquals("WXS0002", ((HashMap<?, ?>) detail.getSerializableExtra("RepairDetailAc")).get("id"));
    }

    @Test
    public void oneDevicesRepairsOpenTheDetailWithItsMedia() {
        session("seed-token-owner", 5, "13800000006", "刘大壮");
        HashMap<String, String> extras = new HashMap<>();
        extras.put("code", "T86000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairListAc.class).putExtra("RepairListAc", extras);
        RepairListAc list = open(RepairListAc.class, intent);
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

    private static View nestedRow(Activity a, int device, int position) {
        View deviceRow = row(a, R.id.recycle_view_records, device);
        if (deviceRow == null) return null;
        RecyclerView inner = deviceRow.findViewById(R.id.item_recycle);
        inner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        inner.layout(0, 0, 1080, inner.getMeasuredHeight());
        return inner.getLayoutManager().findViewByPosition(position);
    }

    private static String nested(Activity a, int device, int position, int textId) {
        View v = nestedRow(a, device, position);
        return v == null ? "" : ((TextView) v.findViewById(textId)).getText().toString();
    }
}
