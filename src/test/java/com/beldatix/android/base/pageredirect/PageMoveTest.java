/*
 * Checks that the page-move event and ARouter paths start the intended activity with the caller's
 * data. moveFrom posts the event from a built activity and returns what that activity started, or
 * null when nothing was started. Native actions open their screen and pass the HashMap under the
 * target's simple name. Unknown native actions fall back to the main tabs, and non-native actions
 * open the web screen.
 */
package com.beldatix.android.base.pageredirect;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.base.BaseApplication;
import com.beldatix.android.base.business.splash.AgreementActivity;
import com.beldatix.servicestation.MainWebActivity;
import com.beldatix.servicestation.ServiceStationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Page actions and ARouter paths open the screens they name, with what the caller hands them.
 */
@RunWith(RobolectricTestRunner.class)
public class PageMoveTest {

    private static Intent moveFrom(Activity src, boolean isNative, String action, HashMap<String, Object> parms) {
        // The fourth argument, whether parameters are present, is derived from parms being
        // non-null, so it always matches the map that is passed.
        BaseApplication.getInstance().postMoveEvent(isNative, action, false, parms != null, parms, src);
        return shadowOf(src).getNextStartedActivity();
    }

    @Test
    public void pageActionsOpenTheirScreenWithTheMapAsExtras() {
        // Any built activity can serve as the source; the agreement screen is just a host.
        Activity src = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("code", "T86000001");

        Intent station = moveFrom(src, true, PageActionContent.ACTION_SERVICE_STATION, parms);
        assertEquals(ServiceStationActivity.class.getName(), station.getComponent().getClassName());
        // The map comes back equal, passed as one serializable extra keyed by the target's simple
        // name.
        assertEquals(parms, station.getSerializableExtra(ServiceStationActivity.class.getSimpleName()));

        Intent unknown = moveFrom(src, true, "open_nothing_known", null);
        // An unrecognised native action still starts a screen: the main tabs.
        assertEquals(MainTabActivity.class.getName(), unknown.getComponent().getClassName());

        // A non-native action carries an address and opens the web screen.
        Intent web = moveFrom(src, false, "http://example.invalid/page", null);
        assertEquals(MainWebActivity.class.getName(), web.getComponent().getClassName());

        // This native action starts no activity from the source.
        assertNull(moveFrom(src, true, PageActionContent.ACTION_REPERTORY_MANAGE, null));
    }

    @Test
    public void routesResolveToTheActivityTheyAnnotate() {
        // Navigation without a context starts from the application, so the start is read from the
        // application's shadow below.
        ARouter.getInstance().build("/common/common_h5")
                .withInt("page", 11).withString("title", "协议").withString("url", "http://203.0.113.10:8055/H5/a.html")
                .navigation();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), web.getComponent().getClassName());
        // Typed values set on the route arrive as plain intent extras.
        assertEquals(11, web.getIntExtra("page", 0));
        assertEquals("协议", web.getStringExtra("title"));
    }
}
