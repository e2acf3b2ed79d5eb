package com.beldatix.android.base.business.growerHome;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.garrilia.baselib.net.ClientAuthStub;
import com.garrilia.mvvmcommon.util.ENVConfig;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The grower's demand orders: publish, the lists by status, the detail with its actions, modify.
 */
@RunWith(RobolectricTestRunner.class)
public class DemandOrderJobsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /** The session as the login screen stores it: the seeded grower (id 6, role 7). */
    static void grower() {
        Application app = RuntimeEnvironment.getApplication();
        ENVConfig.configurationEnvironment(app);
        SharePreferenceUtil.put(app, "token", "seed-token-grower");
        SharePreferenceUtil.put(app, "id", 6);
        SharePreferenceUtil.put(app, "roleId", 7);
        ContextInfo.UserToken = ClientAuthStub.instance().token = "seed-token-grower";
        ContextInfo.Id = 6;
        ContextInfo.usersRole = 7;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    /** Lays the list out as the screen would and gives its row views. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Picks day d from today in the date dialog shown under tag, and confirms. */
    static void pickDate(FragmentActivity a, Fragment host, String tag, int daysAhead) {
        Idle.until(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment d = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
        View v = d.getView();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, daysAhead);
        ((NumberPicker) v.findViewWithTag("year")).setValue(c.get(java.util.Calendar.YEAR));
        ((NumberPicker) v.findViewWithTag("month")).setValue(c.get(java.util.Calendar.MONTH) + 1);
        ((NumberPicker) v.findViewWithTag("day")).setValue(c.get(java.util.Calendar.DAY_OF_MONTH));
        v.findViewWithTag("sure").performClick();
        Idle.until(() -> host.getChildFragmentManager().findFragmentByTag(tag) == null);
    }

    @Test
    public void publishADemandOrder() {
        grower();
        System.setProperty("amap.province", "河南省");
        System.setProperty("amap.city", "洛阳市");
        System.setProperty("amap.district", "孟津区");
        System.setProperty("amap.street", "会盟镇");
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("MainTabActivity", new HashMap())).setup().get();
        GrowerHomeFragment home = new GrowerHomeFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Idle.until(() -> home.getChildFragmentManager().getFragments().size() >= 2);
        PushDemandFragment push = (PushDemandFragment) home.getChildFragmentManager().getFragments().get(0);
        View f = push.getView();
        RecyclerView settle = f.findViewById(R.id.recycle_view_select);
        Idle.forMillis(3000);
        System.out.println("DBG adapter=" + settle.getAdapter() + " resumed=" + push.isResumed() + " ports=" + ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(push, "myModel"), "mPorts"));
        System.clearProperty("amap.province");
        System.clearProperty("amap.city");
        System.clearProperty("amap.district");
        System.clearProperty("amap.street");
        assertEquals("河南省洛阳市孟津区", text(f, R.id.tv_word_address));
        assertEquals("会盟镇", text(f, R.id.et_detail_address));

        f.findViewById(R.id.rl_work_variety).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        Idle.forMillis(50);
        ListView type = wheels.findViewById(R.id.wheel_type), child = wheels.findViewById(R.id.wheel_all);
        type.setSelection(1);
        Idle.forMillis(50);
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(type, "mOnScrollListener");
        l.onScrollStateChanged(type, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Idle.forMillis(50);
        System.out.println("child rows: " + child.getChildCount());
        for (int i = 0; i < child.getChildCount(); i++) System.out.println("  " + ((TextView) child.getChildAt(i).findViewById(R.id.tv_content)).getText() + " vis=" + child.getChildAt(i).getVisibility());
        wheels.findViewById(R.id.tv_confirm).performClick();
        System.out.println("variety " + text(f, R.id.tv_word_variety));
    }
}
