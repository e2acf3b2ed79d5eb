/*
 * Tests the version check at start-up, where SplashActivity runs it, and from the settings
 * screen's update row, against a backend held as a JUnit class rule. Each test sets the installed
 * version code on the shadow package manager, then reads the outcome from what the app starts or
 * shows. That is an upgrade prompt whose force_upgrade extra says whether it may be skipped, the
 * main tabs when a saved session is routed, or a toast when nothing newer is offered.
 */
package com.beldatix.android.base.business.splash;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.business.setting.SettingActivity;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.garrilia.baselib.net.ClientAuthStub;
import com.garrilia.mvvmcommon.util.ENVConfig;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check at start-up and from Settings' "update" row. */
@RunWith(RobolectricTestRunner.class)
public class VersionJobsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The version of the app as installed (the stand-in offers 23; 20 is the least it still serves). */
    private void installed(int versionCode) {
        // getInternalMutablePackageInfo gives the info the package manager serves for this
        // package, so setting both the int and the long version code changes what the app reads of
        // itself, whichever getter it uses.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = versionCode;
        info.setLongVersionCode(versionCode);
    }

    /**
     * Waits for any activity started through the application, takes one, and fails unless it is of
     * the given class.
     */
    private Intent next(Class<?> type) {
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Installed as versionCode, with the owner's session saved and the permissions granted. */
    private void savedSession(int versionCode) {
        installed(versionCode);
        // Each value is stored before SplashActivity is built, since the splash reads its saved
        // state during setup.
        app.getSharedPreferences("firstrun", 0).edit().putBoolean("first", false).commit();
        ENVConfig.configurationEnvironment(app);
        SharePreferenceUtil.put(app, "oldVersionCode", 21);
        SharePreferenceUtil.put(app, "token", "seed-token-owner");
        SharePreferenceUtil.put(app, "UserPhone", "13800000006");
        SharePreferenceUtil.put(app, "register_step", 4);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void startUpRoutesTheSavedSessionThenOffersTheNewerVersion() {
        savedSession(21);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash finishes once it has routed; waiting on isFinishing covers the asynchronous
        // check before any started screen is read.
        Idle.until(controller.get()::isFinishing);
        controller.pause().stop().destroy(); // as the system takes a finished screen down
        Intent upgrade = next(AppUpGradeActivity.class); // the latest started, over the routed screen
        next(MainTabActivity.class);
        // Routing the saved session also puts its token into ClientAuthStub.
        assertEquals("seed-token-owner", ClientAuthStub.instance().token);
        assertEquals("2.3.1", upgrade.getStringExtra("versionName"));
        assertTrue(upgrade.getStringExtra("desc").contains("农机监控地图支持聚合显示"));
        // Installed 21 is not below the least version still served, so the prompt may be skipped;
        // the default true makes a missing extra fail.
        assertEquals(false, upgrade.getBooleanExtra("force_upgrade", true));
        assertTrue(upgrade.getStringExtra("download_url").endsWith("app-2.3.1.apk"));

        Activity prompt = Robolectric.buildActivity(AppUpGradeActivity.class, upgrade).setup().get();
        assertEquals("发现新版本 v2.3.1", ((TextView) prompt.findViewById(R.id.tv_upgrade_version)).getText().toString());
        prompt.findViewById(R.id.btn_upgrade_now).performClick();
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme()); // a file: link may not leave the app
        // The read grant lets the installer open the content URI the app hands it.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aForcedUpgradeAtStartUpIsAllThatOpens() {
        // With 19 installed the upgrade is forced: only the prompt starts, nothing is routed
        // behind it, and the splash does not finish.
        savedSession(19);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent upgrade = next(AppUpGradeActivity.class);
        assertEquals(true, upgrade.getBooleanExtra("force_upgrade", false));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void settingsUpdateRowSaysNewestOrOffersTheForcedUpgrade() {
        ENVConfig.configurationEnvironment(app);
        ClientAuthStub.instance().token = "seed-token-owner";
        // The cast picks the putExtra(String, Serializable) overload, since a bare null would
        // match several.
        Intent intent = new Intent(app, SettingActivity.class).putExtra("SettingActivity", (java.io.Serializable) null);
        Activity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.rl_update).performClick();
        // Waits for the asynchronous check's toast; with the installed version left as it was,
        // nothing newer is offered.
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("版本已经是最新的", ShadowToast.getTextOfLatestToast());

        // The same open screen checks again on the next tap, so lowering the installed version to
        // 19 now brings the forced prompt.
        installed(19);
        settings.findViewById(R.id.rl_update).performClick();
        Intent upgrade = next(AppUpGradeActivity.class);
        assertEquals("2.3.1", upgrade.getStringExtra("versionName"));
        assertEquals(true, upgrade.getBooleanExtra("force_upgrade", false));
    }
}
