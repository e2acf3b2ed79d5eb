/*
 * Hosts the main three-tab screen, whose titles, icons and fragment classes are returned in
 * matching order by the getTabTitles, getTabIcons and getFragments overrides. On creation it reads
 * an optional audit map from the launching intent, which may show a unit-state dialog, and records
 * the screen width. Lifecycle methods set flags on the shared BaseApplication instance for whether
 * the app is running and whether this activity is on top, and destruction clears the cache
 * directory. Leaving takes two back presses within two seconds unless the current fragment handles
 * the press, and a FinishMainPageEvent can also close the page.
 */
package com.beldatix.android.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;

import com.beldatix.android.base.base.BaseApplication;
import com.beldatix.android.base.base.BaseFragmentTabActivity;
import com.beldatix.android.base.business.MyCenter.PersonFragment;
import com.beldatix.android.base.business.find.FindFragment;
import com.beldatix.android.base.business.find.detectionFragment;
import com.beldatix.android.base.business.growerHome.GrowerHomeFragment;
import com.beldatix.android.base.business.home.HomeFragment;
import com.beldatix.android.base.business.nearby.NearbyFragment;
import com.beldatix.android.base.business.ownersOrder.OwnersOrderFragment;
import com.beldatix.android.base.event.FinishMainPageEvent;
import com.beldatix.android.base.service.AccountType;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.util.UserStateCheckDialogUtils;
import com.garrilia.baselib.cache.CacheModule;
import com.garrilia.baselib.util.XLog;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class MainTabActivity extends BaseFragmentTabActivity<MainTabModel> {
    private static final String TAG = MainTabActivity.class.getSimpleName();
    /**
     * Set by the first back press and cleared by exitHandler after 2000 ms; a back press while it
     * is true finishes the activity.
     */
    private boolean exit = false;
    /**
     * Width in pixels taken from the display metrics in onCreate; it stays 0 until the first
     * onCreate runs.
     */
    public static int screenWidth;
    private HomeFragment homeFragment;
    private GrowerHomeFragment growerHomeFragment;  //种植户首页
    private FindFragment findFragment;  //发现
    private detectionFragment detecFragment;  //测土
    private PersonFragment myCenterFragment;
    private NearbyFragment nearbyFragment;
    private OwnersOrderFragment ownersOrderFragment;
    private int roleId;
    private View view_need_offset;

    //记录 LoginActivity 在【前台显示】
    public static boolean isLoginPageShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XLog.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        getIntentData();
        initViews();


        BaseApplication.getInstance().isAppRuning = true;

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
    }

    /**
     * 获取企业审核状态
     */
    private void getIntentData() {
        // The launching intent carries a HashMap under this class's simple name; when the map is
        // absent or empty, no dialog is shown.
        HashMap dateMap = (HashMap) getIntent().getExtras().get(MainTabActivity.class.getSimpleName());
        if (dateMap == null || dateMap.size() == 0) {
            return;
        }
        // The dialog is shown only when UnitAuth is true, and UnitState then supplies the state
        // code passed in with the current user role.
        Boolean UnitAuth = (Boolean) dateMap.get("UnitAuth");
        if (!UnitAuth) {
            return;
        }
        int UnitState = (int) (dateMap.get("UnitState"));
        UserStateCheckDialogUtils.showMsgDialog(UnitState, ContextInfo.usersRole, this);
    }


    /**
     * Receives the delayed message scheduled by onBackPressed and closes the double-press window
     * by clearing exit.
     */
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exit = false;
        }
    };

    private void initViews() {
        findViewById(android.R.id.tabs).setBackgroundResource(R.color.tab_gray);

    }

    @Override
    protected void onResume() {
        XLog.d(TAG, "[onResume] begin");
        // Each resume registers this instance as mainActivity and its class name as topActivity on
        // the application singleton.
        BaseApplication.getInstance().mainActivity = this;
        BaseApplication.getInstance().topActivity = getClass().getName();

        //忽略系统 fontScale 设置，固定为 1
        Configuration mCurConfig = getResources().getConfiguration();
        // Forces fontScale to 1 before super.onResume, so text ignores the system font size.
        mCurConfig.fontScale = 1f;
        getResources().updateConfiguration(mCurConfig, getResources().getDisplayMetrics());

        super.onResume();

        BaseApplication.getInstance().isMainTabActivityOnTop = true;
    }

    @Override
    protected void onStop() {
        XLog.d(TAG, "[onStop]");
        super.onStop();

        // Cleared here and set again in onResume, so the flag is true only between resume and
        // stop.
        BaseApplication.getInstance().isMainTabActivityOnTop = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BaseApplication.getInstance().isAppRuning = false;

        // Empties the cache module rooted at this app's cache directory when the activity is
        // destroyed.
        CacheModule.cache(getCacheDir().toString()).clear();
    }


    @Override
    public String[] getTabTitles() {
        // The order must match getTabIcons and getFragments: home, information, my center.
        String tabTiles[] = new String[]{
                getString(R.string.tab_home),
                getString(R.string.tab_information),
                getString(R.string.tab_my_center)
        };
        return tabTiles;
    }

    @Override
    public Class<? extends Fragment>[] getFragments() {
        // The first tab is the grower's home for a grower (role 7) and the home for the other
        // roles; the find and person fragments follow. The other instances are created but not
        // returned.
        homeFragment = new HomeFragment();
        growerHomeFragment = new GrowerHomeFragment();
        findFragment = new FindFragment();
        detecFragment = new detectionFragment();
        myCenterFragment = new PersonFragment();
        nearbyFragment = new NearbyFragment();
        ownersOrderFragment = new OwnersOrderFragment();

        // Only Class objects are returned, so the tabs show new instances and not the ones made
        // above; usersRole is read when this method is called.
        Class<? extends Fragment>[] classes = new Class[]{
                ContextInfo.usersRole == AccountType.GROWERS ? growerHomeFragment.getClass() : homeFragment.getClass(), findFragment.getClass(),
                myCenterFragment.getClass()};
        return classes;

    }

    @Override
    public Bundle getFragmentArguments(int position) {
        // Every tab gets an empty Bundle, whatever its position.
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);
    }

    @Override
    public int[] getTabIcons() {
        // Icons are listed in the same order as the tab titles.
        int tabIcon[] = new int[]{R.drawable.tab_home_selector, R.drawable.tab_shop_selector, R.drawable.tab_my_center_selector};
        return tabIcon;
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets the press first, and true means it has consumed it.
        if (mBackHandedFragment.onBackPressed()) {
            return;
        }
        if (!exit) {
            exit = true;
            showToast(getString(R.string.app_exit));
            // Example: a press at 0 ms sets exit and schedules the reset for 2000 ms, so a second
            // press at 1500 ms finishes the activity, while a press at 2500 ms only shows the
            // toast again.
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // Clears the static login-page flag before closing.
            isLoginPageShowing = false;
            finish();
        }
    }

    @Override
    public void jetDataOnUiThread(MainTabModel data, String apiName) {

    }

    @Override
    public void handleAbnormalOnUiThread(String apiName, int code, String msg) {

    }

    @Subscribe
    public void finishEvent(FinishMainPageEvent event) {
        // The page closes only when the event's isFinish is true.
        if (event.isFinish) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result goes only to the fragment of the current tab: tab 0 is found by the tab_home
        // string tag and tab 1 by the tab_shop string tag, and results for tab 2 are not passed
        // on.
        if (mFragmentTabHost.getCurrentTab() == 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_home));
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (mFragmentTabHost.getCurrentTab() == 1) {
            Fragment shopFragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_shop));
            if (shopFragment != null) {
                shopFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


}
