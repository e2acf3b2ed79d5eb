package scratcha;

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
import com.beldatix.android.base.business.MyCenter.FeedBackAc;
import com.beldatix.android.base.business.MyCenter.RecommendActivity;
import com.beldatix.android.base.business.login.LoginByCodeActivity;
import com.beldatix.android.base.business.login.RegisterActivity;
import com.beldatix.android.base.business.login.RegisterPersonInfoActivity;
import com.beldatix.android.base.business.login.RegisterSelectTypeActivity;
import com.beldatix.android.base.business.login.RegisterUnitInfoActivity;
import com.beldatix.android.base.business.peripheralInformation.peripheralInformationActivity;
import com.beldatix.android.base.business.personDetail.PersonDetailAc;
import com.beldatix.android.base.business.personDetail.UnitInformationActivity;
import com.beldatix.android.base.business.personDetail.UnitSelectActivity;
import com.beldatix.android.base.business.setting.SettingActivity;
import com.beldatix.android.base.business.splash.AppUpGradeActivity;
import com.beldatix.android.base.business.wisdomclass.WisdomActivity;
import com.beldatix.android.base.service.ContextInfo;
import com.garrilia.baselib.net.ClientAuthStub;
import com.garrilia.mvvmcommon.util.ENVConfig;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.BackendRule;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BScreensTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Before
    public void session() {
        ENVConfig.configurationEnvironment(RuntimeEnvironment.getApplication());
        ENVConfig.sp.edit().putString("token", "seed-token-enterprise").putInt("id", 1).putInt("roleId", 2).putInt("UnitId", 1).commit();
        ClientAuthStub.instance().token = "seed-token-enterprise";
        ContextInfo.UnitId = 1;
        ContextInfo.usersRole = 2;
    }

    private static Intent extras(Class<?> c, HashMap map) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra(c.getSimpleName(), map);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void run(String name, Runnable r) {
        try {
            ShadowToast.reset();
            r.run();
            System.out.println("OK   " + name + "  toast=" + toast());
        } catch (Throwable t) {
            System.out.println("FAIL " + name + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void screens() {
        run("wheel", () -> {
            HashMap m = new HashMap(); m.put("UnitState", 0); m.put("UnitAuth", true);
            RegisterPersonInfoActivity a = Robolectric.buildActivity(RegisterPersonInfoActivity.class, extras(RegisterPersonInfoActivity.class, m)).setup().get();
            a.findViewById(R.id.tv_select_address).performClick();
            Idle.forMillis(1500);
            Dialog d = ShadowDialog.getLatestDialog();
            com.beldatix.android.base.widget.wheelview.WheelView w = d.findViewById(R.id.wv_address_province);
            View root = d.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
            System.out.println("  wheel h=" + w.getHeight() + " cur=" + w.getCurrentItem());
            long t = android.os.SystemClock.uptimeMillis();
            float x = w.getWidth() / 2f, y = w.getHeight() / 2f;
            w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            int h = w.getHeight() / 5;
            for (int k = 1; k <= 10; k++)
                w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + k * 50, android.view.MotionEvent.ACTION_MOVE, x, y - h * k / 10f, 0));
            w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, x, y - h, 0));
            Idle.forMillis(1500);
            System.out.println("  cur=" + w.getCurrentItem());
            d.findViewById(R.id.btn_myinfo_sure).performClick();
            System.out.println("  region=" + ((TextView) a.findViewById(R.id.tv_select_address)).getText());
        });
        run("venwheel", () -> {
            Activity act = Robolectric.buildActivity(Activity.class).setup().get();
            class A extends com.beldatix.android.base.widget.adapter.BaseWheelAdapter<String> {
                protected View bindView(int position, View convertView, android.view.ViewGroup parent) {
                    TextView tv = convertView == null ? new TextView(act) : (TextView) convertView;
                    tv.setText(mList.get(position)); tv.setPadding(0, 20, 0, 20);
                    return tv;
                }
            }
            com.beldatix.android.base.widget.adapter.widget.WheelView<String> w1 = new com.beldatix.android.base.widget.adapter.widget.WheelView<>(act);
            com.beldatix.android.base.widget.adapter.widget.WheelView<String> w2 = new com.beldatix.android.base.widget.adapter.widget.WheelView<>(act);
            java.util.List<String> keys = java.util.Arrays.asList("耕地", "播种", "收获");
            HashMap<String, java.util.List<String>> map = new HashMap<>();
            map.put("耕地", java.util.Arrays.asList("深松", "旋耕"));
            map.put("播种", java.util.Arrays.asList("小麦", "玉米", "大豆"));
            map.put("收获", java.util.Arrays.asList("麦收"));
            w1.setWheelAdapter(new A()); w1.setWheelSize(5); w1.setSkin(com.beldatix.android.base.widget.adapter.widget.WheelView.Skin.Holo); w1.setWheelData(keys);
            w2.setWheelAdapter(new A()); w2.setWheelSize(5); w2.setWheelData(map.get("耕地"));
            w1.join(w2); w1.joinDatas(map);
            android.widget.LinearLayout ll = new android.widget.LinearLayout(act);
            ll.addView(w1, new android.widget.LinearLayout.LayoutParams(300, -2)); ll.addView(w2, new android.widget.LinearLayout.LayoutParams(300, -2));
            act.setContentView(ll);
            Idle.forMillis(300);
            System.out.println("  w1 h=" + w1.getHeight() + " count=" + w1.getAdapter().getCount() + " pos=" + w1.getCurrentPosition());
            w1.smoothScrollBy(w1.getHeight() / 5, 10);
            Idle.forMillis(1500);
            System.out.println("  after scroll pos=" + w1.getCurrentPosition() + " w2 items=" + w2.getAdapter().getCount() + " w2 pos=" + w2.getCurrentPosition());
        });
        run("setting", () -> {
            SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
            System.out.println("  cache=" + ((TextView) a.findViewById(R.id.tv_cache)).getText() + " ver=" + ((TextView) a.findViewById(R.id.tv_version)).getText());
            a.findViewById(R.id.rl_clean_cache).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(R.id.submit).performClick();
            a.findViewById(R.id.rl_update).performClick();
            Idle.until(() -> ShadowToast.getLatestToast() != null && !"清除成功".equals(toast()) || shadowOf(a).peekNextStartedActivity() != null);
            System.out.println("  update -> " + toast() + " / " + shadowOf(a).peekNextStartedActivity());
        });
        run("upgrade", () -> {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), AppUpGradeActivity.class).putExtra("versionName", "2.3.1").putExtra("desc", "notes").putExtra("force_upgrade", true).putExtra("download_url", "http://203.0.113.10:8055/uploadimg/app-2.3.1.apk");
            AppUpGradeActivity a = Robolectric.buildActivity(AppUpGradeActivity.class, i).setup().get();
            a.findViewById(R.id.btn_upgrade_now).performClick();
            Idle.until(() -> ((TextView) a.findViewById(R.id.tv_upgrade_progress)).getText().toString().startsWith("下载") || toast() != null);
            System.out.println("  " + ((TextView) a.findViewById(R.id.tv_upgrade_progress)).getText() + " later=" + a.findViewById(R.id.btn_upgrade_later).getVisibility());
        });
        run("feedback", () -> {
            FeedBackAc a = Robolectric.buildActivity(FeedBackAc.class).setup().get();
            ((EditText) a.findViewById(R.id.et_feed_back_content)).setText("希望增加更多机型");
            a.findViewById(R.id.btn_feed_back_commit).performClick();
            Idle.until(() -> toast() != null);
        });
        run("recommend", () -> {
            RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
            a.findViewById(R.id.btn_recommend_share).performClick();
            System.out.println("  share -> " + shadowOf(a).getNextStartedActivity());
        });
        run("smslogin", () -> {
            LoginByCodeActivity a = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
            ((EditText) a.findViewById(R.id.et_login_telephone)).setText("13800000002");
            a.findViewById(R.id.btn_login_telephone_code).performClick();
            Idle.until(() -> toast() != null);
            System.out.println("  code: " + toast());
            ((EditText) a.findViewById(R.id.et_login_code)).setText(BACKEND.lastSmsCode("13800000002"));
            a.findViewById(R.id.btn_login).performClick();
            Idle.until(() -> shadowOf(a).peekNextStartedActivity() != null);
            System.out.println("  -> " + shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        });
        run("roleselect", () -> {
            HashMap m = new HashMap(); m.put("phone", "13900000222"); m.put("code", "1");
            Robolectric.buildActivity(RegisterSelectTypeActivity.class, extras(RegisterSelectTypeActivity.class, m)).setup().get();
        });
        run("unitinfo", () -> {
            HashMap m = new HashMap(); m.put("UnitState", 0); m.put("UnitAuth", true);
            RegisterUnitInfoActivity a = Robolectric.buildActivity(RegisterUnitInfoActivity.class, extras(RegisterUnitInfoActivity.class, m)).setup().get();
            System.out.println("  sub=" + a.findViewById(R.id.sub_enterprise_ll).getVisibility());
        });
        run("unitselect", () -> {
            UnitSelectActivity a = Robolectric.buildActivity(UnitSelectActivity.class).setup().get();
            RecyclerView rv = a.findViewById(R.id.unit_select_recyclerView);
            Idle.until(() -> rv.getAdapter().getItemCount() > 0);
            System.out.println("  units=" + rv.getAdapter().getItemCount());
        });
        run("persondetail", () -> {
            PersonDetailAc a = Robolectric.buildActivity(PersonDetailAc.class).setup().get();
            Idle.until(() -> ((EditText) a.findViewById(R.id.et_dealer_person_real_name)).getText().length() > 0);
            System.out.println("  city=" + ((TextView) a.findViewById(R.id.tv_person_city)).getText() + " unit=" + ((TextView) a.findViewById(R.id.tv_enterprise_name)).getText());
            a.findViewById(R.id.enterprise_select_rl).performClick();
            System.out.println("  rl -> " + shadowOf(a).getNextStartedActivity());
            a.findViewById(R.id.common_activity_title_right_tv).performClick();
            Idle.until(() -> toast() != null);
        });
        run("unitinformation", () -> {
            HashMap m = new HashMap(); m.put("UnitState", 0); m.put("needBack", true);
            UnitInformationActivity a = Robolectric.buildActivity(UnitInformationActivity.class, extras(UnitInformationActivity.class, m)).setup().get();
            Idle.until(() -> ((EditText) a.findViewById(R.id.et_unit_name)).getText().length() > 0);
            System.out.println("  unit=" + ((EditText) a.findViewById(R.id.et_unit_name)).getText() + " btn=" + ((TextView) a.findViewById(R.id.bt_commit)).getText());
            Idle.forMillis(1000);
            System.out.println("  region label=" + ((TextView) a.findViewById(R.id.tv_select_address)).getText());
            a.findViewById(R.id.bt_commit).performClick();
            Idle.until(() -> toast() != null);
            Idle.forMillis(1500);
            System.out.println("  commit toast=" + toast() + " finishing=" + a.isFinishing());
        });
        run("wisdom", () -> {
            WisdomActivity a = Robolectric.buildActivity(WisdomActivity.class).setup().get();
            RecyclerView rv = a.findViewById(R.id.wisdom_RecyclerView);
            Idle.until(() -> rv.getAdapter().getItemCount() > 0);
            System.out.println("  videos=" + rv.getAdapter().getItemCount());
        });
        run("peripheral", () -> {
            peripheralInformationActivity a = Robolectric.buildActivity(peripheralInformationActivity.class).setup().get();
            Idle.forMillis(3000);
        });
        run("home-collect", () -> {
            MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class, extras(MainTabActivity.class, new HashMap())).setup().get();
            RecyclerView rv = a.findViewById(R.id.recycle_driver_home);
            Idle.until(() -> rv.getAdapter().getItemCount() > 0);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            View row = rv.getLayoutManager().findViewByPosition(0);
            System.out.println("  rows=" + rv.getAdapter().getItemCount() + " row0=" + row);
            row.findViewById(R.id.rl_driver_collection).performClick();
            Idle.forMillis(2000);
        });
        run("register", () -> {
            RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            ((EditText) a.findViewById(R.id.et_registered_telephone)).setText("13900000111");
            a.findViewById(R.id.btn_registered_code).performClick();
            Idle.until(() -> toast() != null);
            System.out.println("  code: " + toast());
            ((EditText) a.findViewById(R.id.et_registered_code)).setText(BACKEND.lastSmsCode("13900000111"));
            ((EditText) a.findViewById(R.id.et_registered_password)).setText("123456");
            a.findViewById(R.id.xieyi).performClick();
            ShadowToast.reset();
            a.findViewById(R.id.btn_registered).performClick();
            Idle.until(() -> toast() != null);
        });
        run("personinfo", () -> {
            HashMap m = new HashMap(); m.put("UnitState", 0); m.put("UnitAuth", true);
            RegisterPersonInfoActivity a = Robolectric.buildActivity(RegisterPersonInfoActivity.class, extras(RegisterPersonInfoActivity.class, m)).setup().get();
            ((EditText) a.findViewById(R.id.et_user_name)).setText("张三");
            a.findViewById(R.id.tv_select_address).performClick();
            Idle.forMillis(2000);
            Dialog d = ShadowDialog.getLatestDialog();
            System.out.println("  dialog " + d + " showing=" + (d != null && d.isShowing()));
            d.findViewById(R.id.btn_myinfo_sure).performClick();
            System.out.println("  region=" + ((TextView) a.findViewById(R.id.tv_select_address)).getText());
            ((EditText) a.findViewById(R.id.et_detail_address)).setText("开元大道1号");
            a.findViewById(R.id.btn_register).performClick();
            Idle.until(() -> toast() != null);
            System.out.println("  next=" + shadowOf(a).getNextStartedActivity());
        });
        run("maintab-unitstate", () -> {
            HashMap m = new HashMap(); m.put("UnitState", 0); m.put("UnitAuth", true);
            MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class, extras(MainTabActivity.class, m)).setup().get();
            Dialog d = ShadowDialog.getLatestDialog();
            System.out.println("  dialog title=" + ((TextView) d.findViewById(R.id.title)).getText() + " content=" + ((TextView) d.findViewById(R.id.content)).getText() + " ok=" + ((TextView) d.findViewById(R.id.submit)).getText());
            d.findViewById(R.id.submit).performClick();
            System.out.println("  -> " + shadowOf(a).getNextStartedActivity());
            a.onBackPressed();
            System.out.println("  back toast=" + toast());
        });
    }
}
