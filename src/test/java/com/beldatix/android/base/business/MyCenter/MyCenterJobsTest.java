/*
 * Robolectric tests for the My center tab and the screens reached from it. These include person
 * details, unit information and its audit state, settings, share, feedback and the profile
 * screens. They reuse the main tab tests' session, open and intent helpers. Screens are opened
 * with the intents the screen under test recorded, and results are passed back with receiveResult,
 * as the system would pass them. pickInAlbum calls the album's result callback by reflection
 * instead of going through the album's own screens.
 */
package com.beldatix.android.base.business.MyCenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.MainTabsJobsTest;
import com.beldatix.android.base.R;
import com.beldatix.android.base.business.login.LoginActivity;
import com.beldatix.android.base.business.personDetail.PersonDetailAc;
import com.beldatix.android.base.business.personDetail.UnitInformationActivity;
import com.beldatix.android.base.business.personDetail.UnitSelectActivity;
import com.beldatix.android.base.business.setting.SettingActivity;
import com.beldatix.android.base.widget.wheelview.WheelView;
import com.beldatix.android.base.service.CXBUserCenter;
import com.beldatix.android.base.service.User;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.beldatix.android.business.mydevice.mydeviceActivity;
import com.beldatix.servicestation.MainWebActivity;
import com.garrilia.baselib.net.NetworkAccess;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import backend.BackendRule;
import backend.BackendServer;

