/*
 * Shared helpers for the job tests. They store a signed-in session in preferences and in the
 * static ContextInfo fields, and start screens through Robolectric while keeping each controller
 * in OPENED. close uses OPENED to take screens down, so a screen must be opened with open for
 * close to destroy it. The rest read text from list rows and whole view trees.
 */
package com.beldatix.android.base.business.Repair;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldatix.android.base.MainTabsJobsTest;
import com.beldatix.android.base.base.BaseApplication;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.util.SharePreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.beldatix.android.base.Views.row;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests do on the screens: the session, opening and closing, reading rows. */
public final class Screens {
    /**
     * Static and shared by every test in the process; it holds controllers so that their
     * lifecycles can be driven to destroy later.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screens() {
    }

    /** The session as the login screen stores it. */
    public static void session(String token, int id, int role, String phone, String realName) {
        // The base session comes first, then phone and real name go into both preferences and
        // ContextInfo, so a screen reading either copy sees the same user.
        MainTabsJobsTest.session(token, id, role, 0);
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.put(app, "UserPhone", phone);
        SharePreferenceUtil.put(app, "realName", realName);
        ContextInfo.UserPhone = phone;
        ContextInfo.RealName = realName;
    }

    /** A plain screen to start others from, as the caller's screen would. */
    public static Activity host() {
        // setup() takes the plain activity through create, start and resume, so it can start other
        // screens.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen a page action opens, as its caller's screen starts it. */
    public static Intent pageAction(String action) {
        Activity host = host();
        BaseApplication.getInstance().postMoveEvent(true, action, false, false, null, host);
        return shadowOf(host).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /** Finished screens go away as the system takes them down; all of them when all is true. */
    public static void close(boolean all) {
        // The loop runs over a copy because matching controllers are removed from OPENED inside
        // it.
        for (ActivityController<?> c : new ArrayList<>(OPENED)) {
            if (all || c.get().isFinishing()) {
                // The controller goes through pause, stop and destroy in the order the system
                // uses.
                c.pause().stop().destroy();
                OPENED.remove(c);
            }
        }
    }

    public static String rowText(View row, int textId) {
        // A null row gives "", so waits can poll rows that do not exist yet; a row lacking textId
        // throws instead.
        return row == null ? "" : ((TextView) row.findViewById(textId)).getText().toString();
    }

    public static String rowText(Activity a, int listId, int position, int textId) {
        return rowText(row(a, listId, position), textId);
    }

    /** Every text shown in the view, joined by '|'. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // The walk is depth-first in child order; a dialog with title "A" and button "B" gives
        // "A|B|".
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }
}
