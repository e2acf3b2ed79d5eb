/*
 * Drives the account screens end to end under Robolectric against the backend the class rule
 * supplies: each test opens a screen, types into its fields, taps its buttons and then checks the
 * toast, the next started screen with its extras, and the session written to shared preferences.
 * The helpers share one path. start and open build an activity and keep its controller so
 * closeScreens can take it down; next waits for the app's next started intent and checks its
 * class; follow opens that intent; tap notes the toast count before a click so it can wait for a
 * fresh toast. newUser registers through the HTTP API and stores the answer the way the login
 * screen does, so a test can begin partway through registration.
 */
package com.beldatix.android.base.business.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.Views;
import com.beldatix.android.base.business.personDetail.UnitSelectActivity;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.util.ACache;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.beldatix.android.base.widget.wheelview.WheelView;
import com.garrilia.baselib.net.ClientAuthStub;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.baselib.security.MD5;
import com.garrilia.mvvmcommon.util.ENVConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendRule;

import static com.beldatix.android.base.Views.text;
import static com.beldatix.android.base.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password and SMS login, register, forgot password, the register steps and the region picker. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * A ClassRule runs once around the whole class rather than around each test, so every test
     * here talks to the same backend; tests that create or change accounts each use their own
     * phone number.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    private Application app;
    /**
     * An instance field, and JUnit makes a new instance per test, so the list starts empty in
     * every test and holds only that test's controllers.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, ahead of any screen being built in it.
        ENVConfig.configurationEnvironment(app);
    }

    /** The screens go away as the system takes them down, so none hears a later test's answers. */
    @After
    public void closeScreens() {
        // Every kept controller was setup(), so it is resumed; pause, stop, destroy walks it down
        // in the order the system uses.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    // ------------------------------------------------------------ what a user does on the screens

    /** Opens a screen as XRouter.xNext does: the caller's map under the target's simple name. */
    private <T extends Activity> T start(Class<T> type, HashMap<String, ?> extras) {
        // The map goes under the key equal to the target's simple name, e.g. "LoginActivity";
        // extras() rebuilds the same key to read it back.
        return open(type, new Intent(app, type).putExtra(type.getSimpleName(), extras));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and makes it visible, so the
        // returned screen is laid out and can take clicks.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The next screen the app starts (waiting for the answer that starts it), checked for its class. */
    private Intent next(Class<?> type) {
        // peek only looks, so the wait does not consume the intent; getNextStartedActivity then
        // removes it, so each call to next consumes exactly one start and a second call waits for
        // the one after.
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Comparing full class names makes a start of the wrong screen fail here rather than
        // later, when the intent is opened.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T follow(Class<T> type) {
        return open(type, next(type));
    }

    /** Taps the view and returns the toast it gives, waiting for the server where it asks it. */
    private static String tap(Activity a, int id) {
        return tap(a.findViewById(id));
    }

    private static String tap(View v) {
        // Counting before the click lets the wait tell a new toast from an earlier one with the
        // same text, as when "密码错误" appears in two taps in a row.
        int shown = ShadowToast.shownToastCount();
        v.performClick();
        Idle.until(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static View row(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        // The list may be filled from a server answer after the screen opens, so it waits until
        // the adapter holds position + 1 items; position 4 needs at least 5.
        Idle.until(() -> rv.getAdapter().getItemCount() > position);
        return Views.row(rv, position);
    }

    private static Map<?, ?> extras(Intent intent) {
        // Rebuilds start's key: the short class name with everything up to its last dot dropped,
        // so ".business.login.RegisterPersonInfoActivity" gives "RegisterPersonInfoActivity".
        return (Map<?, ?>) intent.getSerializableExtra(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    private Object pref(String key, Object def) {
        return SharePreferenceUtil.get(app, key, def);
    }

    /** The region picker the screen opens: waits for its wheels, turns each by rows, taps Sure. */
    private static void pickRegion(Activity a, int... rows) {
        // Checked before the dialog opens, because the wait below needs to know whether the list
        // came from the cache; a cached list counts as settled only once the version check has
        // stored the server's version.
        boolean cached = ACache.get(a).getAsObject(MD5.encrypt32("http://203.0.113.10:8002/mobileapi/pub/getAreaListAll")) != null;
        a.findViewById(R.id.tv_select_address).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Province, city and area in that order, so rows[i] turns wheels[i].
        WheelView[] wheels = {d.findViewById(R.id.wv_address_province), d.findViewById(R.id.wv_address_city),
                d.findViewById(R.id.wv_address_area)};
        // settled: the list downloaded, or the cached one checked against the server's version and reloaded
        Idle.until(() -> wheels[0].getViewAdapter() != null && wheels[0].getViewAdapter().getItemsCount() > 0
                && wheels[0].getHeight() > 0 && (!cached || "3".equals(SharePreferenceUtil.get(a, "file_cache_Area_ver", ""))));
        // Turned from province down, because turning a higher wheel reloads the wheels below it
        // (the region test sees the city and areas change after the province turns).
        for (int i = 0; i < rows.length; i++) turn(wheels[i], rows[i]);
        // Sure closes the dialog and writes the chosen names into tv_select_address.
        d.findViewById(R.id.btn_myinfo_sure).performClick();
    }

    /** A tap on the row that many rows below the wheel's middle turns the wheel to it. */
    private static void turn(WheelView w, int rows) {
        // Zero rows leaves the wheel where it is and sends no touch.
        if (rows == 0) return;
        // Rows are taken as one fifth of the wheel's height each; for a 500-pixel wheel and rows =
        // 1, y = 250 + 100 = 350, one row below the middle.
        float y = w.getHeight() / 2f + rows * w.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // Down and up land on the same point 40 ms apart, with no move between, so the wheel sees
        // a tap, not a drag.
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the wheel settles on the row
    }

    private static String wheelText(WheelView w, int index) {
        // Builds the item for the index through the adapter on a fresh FrameLayout parent, so any
        // index can be read whether or not that row is on screen.
        View item = w.getViewAdapter().getItem(index, null, new FrameLayout(w.getContext()));
        return ((TextView) item.findViewById(R.id.tempValue)).getText().toString();
    }

    // ------------------------------------------------------------ the stand-in and the session

    private static JsonObject api(String path, String body) {
        // Calls the server directly without any screen; the data body must be a JSON object or the
        // parse fails.
        String data = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/" + path, body).getDataBody();
        return new JsonParser().parse(data).getAsJsonObject();
    }

    /** A user newly registered by SMS in the role, with the session stored as the login screen stores it. */
    private JsonObject newUser(String phone, int role) {
        // A code is sent first so that lastSmsCode has one for this phone to put in the register
        // call.
        api("account/sendSMSVerifyCode", "{\"Phone\":\"" + phone + "\"}");
        // The password goes as the MD5 of "123456", the value the password login screen accepts
        // when that text is typed (see passwordLoginLeadsAnUnfinishedRegistrationOn).
        JsonObject u = api("account/registerBySMS", "{\"Phone\":\"" + phone + "\",\"Code\":\"" + BACKEND.lastSmsCode(phone)
                + "\",\"Pwd\":\"" + MD5.encrypt32("123456") + "\",\"TypeCode\":" + role + "}");
        String token = u.get("TokenId").getAsString();
        // The same keys the tests later read through pref, so a session made here looks like one
        // left by a real login.
        SharePreferenceUtil.put(app, "token", token);
        SharePreferenceUtil.put(app, "id", u.get("Id").getAsInt());
        SharePreferenceUtil.put(app, "UnitId", u.get("UnitId").getAsInt());
        SharePreferenceUtil.put(app, "roleId", role);
        SharePreferenceUtil.put(app, "UserPhone", phone);
        // A newly registered user's AppStep is 2 (asserted in
        // personalInfoIsCheckedSavedAndLeadsOn), which decides the screen a later login leads to.
        SharePreferenceUtil.put(app, "register_step", u.get("AppStep").getAsInt());
        // The values are also set in memory on ContextInfo and ClientAuthStub; the login tests
        // compare ClientAuthStub's token with the stored one, and
        // unitInfoIsCheckedGeocodedSavedAndSubmittedForAudit reads ContextInfo.UnitId to look its
        // unit up.
        ContextInfo.UserToken = token;
        ContextInfo.Id = u.get("Id").getAsInt();
        ContextInfo.UnitId = u.get("UnitId").getAsInt();
        ContextInfo.usersRole = role;
        ContextInfo.UserPhone = phone;
        ClientAuthStub.instance().token = token;
        return u;
    }

    /**
     * The keys are the ones the screens pass on, as extras(main) reads them back after login; the
     * tests give the forms -1 or 0 with the auth flag.
     */
    private static HashMap<String, Object> unitState(int state, boolean auth) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("UnitState", state);
        map.put("UnitAuth", auth);
        return map;
    }

    // ------------------------------------------------------------ password login

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheMainScreen() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_password_telephone, "13800000005");
        type(login, R.id.et_password_psw, "123456");
        // performClick rather than tap, because success brings a new screen instead of a toast;
        // next does the waiting.
        login.findViewById(R.id.btn_password_login).performClick();

        Intent main = next(MainTabActivity.class);
        assertEquals(1, extras(main).get("UnitState"));
        assertEquals(true, extras(main).get("UnitAuth"));
        String token = (String) pref("token", "");
        // Only the length of the token is checked, because its value comes from the server.
        assertEquals(32, token.length());
        assertEquals(token, ClientAuthStub.instance().token);
        assertEquals("13800000005", pref("UserPhone", ""));
        assertEquals(5, pref("roleId", 0));
        assertEquals(3, pref("UnitId", 0));
        assertEquals("孟津绿源农机专业合作社", pref("UnitName", ""));
        assertEquals(4, pref("register_step", 0));
        // Login finishes itself once it has started the main screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginChecksItsFieldsAndShowsTheServersMessage() {
        LoginActivity login = start(LoginActivity.class, null);
        // The checks run phone first, then password, and only then the server, whose own messages
        // come back as toasts.
        assertEquals("请填写手机号", tap(login, R.id.btn_password_login));
        type(login, R.id.et_password_telephone, "13800000003");
        assertEquals("请填写密码", tap(login, R.id.btn_password_login));
        type(login, R.id.et_password_psw, "12345678");
        assertEquals("密码错误", tap(login, R.id.btn_password_login));
        type(login, R.id.et_password_telephone, "13912340000");
        // Changing only the phone to an unknown number gives the server's "user does not exist"
        // answer rather than the wrong-password one.
        assertEquals("用户不存在", tap(login, R.id.btn_password_login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordLoginLeadsAnUnfinishedRegistrationOn() {
        // Registers at step 2, so the login below must lead to the personal info form rather than
        // the main screen.
        newUser("13900000006", 5);
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_password_telephone, "13900000006");
        type(login, R.id.et_password_psw, "123456");
        login.findViewById(R.id.btn_password_login).performClick();
        Intent person = next(RegisterPersonInfoActivity.class);
        assertEquals(0, extras(person).get("UnitState"));
        assertEquals(2, pref("register_step", 0));

        // Saved through the API under the session newUser stored; this moves the account to step
        // 3, so the second login leads to the unit form.
        api("account/savePersonalInfo", "{\"RealName\":\"周二仓\",\"Province\":\"410000\",\"City\":\"410300\",\"Region\":\"410308\"}");
        // A new login screen is opened, because the first one started the next screen.
        login = start(LoginActivity.class, null);
        type(login, R.id.et_password_telephone, "13900000006");
        type(login, R.id.et_password_psw, "123456");
        login.findViewById(R.id.btn_password_login).performClick();
        Intent unit = next(RegisterUnitInfoActivity.class);
        assertEquals(true, extras(unit).get("UnitAuth"));
        assertEquals(3, pref("register_step", 0));
    }

    // ------------------------------------------------------------ SMS-code login

    @Test
    public void smsCodeLoginCountsDownAndLogsInWithTheSentCode() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.loginByCode).performClick();
        LoginByCodeActivity byCode = follow(LoginByCodeActivity.class);
        type(byCode, R.id.et_login_telephone, "13800000007");
        // tap waits for the "发送成功" toast, so the code exists on the backend before the countdown
        // is checked.
        assertEquals("发送成功", tap(byCode, R.id.btn_login_telephone_code));
        View button = byCode.findViewById(R.id.btn_login_telephone_code);
        // The button stops taking clicks while it counts down.
        assertFalse(button.isClickable());
        // Each second of looper time advances the label by one tick, so it reads 60秒 after the
        // first second and 59秒 after the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("60秒", text(byCode, R.id.btn_login_telephone_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", text(byCode, R.id.btn_login_telephone_code));

        type(byCode, R.id.et_login_code, BACKEND.lastSmsCode("13800000007"));
        byCode.findViewById(R.id.btn_login).performClick();
        Intent main = next(MainTabActivity.class);
        assertEquals(false, extras(main).get("UnitAuth"));
        assertEquals("13800000007", pref("UserPhone", ""));
        assertEquals(7, pref("roleId", 0));
        assertEquals("410308", pref("RegionCode", ""));
        // The login stores the token and also hands it to ClientAuthStub, so both must be the
        // same.
        assertEquals(pref("token", ""), ClientAuthStub.instance().token);
        assertTrue(byCode.isFinishing());
    }

    @Test
    public void smsCodeLoginChecksThePhoneAndTheCode() {
        LoginByCodeActivity byCode = start(LoginByCodeActivity.class, null);
        // The phone is checked in order: empty, not 11 digits ("1380000"), an 11-digit number that
        // fails the format ("12800000007"), and only then the server's "not registered" answer.
        assertEquals("请输入手机号", tap(byCode, R.id.btn_login_telephone_code));
        type(byCode, R.id.et_login_telephone, "1380000");
        assertEquals("请输入11位手机号", tap(byCode, R.id.btn_login_telephone_code));
        type(byCode, R.id.et_login_telephone, "12800000007");
        assertEquals("手机号码格式不正确", tap(byCode, R.id.btn_login_telephone_code));
        type(byCode, R.id.et_login_telephone, "13912340001");
        assertEquals("该手机号未注册", tap(byCode, R.id.btn_login_telephone_code));

        // Clearing the phone shows the login button checks the phone before the code, and checks
        // the code against the server last.
        type(byCode, R.id.et_login_telephone, "");
        assertEquals("请填写手机号", tap(byCode, R.id.btn_login));
        type(byCode, R.id.et_login_telephone, "13800000016");
        assertEquals("请填写验证码", tap(byCode, R.id.btn_login));
        type(byCode, R.id.et_login_code, "123456");
        assertEquals("验证码错误或已过期", tap(byCode, R.id.btn_login));
        assertFalse(byCode.isFinishing());
    }

    // ------------------------------------------------------------ register by SMS

    @Test
    public void registerBySmsStoresTheNewSession() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.register_tv).performClick();
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.et_registered_telephone, "13900000001");
        assertEquals("发送成功", tap(register, R.id.btn_registered_code));
        type(register, R.id.et_registered_code, BACKEND.lastSmsCode("13900000001"));
        type(register, R.id.et_registered_password, "abc123");
        // The agreement box must be ticked; registerChecksItsFormInOrder shows the message given
        // when it is not.
        register.findViewById(R.id.xieyi).performClick();
        assertEquals("注册成功，请到登录页重新登录", tap(register, R.id.btn_registered));

        assertEquals(32, ((String) pref("token", "")).length());
        assertEquals("13900000001", pref("UserPhone", ""));
        assertEquals(6, pref("roleId", 0));
        // Only a lower bound is checked, because the new id depends on how many accounts the
        // shared backend holds when this test runs.
        assertTrue((int) pref("id", 0) > 7);
        // Unlike login, the register screen stays open after success; its toast sends the user
        // back to log in.
        assertFalse(register.isFinishing());
    }

    @Test
    public void registerChecksItsFormInOrder() {
        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.et_registered_telephone, "13800000006");
        // Sending a code is refused for a phone that already has an account.
        assertEquals("该手机号已注册", tap(register, R.id.btn_registered_code));

        type(register, R.id.et_registered_telephone, "");
        assertEquals("请填写手机号", tap(register, R.id.btn_registered));
        // Ten digits gives the format message here, where the SMS login screen gives a length
        // message for a short number.
        type(register, R.id.et_registered_telephone, "1390000000");
        assertEquals("手机号码格式不正确", tap(register, R.id.btn_registered));
        type(register, R.id.et_registered_telephone, "13900000009");
        assertEquals("请填写验证码", tap(register, R.id.btn_registered));
        type(register, R.id.et_registered_code, "123456");
        assertEquals("请填写密码", tap(register, R.id.btn_registered));
        // "abc12" has 5 characters and fails the minimum of 6; "abc123" passes.
        type(register, R.id.et_registered_password, "abc12");
        assertEquals("密码的长度不能少于6位", tap(register, R.id.btn_registered));
        type(register, R.id.et_registered_password, "abc123");
        assertEquals("请阅读并勾选东方红云APP使用协议和隐私政策", tap(register, R.id.btn_registered));
        register.findViewById(R.id.xieyi).performClick();
        // With every field filled and the box ticked, the made-up code is the last thing rejected,
        // by the server.
        assertEquals("验证码错误或已过期", tap(register, R.id.btn_registered));
    }

    // ------------------------------------------------------------ forgot password

    @Test
    public void forgotPasswordSetsANewPassword() {
        // Both screens' forgot links start ChangePasswordActivity; the first start is only checked
        // and taken off the queue, so follow below gets the second.
        LoginByCodeActivity byCode = start(LoginByCodeActivity.class, null);
        byCode.findViewById(R.id.btn_login_forget_password).performClick();
        next(ChangePasswordActivity.class);
        // This login screen stays open so the new password can be tried on it after the change.
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.forget_pwd_tv).performClick();
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);

        type(change, R.id.et_change_telephone, "13800000004");
        assertEquals("发送成功", tap(change, R.id.btn_change_code));
        type(change, R.id.et_change_code, BACKEND.lastSmsCode("13800000004"));
        type(change, R.id.et_change_password, "654321");
        assertEquals("密码修改成功，请重新登录", tap(change, R.id.btn_change_submit));
        assertTrue(change.isFinishing());

        type(login, R.id.et_password_telephone, "13800000004");
        type(login, R.id.et_password_psw, "123456");
        // The old password is refused on the same login screen after the change; this changes the
        // account's password on the backend the class shares.
        assertEquals("密码错误", tap(login, R.id.btn_password_login));
        type(login, R.id.et_password_psw, "654321");
        login.findViewById(R.id.btn_password_login).performClick();
        next(MainTabActivity.class);
        assertEquals("13800000004", pref("UserPhone", ""));
    }

    // ------------------------------------------------------------ region picker

    @Test
    public void regionPickerShowsTheServersAreasAndHandsOnTheChoice() {
        RegisterPersonInfoActivity form = start(RegisterPersonInfoActivity.class, unitState(-1, false));
        // Rows 1, 1, 1 pick the second province, its second city and that city's second area: 河南省,
        // 洛阳市, 孟津区, read together below.
        pickRegion(form, 1, 1, 1);
        assertEquals("河南省洛阳市孟津区", text(form, R.id.tv_select_address));

        // Opening the picker a second time shows the wheels still on the last choice.
        form.findViewById(R.id.tv_select_address).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        WheelView province = d.findViewById(R.id.wv_address_province);
        WheelView city = d.findViewById(R.id.wv_address_city);
        WheelView area = d.findViewById(R.id.wv_address_area);
        // Waits for exactly three provinces, the full list the server gives.
        Idle.until(() -> province.getViewAdapter() != null && province.getViewAdapter().getItemsCount() == 3);
        assertEquals("北京市|河南省|黑龙江省", wheelText(province, 0) + "|" + wheelText(province, 1) + "|" + wheelText(province, 2));
        assertEquals("郑州市|洛阳市", wheelText(city, 0) + "|" + wheelText(city, 1));
        assertEquals("孟津区", wheelText(area, area.getCurrentItem()));
        // the second opening found the cached list, checked its version and stored the server's
        Idle.until(() -> "3".equals(pref("file_cache_Area_ver", "")));
        // One row down from 河南省 reaches 黑龙江省, which reloads the city wheel to 哈尔滨市 and the area
        // wheel to its districts.
        turn(province, 1);
        assertEquals("哈尔滨市", wheelText(city, city.getCurrentItem()));
        assertEquals("道里区|南岗区", wheelText(area, 0) + "|" + wheelText(area, 1));
        // One row down from the first district picks 南岗区, which Sure writes into the field.
        turn(area, 1);
        d.findViewById(R.id.btn_myinfo_sure).performClick();
        assertEquals("黑龙江省哈尔滨市南岗区", text(form, R.id.tv_select_address));
        assertFalse(d.isShowing());
    }

    // ------------------------------------------------------------ personal info

    @Test
    public void personalInfoIsCheckedSavedAndLeadsOn() {
        JsonObject u = newUser("13900000002", 6);
        // A new account starts at step 2, the personal info step.
        assertEquals(2, u.get("AppStep").getAsInt());
        RegisterPersonInfoActivity form = start(RegisterPersonInfoActivity.class, unitState(-1, false));
        // The form checks name, then region, then detailed address, before it sends anything.
        assertEquals("用户名不能为空", tap(form, R.id.btn_register));
        type(form, R.id.et_user_name, "周满仓");
        assertEquals("请选择省市区", tap(form, R.id.btn_register));
        pickRegion(form, 1, 1, 1);
        assertEquals("详情地址不能为空", tap(form, R.id.btn_register));
        type(form, R.id.et_detail_address, "会盟镇扣马村");
        assertEquals("个人信息保存成功", tap(form, R.id.btn_register));
        // This role goes straight to the main screen after saving its personal info; role 5 in the
        // next test goes on to the unit form instead.
        next(MainTabActivity.class);
        assertTrue(form.isFinishing());

        JsonObject saved = api("account/userdetailnewversion", "{}");
        assertEquals("周满仓", saved.get("RealName").getAsString());
        assertEquals("410308", saved.get("Region").getAsString());
        // Saving moves the account to step 4.
        assertEquals(4, saved.get("AppStep").getAsInt());
    }

    // ------------------------------------------------------------ unit info

    @Test
    public void unitInfoIsCheckedGeocodedSavedAndSubmittedForAudit() {
        newUser("13900000003", 5);
        // Role 5 with unit state 0 and auth true, so saving personal info leads on to the unit
        // form.
        RegisterPersonInfoActivity person = start(RegisterPersonInfoActivity.class, unitState(0, true));
        type(person, R.id.et_user_name, "周满仓");
        pickRegion(person, 1, 1, 1);
        type(person, R.id.et_detail_address, "会盟镇扣马村");
        assertEquals("个人信息保存成功", tap(person, R.id.btn_register));
        RegisterUnitInfoActivity form = follow(RegisterUnitInfoActivity.class); // a unit's user goes on to its unit
        // The parent enterprise row is hidden for role 5; aDealerPicksItsParentEnterprises sees it
        // shown for role 4.
        assertEquals(View.GONE, form.findViewById(R.id.sub_enterprise_ll).getVisibility());
        // The unit form checks name, landline, region and detailed address in that order.
        assertEquals("单位名称不能为空", tap(form, R.id.btn_register));
        type(form, R.id.et_unit_name, "满仓农机合作社");
        assertEquals("固定电话不能为空", tap(form, R.id.btn_register));
        type(form, R.id.et_fixation_phone, "0379-67001234");
        assertEquals("请选择省市区", tap(form, R.id.btn_register));
        pickRegion(form, 1, 1, 1);
        assertEquals("详情地址不能为空", tap(form, R.id.btn_register));
        type(form, R.id.et_detail_address, "会盟镇扣马村");
        assertEquals("保存成功", tap(form, R.id.btn_register));
        Intent main = next(MainTabActivity.class);
        // Read after next, because the audit toast comes after the save toast, once the main
        // screen has been started.
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast());
        assertEquals(2, extras(main).get("UnitState"));
        assertEquals(true, extras(main).get("UnitAuth"));

        JsonObject unit = api("unit/getUnitInfo", "{\"Id\":" + ContextInfo.UnitId + "}");
        assertEquals("满仓农机合作社", unit.get("Name").getAsString());
        assertEquals("410308", unit.get("RegionCode").getAsString());
        assertEquals(2, unit.get("UnitState").getAsInt());
        // The unit was given coordinates from its address on the way in; only a lower bound on the
        // latitude is checked.
        assertTrue(unit.get("Lat").getAsDouble() > 22);
    }

    // ------------------------------------------------------------ parent enterprises

    @Test
    public void aDealerPicksItsParentEnterprises() {
        // Role 4 is the dealer, the id the identity chooser returns for 经销商 below.
        newUser("13900000004", 4);
        RegisterUnitInfoActivity form = start(RegisterUnitInfoActivity.class, unitState(0, true));
        assertEquals(View.VISIBLE, form.findViewById(R.id.sub_enterprise_ll).getVisibility());
        type(form, R.id.et_unit_name, "满仓农机经销部");
        type(form, R.id.et_fixation_phone, "0379-67004321");
        // The last 2 picks the third area of 洛阳市 instead of 孟津区.
        pickRegion(form, 1, 1, 2);
        type(form, R.id.et_detail_address, "古城路18号");
        // For this role the form also asks for parent enterprises before it saves.
        assertEquals("所属企业不能为空", tap(form, R.id.btn_register));

        form.findViewById(R.id.tv_select_sub_enterprise).performClick();
        UnitSelectActivity select = follow(UnitSelectActivity.class);
        View first = row(select, R.id.unit_select_recyclerView, 0);
        TextView name = first.findViewById(R.id.tv_unit_select_item1);
        assertEquals("东岳农机制造有限公司", name.getText().toString());
        int red = select.getResources().getColor(R.color.red);
        // Each click toggles the row: red while chosen, result_text while not; the third click
        // leaves it chosen before confirming.
        first.performClick();
        assertEquals(red, name.getCurrentTextColor());
        first.performClick();
        assertEquals(select.getResources().getColor(R.color.result_text), name.getCurrentTextColor());
        first.performClick();
        // The title's right button confirms; the screen finishes and the form shows the chosen
        // enterprise's name.
        select.findViewById(R.id.common_activity_title_right_tv).performClick();
        assertTrue(select.isFinishing());
        assertEquals("东岳农机制造有限公司", text(form, R.id.tv_select_sub_enterprise));

        assertEquals("保存成功", tap(form, R.id.btn_register));
        next(MainTabActivity.class);
        JsonObject unit = api("unit/getUnitInfo", "{\"Id\":" + ContextInfo.UnitId + "}");
        assertEquals("东岳农机制造有限公司", unit.getAsJsonArray("ParentUnitList").get(0).getAsJsonObject().get("UnitName").getAsString());
    }

    // ------------------------------------------------------------ role and identity choice

    @Test
    public void theChosenRoleIsRegisteredAndTheIdentityReturned() {
        // The code is sent through the API, and the caller map hands phone and code to the role
        // screen the way start passes extras.
        api("account/sendSMSVerifyCode", "{\"Phone\":\"13900000005\"}");
        HashMap<String, Object> caller = new HashMap<>();
        caller.put("phone", "13900000005");
        caller.put("code", BACKEND.lastSmsCode("13900000005"));
        RegisterSelectTypeActivity roles = start(RegisterSelectTypeActivity.class, caller);
        // Registering without a chosen role gives a message and goes nowhere.
        assertEquals("请选择角色", tap(roles, R.id.btn_register));
        View owner = row(roles, R.id.role_type_rv, 4);
        assertEquals("农机主", ((TextView) owner.findViewById(R.id.role_type_tv)).getText().toString());
        owner.performClick();
        // The row is looked up again after the click, because the chosen background is read from
        // the row as it is now shown.
        View chosen = row(roles, R.id.role_type_rv, 4).findViewById(R.id.item_root_ll);
        // The grey 0xffCACACA background marks the chosen row.
        assertEquals(0xffCACACA, ((ColorDrawable) chosen.getBackground()).getColor());
        roles.findViewById(R.id.btn_register).performClick();
        Intent person = next(RegisterPersonInfoActivity.class);
        assertEquals(false, extras(person).get("UnitAuth"));
        // The 农机主 row registers the account as role 6, at step 2, which leads to the personal info
        // form.
        assertEquals(6, pref("roleId", 0));
        assertEquals(2, pref("register_step", 0));

        RegisterIdentityChooseActivity identity = start(RegisterIdentityChooseActivity.class, null);
        // Row 2 is the dealer row, returned as title 经销商 with id 4.
        View dealer = row(identity, R.id.recycle_view, 2);
        dealer.performClick();
        assertTrue(identity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());
        assertEquals("经销商", shadowOf(identity).getResultIntent().getStringExtra("title"));
        assertEquals(4, shadowOf(identity).getResultIntent().getIntExtra("id", 0));
    }
}