import static com.beldatix.android.base.Views.assertToast;
import static com.beldatix.android.base.MainTabsJobsTest.controller;
import static com.beldatix.android.base.MainTabsJobsTest.mainTabs;
import static com.beldatix.android.base.MainTabsJobsTest.open;
import static com.beldatix.android.base.MainTabsJobsTest.next;
import static com.beldatix.android.base.MainTabsJobsTest.pull;
import static com.beldatix.android.base.MainTabsJobsTest.refresh;
import static com.beldatix.android.base.MainTabsJobsTest.tab;
import static com.beldatix.android.base.Views.row;
import static com.beldatix.android.base.MainTabsJobsTest.session;
import static com.beldatix.android.base.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My center and the screens it opens: profile, personal details, unit information, settings,
 * share, feedback and the older profile screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCenterJobsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @After
    public void closeScreens() {
        // Ends every screen open() started, so no screen from this test receives a later reply.
        MainTabsJobsTest.closeAll();
    }

    /**
     * Skips the album's picker screens: the picked file goes straight to the screen's own result
     * callback, as the album hands it.
     */
    @SuppressWarnings("unchecked")
    static void pickInAlbum(PersonDetailAc d, File picked) throws Exception {
        // Walks PersonDetailAc$1, $2 and so on until it finds an album Action whose generic
        // interface mentions ArrayList, which is the picked-files callback. If no such class
        // exists, Class.forName eventually throws ClassNotFoundException.
        for (int i = 1; ; i++) {
            Class<?> c = Class.forName(PersonDetailAc.class.getName() + "$" + i);
            if (Action.class.isAssignableFrom(c) && c.getGenericInterfaces()[0].getTypeName().contains("ArrayList")) {
                // An anonymous class created in an instance method takes the enclosing activity as
                // its constructor argument, so the constructor is invoked with d.
                Constructor<?> make = c.getDeclaredConstructors()[0];
                make.setAccessible(true);
                AlbumFile file = new AlbumFile();
                file.setPath(picked.getPath());
                ((Action<ArrayList<AlbumFile>>) make.newInstance(d)).onAction(200, new ArrayList<>(Collections.singletonList(file)));
                return;
            }
        }
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void myCenter() {
        // Logs in as the machine owner: id 5, role 6.
        session("seed-token-owner", 5, 6, 0);
        MainTabActivity a = mainTabs();
        Fragment me = tab(a, 2, R.string.tab_my_center);
        View v = me.getView();
        Idle.until(() -> "刘大壮".equals(text(v, R.id.tv_my_person_name)));
        // Loading the person data also stores the head image address in ContextInfo.
        assertEquals("http://203.0.113.10:8055/uploadimg/head-owner.png", com.beldatix.android.base.service.ContextInfo.HeadPic);

        View menu = row(v.findViewById(R.id.recycle_person), 0);
        assertEquals("我的农机", text(menu, R.id.tv_item_person_content));
        menu.performClick();
        assertEquals(mydeviceActivity.class.getName(), next().getComponent().getClassName());
        v.findViewById(R.id.rl_setting).performClick();
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        v.findViewById(R.id.rl_share).performClick();
        assertEquals(RecommendActivity.class.getName(), next().getComponent().getClassName());

        v.findViewById(R.id.rl_person_detail).performClick();
        Intent detail = next();
        assertEquals(PersonDetailAc.class.getName(), detail.getComponent().getClassName());
        SwipeRefreshLayout swipe = v.findViewById(R.id.swipeRefreshLayout);
        // Delivers RESULT_OK for the recorded detail request to the main screen, which starts
        // reloading at once.
        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, null); // the details were saved: reload
        assertTrue(swipe.isRefreshing());
        Idle.until(() -> !swipe.isRefreshing());
        refresh(swipe);
        // a pull whose answer comes while another screen opens over this one
        pull(swipe);
        // The screen is paused while the reply is still pending and resumed only after the spinner
        // has stopped. This checks that a reply arriving to a paused screen still ends the
        // refresh.
        controller(a).pause();
        Idle.until(() -> !swipe.isRefreshing());
        controller(a).resume();
    }

    @Test
    public void editPersonalDetails() throws Exception {
        // Logs in as the cooperative: id 4, role 5, unit 3.
        session("seed-token-coop", 4, 5, 3);
        PersonDetailAc d = open(PersonDetailAc.class, null);
        Idle.until(() -> "赵绿源".equals(text(d.getWindow().getDecorView(), R.id.et_dealer_person_real_name)));
        assertEquals("河南省洛阳市孟津区", text(d.getWindow().getDecorView(), R.id.tv_person_city));

        // the enterprise row opens the unit, which hands its name back
        tap(d, R.id.tv_enterprise_name);
        Intent unitIntent = next();
        // The request sets needBack. Pressing back on the unit screen then sets RESULT_OK, and
        // that result intent is passed back to the details screen.
        assertEquals(true, ((HashMap) unitIntent.getSerializableExtra("UnitInformationActivity")).get("needBack"));
        UnitInformationActivity unit = open(UnitInformationActivity.class, unitIntent);
        Idle.until(() -> "孟津绿源农机专业合作社".equals(((EditText) unit.findViewById(R.id.et_unit_name)).getText().toString()));
        assertEquals("审核已通过", text(unit.getWindow().getDecorView(), R.id.bt_commit));
        unit.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(unit).getResultCode());
        shadowOf(d).receiveResult(unitIntent, Activity.RESULT_OK, shadowOf(unit).getResultIntent());
        assertEquals("孟津绿源农机专业合作社", text(d.getWindow().getDecorView(), R.id.tv_enterprise_name));

        // a head image picked in the album is uploaded
        File picked = File.createTempFile("head", ".png");
        // Gives the temp file a small non-empty body to upload.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        pickInAlbum(d, picked);
        // The head image field takes the name the upload returned, which starts with "up". The
        // final check expects the reopened screen to hold that name behind the image path.
        Idle.until(() -> String.valueOf((Object) ReflectionHelpers.getField(d, "headImg")).startsWith("up"));

        // another district of the same city
        tap(d, R.id.ll_main_person_city);
        Dialog cities = ShadowDialog.getLatestDialog();
        WheelView areas = cities.findViewById(R.id.wv_address_area);
        // The area wheel fills once the city's districts are loaded. It offers three districts,
        // and the third is picked.
        Idle.until(() -> areas.getViewAdapter() != null && areas.getViewAdapter().getItemsCount() == 3);
        areas.setCurrentItem(2);
        cities.findViewById(R.id.btn_myinfo_sure).performClick();
        assertEquals("河南省洛阳市洛龙区", text(d.getWindow().getDecorView(), R.id.tv_person_city));

        EditText name = d.findViewById(R.id.et_dealer_person_real_name);
        // A name of a single space is refused like an empty one.
        name.setText(" ");
        tap(d, R.id.common_activity_title_right_tv);
        assertToast("真实名称不能为空");
        name.setText("赵新源");
        tap(d, R.id.common_activity_title_right_tv);
        // A successful save finishes the screen with RESULT_OK.
        Idle.until(d::isFinishing);
        assertToast("个人信息修改成功");
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());

        // Reopening reads back the saved name, district and head image.
        PersonDetailAc again = open(PersonDetailAc.class, null);
        Idle.until(() -> "赵新源".equals(text(again.getWindow().getDecorView(), R.id.et_dealer_person_real_name)));
        assertEquals("河南省洛阳市洛龙区", text(again.getWindow().getDecorView(), R.id.tv_person_city));
        assertEquals("http://203.0.113.10:8055/uploadimg/" + ReflectionHelpers.getField(d, "headImg"),
                ReflectionHelpers.getField(again, "headImg"));
    }

    /** Registers a new user of the role with the stand-in, as the register screens would; gives the login reply. */
    static JsonObject newUser(String phone, int role) {
        // Requesting a code first gives the backend a code for this phone, which lastSmsCode then
        // returns for registration.
        NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/account/sendSMSVerifyCode", "{\"Phone\":\"" + phone + "\"}");
        String reply = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/account/registerBySMS", "{\"Phone\":\"" + phone
                + "\",\"Code\":\"" + BackendServer.lastSmsCode(phone) + "\",\"Pwd\":\"e10adc3949ba59abbe56e057f20f883e\",\"TypeCode\":" + role + "}").getDataBody();
        // The parsed login reply supplies the token, user id and unit id used for the session.
        return JsonParser.parseString(reply).getAsJsonObject();
    }

    @Test
    public void unitInformationAndAudit() {
        JsonObject dealer = newUser("13900000051", 4);
        // Starts a session for the freshly registered dealer with role 4 and the unit assigned at
        // registration.
        session(dealer.get("TokenId").getAsString(), dealer.get("Id").getAsInt(), 4, dealer.get("UnitId").getAsInt());
        HashMap<String, Object> asked = new HashMap<>();
        // UnitState 0 together with needBack opens an unsubmitted unit whose name is returned on
        // save.
        asked.put("UnitState", 0);
        asked.put("needBack", true);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UnitInformationActivity.class).putExtra("UnitInformationActivity", asked);
        UnitInformationActivity u = open(UnitInformationActivity.class, start);
        View v = u.getWindow().getDecorView();
        // Waits until the address has been filled, which shows as text ending in the district
        // character.
        Idle.until(() -> text(v, R.id.tv_select_address).endsWith("区"));

        tap(u, R.id.bt_commit);
        // The fields are validated in order: the unit name first, then the enterprise.
        assertToast("单位名称不能为空");
        ((EditText) u.findViewById(R.id.et_unit_name)).setText("洛阳新禾农机销售部");
        tap(u, R.id.bt_commit);
        assertToast("所属企业不能为空");

        tap(u, R.id.tv_select_unit);
        // The picker is opened with the intent the unit screen recorded. Confirming a row writes
        // that enterprise back into the unit form.
        UnitSelectActivity pick = open(UnitSelectActivity.class, next());
        RecyclerView units = pick.findViewById(R.id.unit_select_recyclerView);
        Idle.until(() -> units.getAdapter().getItemCount() == 1);
        row(units, 0).performClick();
        tap(pick, R.id.common_activity_title_right_tv);
        assertEquals("东岳农机制造有限公司", text(v, R.id.tv_select_unit));

        ((EditText) u.findViewById(R.id.et_fixation_phone)).setText("0379-65000099");
        ((EditText) u.findViewById(R.id.et_detail_address)).setText("九都路18号");
        tap(u, R.id.bt_commit);
        Idle.until(u::isFinishing);
        assertToast("保存成功");
        // Saving finishes the screen and returns the unit name under companyName.
        assertEquals("洛阳新禾农机销售部", shadowOf(u).getResultIntent().getStringExtra("companyName"));

        asked.put("UnitState", 2); // what the server now reports for this unit
        // Reopens with the same start intent. The saved values load back, and in audit the commit
        // button shows the pending state while the name field is locked.
        UnitInformationActivity audit = open(UnitInformationActivity.class, start);
        Idle.until(() -> "九都路18号".equals(((EditText) audit.findViewById(R.id.et_detail_address)).getText().toString()));
        assertEquals("审核中", text(audit.getWindow().getDecorView(), R.id.bt_commit));
        assertFalse(audit.findViewById(R.id.et_unit_name).isEnabled());
    }

    @Test
    public void settings() throws Exception {
        // Logs in as a second owner, id 7.
        session("seed-token-owner2", 7, 6, 0);
        MainTabActivity tabs = mainTabs();
        // A 4096-byte file in the cache makes the cache size shown in KB nonzero before clearing.
        Files.write(new File(tabs.getCacheDir(), "pictures.tmp").toPath(), new byte[4096]);
        SettingActivity s = open(SettingActivity.class, null);
        View v = s.getWindow().getDecorView();
        assertEquals("v1.0.3", text(v, R.id.tv_version));
        tap(s, R.id.rl_version);
        // Tapping the version row toasts the build number.
        assertToast("build: 48");

        assertTrue(text(v, R.id.tv_cache).endsWith("KB"));
        tap(s, R.id.rl_clean_cache);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要清除所有缓存吗？", text(ask.getWindow().getDecorView(), R.id.content));
        ask.findViewById(R.id.submit).performClick();
        assertToast("清除成功");
        assertFalse(new File(s.getCacheDir(), "pictures.tmp").exists());
        // Clearing deletes the file, and the label reads 0K afterwards.
        assertEquals("0K", text(v, R.id.tv_cache));

        tap(s, R.id.rl_shiyongxieyi);
        Intent terms = next();
        assertEquals(MainWebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("http://203.0.113.10:8055/H5/userAgreement.html", terms.getStringExtra("url"));
        tap(s, R.id.rl_yinshi);
        // The privacy row opens the web page with page 12.
        assertEquals(12, next().getIntExtra("page", 0));

        tap(s, R.id.btn_login);
        // Logging out finishes settings and the main tabs and starts the login screen.
        Idle.until(s::isFinishing);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The default "?" would come back if the key had been removed, so an empty string shows
        // that the token was overwritten.
        assertEquals("", SharePreferenceUtil.get(s, "token", "?"));
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void shareFeedbackAndOlderProfileScreens() {
        session("seed-token-owner", 5, 6, 0);
        RecommendActivity share = open(RecommendActivity.class, null);
        tap(share, R.id.btn_recommend_share);
        // Sharing starts a chooser that wraps a send intent whose text equals the screen's
        // recommendation text.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text(share.getWindow().getDecorView(), R.id.tv_recommend_content),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        FeedBackAc feedback = open(FeedBackAc.class, null);
        tap(feedback, R.id.btn_feed_back_commit);
        // Committing empty feedback is refused with a toast; a filled form is submitted and the
        // screen closes.
        assertToast("请填写反馈内容");
        ((EditText) feedback.findViewById(R.id.et_feed_back_content)).setText("希望增加作业面积统计");
        tap(feedback, R.id.btn_feed_back_commit);
        Idle.until(feedback::isFinishing);
        assertToast("提交成功，感谢您的反馈");

        // The profile screens read the user from CXBUserCenter, so one is set here and removed
        // again in finally.
        User user = new User();
        user.userId = 5;
        user.nickName = "大壮";
        // Gender "1" is shown as the label asserted below.
        user.gender = "1";
        CXBUserCenter.getInstance().setUser(user); // as the older login stored it
        try {
            ProfileSettingActivity profile = open(ProfileSettingActivity.class, null);
            View p = profile.getWindow().getDecorView();
            assertEquals("大壮", text(p, R.id.personal_info_settings_to_nickname_tv));
            assertEquals("男", text(p, R.id.personal_info_settings_to_gender_tv));
            // A real name that was never set shows the add prompt.
            assertEquals("请添加", text(p, R.id.personal_info_settings_to_name_tv));
            tap(profile, R.id.personal_info_settings_nickname_rl);
            ProfileEditActivity edit = open(ProfileEditActivity.class, next());
            EditText nick = edit.findViewById(R.id.text_edit_range);
            assertEquals("大壮", nick.getText().toString());
            // Three cases fail one by one: an empty nickname, 21 characters (three times a
            // 7-character phrase, over the limit of 20), and a name containing a space.
            String[][] checks = {{"", "不能为空"}, {"大壮农机服务队大壮农机服务队大壮农机服务队", "昵称不能超过20个字符"},
                    {"大壮 农机", "可由1-20位中英文，数字，-,_，组成的称呼"}};
            for (String[] c : checks) {
                nick.setText(c[0]);
                tap(edit, R.id.text_edit_commit);
                assertToast(c[1]);
            }
            tap(profile, R.id.personal_info_settings_userphoto_rl);
            ProfileEditActivity photo = open(ProfileEditActivity.class, next());
            GridView presets = photo.findViewById(R.id.photo_grid);
            // The photo screen offers six preset pictures.
            assertEquals(6, presets.getAdapter().getCount());
            // a preset picture becomes the portrait
            presets.performItemClick(presets.getAdapter().getView(0, null, presets), 0, 0);
            assertNotNull(((ImageView) photo.findViewById(R.id.user_photo_img)).getDrawable());
        } finally {
            CXBUserCenter.getInstance().setUser(null);
        }
    }
}
