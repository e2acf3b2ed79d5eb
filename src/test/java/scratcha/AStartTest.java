package scratcha;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.business.login.ChangePasswordActivity;
import com.beldatix.android.base.business.login.LoginActivity;
import com.beldatix.android.base.business.splash.AgreementActivity;
import com.beldatix.android.base.business.splash.SplashActivity;
import com.garrilia.mvvmcommon.util.ENVConfig;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.BackendRule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AStartTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @org.junit.Before
    public void log() { org.robolectric.shadows.ShadowLog.stream = System.out; }

    @org.junit.Ignore @Test
    public void splashFirstRunOpensAgreement() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        Activity ag = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        System.out.println("AGREEMENT: " + ((TextView) ag.findViewById(R.id.warn_title_tv)).getText());
    }

    @org.junit.Ignore @Test
    public void passwordLogin() {
        ENVConfig.configurationEnvironment(RuntimeEnvironment.getApplication());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("LoginActivity", (HashMap) null)).setup().get();
        ((EditText) a.findViewById(R.id.et_password_telephone)).setText("13800000002");
        ((EditText) a.findViewById(R.id.et_password_psw)).setText("123456");
        a.findViewById(R.id.btn_password_login).performClick();
        Idle.until(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("LOGIN -> " + (next == null ? ShadowToast.getTextOfLatestToast() : next.getComponent().getClassName()));
        assertNotNull(next);
        ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class, next).setup();
        MainTabActivity m = c.get();
        Idle.forMillis(3000);
        System.out.println("HOME sum=" + ((TextView) m.findViewById(R.id.sum_device)).getText());
        m.setCurrentTab(2);
        Idle.forMillis(3000);
        TextView name = m.findViewById(R.id.tv_my_person_name);
        System.out.println("ME name=" + (name == null ? null : name.getText()));
        m.setCurrentTab(1);
        Idle.forMillis(3000);
        android.support.v7.widget.RecyclerView rv = m.findViewById(R.id.find_RecyclerView);
        System.out.println("FIND rows=" + (rv == null ? -1 : rv.getAdapter().getItemCount()));
        m.setCurrentTab(0);
        Idle.forMillis(1000);
        android.support.v7.widget.RecyclerView orders = m.findViewById(R.id.recycle_driver_home);
        System.out.println("HOME orders=" + orders.getAdapter().getItemCount() + " tiles=" + ((android.support.v7.widget.RecyclerView) m.findViewById(R.id.recycle_view_type)).getAdapter().getItemCount());
    }

    @Test
    public void afterAgreement() {
        org.robolectric.android.controller.ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = c.get();
        Intent ag = shadowOf(splash).getNextStartedActivity();
        shadowOf(splash).receiveResult(ag, Activity.RESULT_OK, null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("AFTER AGREE -> " + next);
        if (next != null) {
            try {
                Activity p = (Activity) Robolectric.buildActivity((Class) Class.forName(next.getComponent().getClassName()), next).setup().get();
                System.out.println("PERM activity ok " + p);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                p.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0, 0});
            } catch (Throwable t) { t.printStackTrace(System.out); }
        }
        Idle.forMillis(6000);
        Intent n2 = shadowOf(splash).getNextStartedActivity();
        System.out.println("AFTER PERM -> " + n2);
    }

    @org.junit.Ignore @Test
    public void splashWithSession() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        app.getSharedPreferences("firstrun", 0).edit().putBoolean("first", false).commit();
        android.content.SharedPreferences sp = app.getSharedPreferences(ENVConfig.SP_NAME, 0);
        sp.edit().putInt("oldVersionCode", 48).putString("token", "seed-token-enterprise").putString("UserPhone", "13800000002")
                .putInt("register_step", 4).putInt("roleId", 2).putInt("id", 1).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Idle.forMillis(6000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SPLASH -> " + (next == null ? null : next.getComponent().getClassName()));
        next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SPLASH then -> " + (next == null ? null : next.getComponent().getClassName()));
    }

    @org.junit.Ignore @Test
    public void changePassword() {
        ENVConfig.configurationEnvironment(RuntimeEnvironment.getApplication());
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_change_telephone)).setText("13800000002");
        a.findViewById(R.id.btn_change_code).performClick();
        Idle.until(() -> ShadowToast.getLatestToast() != null);
        System.out.println("CODE toast: " + ShadowToast.getTextOfLatestToast());
        String code = BACKEND.lastSmsCode("13800000002");
        ((EditText) a.findViewById(R.id.et_change_code)).setText(code);
        ((EditText) a.findViewById(R.id.et_change_password)).setText("654321");
        ShadowToast.reset();
        a.findViewById(R.id.btn_change_submit).performClick();
        Idle.until(() -> ShadowToast.getLatestToast() != null);
        System.out.println("RESET toast: " + ShadowToast.getTextOfLatestToast() + " finishing=" + a.isFinishing());
        assertTrue(a.isFinishing());
    }
}
