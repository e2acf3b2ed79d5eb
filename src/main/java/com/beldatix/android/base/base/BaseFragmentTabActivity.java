/*
 * Abstract tab activity. Subclasses supply parallel arrays of fragment classes, titles and icons,
 * plus arguments for each position. onCreate loads activity_base_fragment_tab, builds a
 * FragmentTabHost from them and registers with EventBus until onDestroy. The tab count comes from
 * the title array, so the fragment and icon arrays need at least as many entries. The loading
 * dialog, toast and callback handler behave as in BaseFragmentActivity: showProgress shows at once
 * between onStart and onStop and otherwise defers to the next onStart, and onPause drops queued
 * callbacks.
 */
package com.beldatix.android.base.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.jaeger.library.StatusBarUtil;
import com.garrilia.datacollection.NCMediator;
import com.garrilia.mvvmcommon.app.XFragmentActivity;
import com.garrilia.mvvmcommon.widget.util.AnimationUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragmentTabActivity<T extends BaseViewModel> extends XFragmentActivity<T> implements TabHost.OnTabChangeListener , BackHandledInterface {

    private static final String TAG = BaseFragmentTabActivity.class.getSimpleName();
    /*defines the class of the fragments which will be attached to the tabs */
    private Class<? extends Fragment>[] mFragments;
    /**
     * Indexed by tab position, alongside mFragments and mTabIcons.
     */
    private String[] mTabTitles;
    private TabWidget mTabWidget;
    private ImageView iv;

    private View view_need_offset;

    private int[] mTabIcons;

    private int mLastIndex;

    protected FragmentTabHost mFragmentTabHost;


    /**
     * The what tag on posted callbacks, so that onPause can remove those still queued.
     */
    private static final int MESSAGE_MCORE = 1;

    /**
     *  使用 Handler 将回调切换到 UI 线程执行
     */
    private Handler mHandler = new Handler();
    private Toast mToast;

    private Dialog progressDialog;
    private boolean mFireShowProgress = false;// 是否显示滚动条
    private boolean mIsStarted = false;

    public static boolean isRegister = false;

    private int mScreenWidth;

    /**
     * 返回 tab Class[]
     * @return
     */
    public abstract Class<? extends Fragment>[] getFragments();

    /**
     * 返回 tab title String[]
     * @return
     */
    public abstract String[] getTabTitles();

    /**
     * 返回 tab 图标资源 int[]
     * @return
     */
    public abstract int[] getTabIcons();

    /**
     * 返回 fragment Bundle arguments，一般会在 Fragment onCreate(Bundle savedInstanceState) 方法中
     * 使用 getArguments() 获取 Bundle
     *
     * @param position
     * @return
     */
    public abstract Bundle getFragmentArguments(int position);


    /**
     * 使用 /layout/activity_base_fragment_tab 作为 contentView，初始化 tab 并注册 EventBus
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment_tab);

        // Screen width in pixels of the default display, read once at creation.
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // setTabHost calls the abstract getters from inside super.onCreate of a subclass, so they
        // must not depend on fields the subclass sets after that call.
        setTabHost();

        // EventBus requires this class or a subclass to declare at least one @Subscribe method, or
        // register throws; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * The fragment last reported through setSelectedFragment.
     */
    public BaseFragment mBackHandedFragment;

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    protected void onStart() {
        super.onStart();

        view_need_offset = findViewById(R.id.anim_container);
        // anim_container is looked up on each start and handed to StatusBarUtil as the view to
        // offset while the status bar is made translucent with alpha 0.
        StatusBarUtil.setTranslucentForImageView(this, 0, view_need_offset);
        mIsStarted = true;
        fireShowProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NCMediator.onPageStart(this.getClass().getName());
        NCMediator.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes queued jetData and handleAbnormal callbacks so their hooks do not run after the
        // pause.
        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_MCORE);
        }
        NCMediator.onPageStop(this.getClass().getName());
        NCMediator.onPasue(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any visible dialog before mIsStarted goes false; a show requested while
        // stopped stays pending here and fires at the next onStart.
        dismissProgress();
        mIsStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViewport(HashMap<String, ?> params, T model) {

    }


    @Override
    public void jetData(T model, String method) {
        // Posts to mHandler with the MESSAGE_MCORE tag, so jetDataOnUiThread runs on the handler's
        // looper and onPause can drop it.
        Message message = Message.obtain(mHandler, () -> {
            jetDataOnUiThread(model, method);
        });
        message.what = MESSAGE_MCORE;
        mHandler.sendMessage(message);
    }

    public void jetDataOnUiThread(T model, String method) {

    }

    @Override
    public void handleAbnormal(String method, int errorCode, String errorMessage) {
        // The same posting pattern for error callbacks.
        Message message = Message.obtain(mHandler, () -> {
            handleAbnormalOnUiThread(method, errorCode, errorMessage);
        });
        message.what = MESSAGE_MCORE;
        mHandler.sendMessage(message);
    }


    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {

    }

    /**
     * 设置 tab 基础数据
     */
    public void setTabHost() {
        // The abstract getters are called once here, and their arrays are cached for
        // getIndicatorView and setTabAnimatorContainer.
        mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
        mTabTitles = getTabTitles();
        mFragments = getFragments();
        mTabIcons = getTabIcons();

        /* initialise the tabhost*/
        mFragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

        /* set up tabhost and add the tabs */
        mFragmentTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // One tab per title: the title is the tab tag, getIndicatorView builds its label, and the
        // host uses the class mFragments[i] with getFragmentArguments(i) as its arguments.
        final int size = mTabTitles.length;
        for(int i=0;i<size;i++){
            TabHost.TabSpec tab = mFragmentTabHost.newTabSpec(mTabTitles[i]);

            tab.setIndicator(getIndicatorView(i));

            mFragmentTabHost.addTab(tab, mFragments[i], getFragmentArguments(i));

        }

        iv = (ImageView) findViewById(R.id.anim_image);

        // onTabChanged does nothing here unless a subclass overrides it.
        mFragmentTabHost.setOnTabChangedListener(this);

        // The animation views are optional in the layout; their hooks run only when the ids are
        // found.
        if (iv != null) {
            setTabAnimatorImage(iv);
        }

        final LinearLayout layout = (LinearLayout) findViewById(R.id.anim_container);
        if (layout != null) {
            setTabAnimatorContainer(layout);
        }

    }


    @Override
    public void onTabChanged(String tabId) {

    }

    /*
    * 获取当前Tab
    * */
    @SuppressWarnings("unused")
    public int getCurrentTab() {
        return mFragmentTabHost.getCurrentTab();
    }

    /**
     * 是否使用默认的 indicator view，默认使用
     *
     * @return
     */

    public boolean useDefaultIndicatorView() {
        return true;
    }

    /**
     * 是否启用切换动画，默认不启用
     *
     * @return
     */
    public boolean enalbleTabAnimator() {
        return false;
    }

    /**
     * 重写以改变切换动画
     */
    public void setTabAnimatorImage(ImageView iv) {
    }

    /**
     * 重写以改变动画容器的布局，默认按 tab 数量设置权重总和
     *
     * @param layout
     */
    public void setTabAnimatorContainer(LinearLayout layout) {
        // One weight unit per tab: four tabs give weightSum 4, so a child of weight 1 spans a
        // quarter of the width.
        layout.setWeightSum(mFragments.length);
    }


    /**
     * 返回 tab indicator view
     *
     * @param position tab position
     * @return tab indicator view
     */
    public View getIndicatorView(int position) {

        // Inflated without a parent, so layout_ attributes on the root of tab_indicator are not
        // applied; position indexes both mTabTitles and mTabIcons.
        View v = getLayoutInflater().inflate(R.layout.tab_indicator, null);
        TextView tv = (TextView) v.findViewById(R.id.title);
        ImageView iv = (ImageView) v.findViewById(R.id.icon);

        tv.setText(mTabTitles[position]);
        iv.setImageResource(mTabIcons[position]);

        return v;
    }

    /**
     * 设置当前tab
     *
     * @param index
     */
    @SuppressWarnings("unused")
    public void setCurrentTab(int index) {
        mFragmentTabHost.setCurrentTab(index);
    }

    private void fireShowProgress() {
        if (!mFireShowProgress) {
            return;
        }
        mFireShowProgress = false;
        // Reached only after showProgress has created progressDialog, since only showProgress sets
        // the flag; rotation starts on loding_bg before the dialog shows.
        ImageView loading = (ImageView) progressDialog.findViewById(R.id.loding_bg);
        AnimationUtil.startRotateAnimation(loading);
        progressDialog.show();
    }

    public void startProgressDialog(boolean closable) {
        showProgress();
    }

    /**
     * 显示滚动条
     */

    public void showProgress() {
        if (progressDialog == null) {
            BaseProgressDialog.Builder customBuilder = new BaseProgressDialog.Builder(this);
            progressDialog = customBuilder.create();
            progressDialog.setCanceledOnTouchOutside(false);
        }

        // Started: the dialog shows now, and the flag ends false. Stopped: nothing shows, and the
        // flag ends true, so that onStart shows the dialog.
        mFireShowProgress = mIsStarted;
        fireShowProgress();
        mFireShowProgress = !mIsStarted;
    }

    /**
     * 取消滚动条
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Toast 必须在UI线程进行更新UI操作，不然会抛出异常
     * <p/>
     * Toast 短时间显示信息
     *
     * @param text
     */
    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Toast 按指定时长显示信息
     *
     * @param text
     */
    public void showToast(String text, int duration) {
        // Cancelling the previous toast makes the new one appear at once instead of queueing
        // behind it.
        if (mToast != null) {// 取消 Toast 显示
            mToast.cancel();
            mToast = null;
        }

        mToast = Toast.makeText(this, text, duration);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /***
     * TSToast 取消
     */
    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

}
