/*
 * Robolectric tests that start the app as the launcher would and follow it, first to the agreement
 * screen, then through agreement and permissions to login. The first test builds the activity
 * named by the manifest's launch intent, checks which screen it asked for, and builds that screen
 * from the recorded intent. It then gathers the visible texts depth-first and draws the decor view
 * into a bitmap saved as PNG, which needs native graphics mode to get real pixels. The backend is
 * a class rule, so both tests share one.
 */
package com.beldatix.android.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldatix.android.base.business.login.LoginActivity;
import com.beldatix.android.base.business.splash.AgreementActivity;
import com.beldatix.android.base.business.splash.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the app from its manifest's launcher to the first screen a new user sees,
 * whose texts are printed and whose picture is written to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void launcherShowsTheAgreementToANewUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loading the component by name means the test follows whatever activity the manifest
        // marks as launcher.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // Robolectric only records the intents a screen starts, so the test builds the next screen
        // itself from the recorded intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        Activity first = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        // 100 ms of looper time lets delayed posts run before the texts are read.
        Idle.forMillis(100);

        View root = first.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen " + first.getClass().getSimpleName() + ":");
        for (String text : texts) System.out.println("  " + text);
        assertTrue(texts.contains("服务协议和隐私政策"));

        // The size comes from Robolectric's layout of the window; a zero width or height would
        // make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // A relative path, resolved against the working directory of the test run.
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    @Test
    public void agreeingAndGrantingLeadsANewUserToTheLoginScreen() {
        // Grants these permissions before the splash screen starts, so its checks find them
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts the agreement screen for a result; clearing the queue leaves
        // only what is started after that result.
        ShadowActivity.IntentForResult agreement = shadowOf(splash).getNextStartedActivityForResult();
        shadowOf(splash).clearNextStartedActivities();
        Activity agree = Robolectric.buildActivity(AgreementActivity.class, agreement.intent).setup().get();
        agree.findViewById(R.id.warn_submit).performClick();
        // Hands the agreement screen's result code and data back to splash, as the system would
        // when that screen finishes.
        shadowOf(splash).receiveResult(agreement.intent, shadowOf(agree).getResultCode(), shadowOf(agree).getResultIntent());

        // Login may be started only after background work, so the looper is pumped until a new
        // intent appears.
        Idle.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden or gone branches are skipped whole, so texts of their children never count.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
