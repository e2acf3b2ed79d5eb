/*
 * Exercises owner screens against the seeded backend: the loan application, machine-operator
 * management and feedback. loanForm fills the first loan page, and loanNext clicks through to the
 * second page and submits it. The started intent is kept in the static next so a test can hand a
 * result back to the first page. Validation is checked by toast, in the order the form tests its
 * fields, and refusals are checked the same way. Operator edits type into the views of the latest
 * dialog shown.
 */
package com.beldatix.android.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.MainTabsJobsTest;
import com.beldatix.android.base.R;
import com.beldatix.android.base.business.MyCenter.FeedBackAc;
import com.beldatix.android.business.loan.LoanActivity;
import com.beldatix.android.business.loan.LoanNextActivity;
import com.beldatix.android.business.mymachinehand.MyMachineHandAc;
import com.garrilia.mvvmcommon.app.XRouter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendRule;

import static com.beldatix.android.base.Views.*;
import static com.beldatix.android.base.business.Repair.Screens.host;
import static com.beldatix.android.base.business.Repair.Screens.pageAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Loans, machine operators and feedback. */
@RunWith(RobolectricTestRunner.class)
public class OwnerJobsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /** The session as the login screen stores it: the seeded machine owner (id 5, role 6). */
    static void owner() {
        MainTabsJobsTest.session("seed-token-owner", 5, 6, 0);
    }

    static LoanActivity loanForm(String name, String phone, String id, String address) {
        // Opened with the page-action intent for this screen.
        LoanActivity a = Robolectric.buildActivity(LoanActivity.class, pageAction("open_loan_buy_car")).setup().get();
        type(a, R.id.Loan_yourName_EdiText, name);
        type(a, R.id.lOAN_Telphone_EdiText, phone);
        type(a, R.id.Loan_ID_EditText, id);
        type(a, R.id.Loan_Address_EditText, address);
        return a;
    }

    /**
     * Shared between loanNext and the tests, so the same intent can be given back through
     * receiveResult. It holds whatever the last loanNext call set.
     */
    static Intent next;

    static LoanNextActivity loanNext(LoanActivity a, String total, String plan) {
        a.findViewById(R.id.Loan_Next_Button).performClick();
        // The first page starts the second for a result, so the intent is read from the for-result
        // queue.
        next = shadowOf(a).getNextStartedActivityForResult().intent;
        LoanNextActivity n = Robolectric.buildActivity(LoanNextActivity.class, next).setup().get();
        // All fields but the amounts are fixed. Total and plan vary per test, to pass or fail the
        // amount check.
        type(n, R.id.loan_product_name_et, "东岳LX1004拖拉机");
        type(n, R.id.loan_num_et, "1");
        type(n, R.id.loan_term_et, "12");
        type(n, R.id.loan_equipment_use_et, "耕地");
        type(n, R.id.loan_total_price_et, total);
        type(n, R.id.loan_plan_price_et, plan);
        // Submits at once and returns. The caller then waits or checks toasts, since the reply is
        // asynchronous.
        n.findViewById(R.id.loan_submit_btn).performClick();
        return n;
    }

    @Test
    public void loanApplicationIsSentAndClosesTheForm() {
        owner();
        LoanActivity a = loanForm("刘大壮", "13800000006", "410308198503151231", "孟津区白鹤镇范村");
        LoanNextActivity n = loanNext(a, "120000", "80000");
        Idle.until(n::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(n).getResultCode());
        // The result is delivered by hand because the two pages are separate Robolectric
        // activities. RESULT_OK is what the first page must finish on.
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void loanFormChecksInTheCodesOrderAndTheServersAnswer() {
        owner();
        LoanActivity a = loanForm("", "", "", "");
        // Each step holds name, phone and id (null leaves that field unchanged) and the toast
        // expected after Next. Fields are corrected one at a time so each click stops at the next
        // check. For example, step 4 fixes the phone but sets a wrong id, so the id message shows;
        // step 5 fixes the id and reaches the address check.
        String[][] steps = {
                {null, null, null, "请输入您的姓名"},
                {"刘大壮", "", null, "电话号码不能为空"},
                {null, "12345678901", null, "请输入正确的手机号码"},
                {null, "13800000006", "410308198503151234", "请输入正确的身份证号码"},
                {null, null, "410308198503151231", "请输入地址"}};
        for (String[] s : steps) {
            if (s[0] != null) type(a, R.id.Loan_yourName_EdiText, s[0]);
            if (s[1] != null) type(a, R.id.lOAN_Telphone_EdiText, s[1]);
            if (s[2] != null) type(a, R.id.Loan_ID_EditText, s[2]);
            a.findViewById(R.id.Loan_Next_Button).performClick();
            assertEquals(s[3], toast());
        }
        // After five refusals, no second page has been started.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        type(a, R.id.Loan_Address_EditText, "孟津区白鹤镇范村");
        // The plan of 80000 exceeds the total of 50000, so submission is refused with a toast and
        // the second page stays open.
        LoanNextActivity n = loanNext(a, "50000", "80000");
        assertToast("贷款金额不能超过总价");
        assertTrue(!n.isFinishing());
    }

    @Test
    public void machineOperatorsListDetailEditAddAndDelete() {
        owner();
        MyMachineHandAc a = Robolectric.buildActivity(MyMachineHandAc.class, pageAction("open_my_agri_mach_worker")).setup().get();
        ListView lv = a.findViewById(R.id.machine_hand_lv);
        // One seeded operator; waiting covers the asynchronous load.
        Idle.until(() -> lv.getCount() == 1);
        assertEquals("刘二柱", rowName(lv, 0));

        // A tap on row 0 opens the edit dialog, filled in with that operator's details.
        lv.performItemClick(null, 0, 0);
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("13900000021", ((EditText) form.findViewById(R.id.machine_hand_phone_et)).getText().toString());
        type(form.getWindow().getDecorView(), R.id.machine_hand_name_et, "刘二柱子");
        // Drains the main looper so posted work runs before the save click.
        shadowOf(Looper.getMainLooper()).idle();
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertToast("修改成功");
        Idle.until(() -> "刘二柱子".equals(rowName(lv, 0)));

        a.findViewById(R.id.common_activity_title_Right_linLayout).performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        type(add.getWindow().getDecorView(), R.id.machine_hand_name_et, "王铁锤");
        // Ten digits, one short, so the phone check refuses it and the dialog stays open for a
        // retry with eleven digits.
        type(add.getWindow().getDecorView(), R.id.machine_hand_phone_et, "1390000002");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入正确的手机号码", toast());
        type(add.getWindow().getDecorView(), R.id.machine_hand_phone_et, "13900000022");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertToast("添加成功");
        Idle.until(() -> lv.getCount() == 2);
        assertEquals("王铁锤", rowName(lv, 1));

        // The long press is called through the listener directly; position 1 is the newly added
        // operator.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除机手王铁锤吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        // Confirming through the dialog's submit view sends the delete.
        confirm.findViewById(R.id.submit).performClick();
        assertToast("删除成功");
        // Back to the single seeded operator.
        Idle.until(() -> lv.getCount() == 1);
    }

    static String rowName(ListView lv, int position) {
        // Binds the adapter's rows into child views, so getChildAt can index them by position.
        shadowOf(lv).populateItems();
        return ((TextView) lv.getChildAt(position).findViewById(R.id.item_machine_hand_name_tv)).getText().toString();
    }

    /** The feedback call of the same PersonService; its plain path is in MyCenterJobsTest, here the server's refusal. */
    @Test
    public void feedbackSentTwiceShowsTheServersAnswer() {
        owner();
        // The same text is sent twice. The first submission closes the screen; the second is
        // refused with a toast and the screen stays open.
        for (int i = 0; i < 2; i++) {
            Activity me = host();
            // Started through the router from a host screen, then built from the intent it queued.
            XRouter.xNext(me, FeedBackAc.class, null, XRouter.REQUEST_WITHOUT);
            FeedBackAc a = Robolectric.buildActivity(FeedBackAc.class, shadowOf(me).getNextStartedActivity()).setup().get();
            type(a, R.id.et_feed_back_content, "农机手列表希望能按驾龄排序");
            a.findViewById(R.id.btn_feed_back_commit).performClick();
            if (i == 0) {
                Idle.until(a::isFinishing);
            } else {
                assertToast("请勿重复提交");
                assertTrue(!a.isFinishing());
            }
        }
    }
}
