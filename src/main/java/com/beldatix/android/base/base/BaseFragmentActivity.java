/*
 * Base activity that gives subclasses a shared title bar, a loading dialog, a single centered
 * toast and fragment switching, and moves model callbacks onto the activity's handler. Every
 * public initTitleBar overload funnels into one of two private ones, which look up the bar's views
 * by id, so the content view must already contain them. The loading dialog is shown only between
 * onStart and onStop. A request made outside that window is kept in mFireShowProgress and fired at
 * the next onStart. jetData and handleAbnormal post tagged messages, and onPause drops any of
 * these that have not yet run.
 */
package com.beldatix.android.base.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.beldatix.android.base.util.CommonUtil;
import com.jaeger.library.StatusBarUtil;
import com.garrilia.datacollection.NCMediator;
import com.garrilia.mvvmcommon.app.XFragmentActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BaseFragmentActivity <T extends BaseViewModel> extends XFragmentActivity<T> {

    private LinearLayout common_title_leftLayout;// 左标题容器
    private ImageView common_title_leftImage;// 左边图标标题
    private TextView common_title_leftText;// 左边文本标题
    private TextView common_title_titletext;// 中间文本内容
    private LinearLayout common_title_rightLayout;// 右标题容器
    private ImageView common_title_rightImage;// 右边图标标题
    private TextView common_title_rightText;// 右边文本标题

    /**
     * The "what" code put on every message posted by jetData and handleAbnormal, so onPause can
     * remove all of them still queued with one removeMessages call.
     */
    private static final int MESSAGE_MCORE = 1;

    /**
     *  使用 Handler 将回调切换到 UI 线程执行
     */
    private Handler mHandler = new Handler();
    /**
     * The most recent toast, kept so that the next showToast or cancelToast can cancel it; a new
     * toast therefore replaces the old one instead of waiting behind it.
     */
    private Toast mToast;

    /**
     * Created by BaseProgressDialog.Builder on the first showProgress call and reused after that;
     * fireShowProgress expects it to contain a view with id loding_bg.
     */
    public Dialog progressDialog;
    /**
     * A pending show request: set by showProgress while the activity is not started, consumed by
     * fireShowProgress, and cleared by dismissProgress.
     */
    private boolean mFireShowProgress = false;// 是否显示滚动条
    /**
     * True from onStart to onStop; it decides whether showProgress shows the dialog at once or
     * defers it.
     */
    private boolean mIsStarted = false;

    /**
     * Title only: both side containers are INVISIBLE, there are no listeners, and the -1 image ids
     * mean no image is set.
     */
    protected void initTitleBar(String title) {
        initTitleBar(title, false, false, null, null, -1, -1, null, null);
    }

    /**
     * A ready-made left-button listener that subclasses can pass to initTitleBar; it runs
     * CommonUtil.KeyBoardCancel on this activity before handing off to onBackPressed.
     */
    protected View.OnClickListener defaultLeftClickListener = new View.OnClickListener() {
        public void onClick(View paramView) {
            CommonUtil.KeyBoardCancel(BaseFragmentActivity.this);
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Gives t focus at once, then asks the input method to show the soft keyboard for it after 500
     * ms.
     */
    public void editTextAddTo(final EditText t){

        // 初始化按钮状态
        t.setFocusable(true);
        t.setFocusableInTouchMode(true);
        t.requestFocus();

        // The delayed request runs on the java.util.Timer's own thread, not the UI thread; by then
        // t already holds focus from the calls above.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) t.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(t, 0);
            }
        }, 500);

    }

    /**
     * 公共 title bar
     *
     * @param strTitle
     *            标题栏标题
     * @param showLeft
     *            是否显示左标题
     * @param showRight
     *            是否显示右标题
     * @param leftListener
     *            左标题按钮监听事件
     * @param rightListener
     *            右标题按钮监听事件
     * @param leftRes
     *            左标题图片
     * @param rightRes
     *            右标题图片
     * @param strLeftTitle
     *            左标题字符串
     * @param strRightTitle
     *            右标题字符串
     */
    private void initTitleBar(String strTitle, boolean showLeft, boolean showRight, View.OnClickListener leftListener,
                              View.OnClickListener rightListener, int leftRes, int rightRes, String strLeftTitle, String strRightTitle) {
        // Views are looked up again on every call, so the content view must contain the common
        // title bar ids. A missing id leaves the field null, and the first setter below then
        // throws NullPointerException.
        common_title_leftLayout = (LinearLayout) findViewById(R.id.common_activity_title_left_linLayout);
        common_title_leftImage = (ImageView) findViewById(R.id.common_activity_title_left_image);
        common_title_leftText = (TextView) findViewById(R.id.common_activity_title_left_tv);
        common_title_titletext = (TextView) findViewById(R.id.common_activity_title_middle_tv);
        common_title_rightLayout = (LinearLayout) findViewById(R.id.common_activity_title_Right_linLayout);
        common_title_rightImage = (ImageView) findViewById(R.id.common_activity_title_right_iv);
        common_title_rightText = (TextView) findViewById(R.id.common_activity_title_right_tv);

        // A positive image id wins over text. With leftRes > 0 only the image shows; otherwise a
        // non-null strLeftTitle shows only the text; if neither is given, the image and text keep
        // their current visibility. Example: leftRes -1 and strLeftTitle "Back" show the text.
        if (showLeft) {
            common_title_leftLayout.setVisibility(View.VISIBLE);

            //设置左边按钮
            if (leftRes > 0) {
                common_title_leftText.setVisibility(View.GONE);
                common_title_leftImage.setVisibility(View.VISIBLE);
                common_title_leftImage.setImageResource(leftRes);
            } else if (strLeftTitle != null) {
                common_title_leftText.setVisibility(View.VISIBLE);
                common_title_leftImage.setVisibility(View.GONE);
                common_title_leftText.setText(strLeftTitle);
            }
            // 为左标题添加监听事件
            if (leftListener != null) {
                // The listener goes on the container and on both children, so a tap on the image,
                // the text or the space around them fires it.
                common_title_leftLayout.setOnClickListener(leftListener);
                common_title_leftImage.setOnClickListener(leftListener);
                common_title_leftText.setOnClickListener(leftListener);
            }
        } else {
            // INVISIBLE rather than GONE keeps the hidden container's space in the layout.
            common_title_leftLayout.setVisibility(View.INVISIBLE);
        }

        //添加右边按钮
        if (showRight) {
            // The right side follows the same rules as the left: image when rightRes > 0,
            // otherwise text when strRightTitle is non-null.
            common_title_rightLayout.setVisibility(View.VISIBLE);

            // 为右标题设置文字与图标
            if (rightRes > 0) {
                common_title_rightText.setVisibility(View.GONE);
                common_title_rightImage.setVisibility(View.VISIBLE);
                common_title_rightImage.setImageResource(rightRes);
            } else if (strRightTitle != null) {
                common_title_rightText.setVisibility(View.VISIBLE);
                common_title_rightImage.setVisibility(View.GONE);
                common_title_rightText.setText(strRightTitle);
            }
            // 为右标题添加监听事件
            if (rightListener != null) {
                common_title_rightLayout.setOnClickListener(rightListener);
                common_title_rightImage.setOnClickListener(rightListener);
                common_title_rightText.setOnClickListener(rightListener);
            }
        } else {
            common_title_rightLayout.setVisibility(View.INVISIBLE);
        }

        // 设置title中间文本内容
        common_title_titletext.setText(strTitle == null ? "" : strTitle);
    }

    /**
     * @param strTitle
     *            标题栏标题
     * @param showLeft
     *            是否显示左标题
     * @param showRight
     *            是否显示右标题
     * @param leftListener
     *            左标题按钮监听事件
     * @param leftRes
     *            左标题图片
     * @param strLeftTitle
     *            左标题字符串
     * @param rightView
     *            右标题
     * @param parms
     *            右标题布局设置样式
     */
    private void initTitleBar(String strTitle, boolean showLeft, boolean showRight, View.OnClickListener leftListener,
                              int leftRes, String strLeftTitle, View rightView, LinearLayout.LayoutParams parms) {
        // This variant puts a caller-supplied view in the right container instead of the built-in
        // image or text; the left side and the title follow the same rules as the overload above.
        common_title_leftLayout = (LinearLayout) findViewById(R.id.common_activity_title_left_linLayout);
        common_title_leftImage = (ImageView) findViewById(R.id.common_activity_title_left_image);
        common_title_leftText = (TextView) findViewById(R.id.common_activity_title_left_tv);
        common_title_titletext = (TextView) findViewById(R.id.common_activity_title_middle_tv);
        common_title_rightLayout = (LinearLayout) findViewById(R.id.common_activity_title_Right_linLayout);
        common_title_rightImage = (ImageView) findViewById(R.id.common_activity_title_right_iv);
        common_title_rightText = (TextView) findViewById(R.id.common_activity_title_right_tv);

        // 设置左标题布局
        if (showLeft) {
            common_title_leftLayout.setVisibility(View.VISIBLE);

            // 为左标题设置文字与图标
            if (leftRes > 0) {
                common_title_leftText.setVisibility(View.GONE);
                common_title_leftImage.setVisibility(View.VISIBLE);
                common_title_leftImage.setImageResource(leftRes);
            } else if (strLeftTitle != null) {
                common_title_leftText.setVisibility(View.VISIBLE);
                common_title_leftImage.setVisibility(View.GONE);
                common_title_leftText.setText(strLeftTitle);
            }
            // 为左标题添加监听事件
            if (leftListener != null) {
                common_title_leftLayout.setOnClickListener(leftListener);
                common_title_leftImage.setOnClickListener(leftListener);
                common_title_leftText.setOnClickListener(leftListener);
            }
        } else {
            common_title_leftLayout.setVisibility(View.INVISIBLE);
        }

        // 设置右标题布局
        if (showRight) {
            common_title_rightLayout.setVisibility(View.VISIBLE);

            // Both built-in right views are hidden so only rightView shows; this also happens when
            // rightView is null, which leaves the right side visible but empty.
            common_title_rightText.setVisibility(View.GONE);
            common_title_rightImage.setVisibility(View.GONE);

            if (rightView != null) {
                if (parms != null) {
                    // addView appends, so views added by earlier calls stay in the container.
                    // rightView must not already have a parent, or addView throws
                    // IllegalStateException. Without parms, the container's default params are
                    // used.
                    common_title_rightLayout.addView(rightView, parms);
                } else {
                    common_title_rightLayout.addView(rightView);
                }
            }
        } else {
            common_title_rightLayout.setVisibility(View.INVISIBLE);
        }

        // 设置title中间文本内容
        common_title_titletext.setText(strTitle == null ? "" : strTitle);
    }

    /**
     *
     * @param strTitle
     *            标题栏标题
     * @param leftRes
     *            左标题图片
     * @param showLeft
     *            是否显示左标题
     * @param showRight
     *            是否显示右标题
     * @param leftListener
     *            左标题按钮监听事件
     * @param rightView
     *            右标题
     * @param parms
     *            右标题布局设置样式
     */
    protected void initTitleBar(String strTitle, int leftRes, boolean showLeft, boolean showRight,
                                View.OnClickListener leftListener, View rightView, LinearLayout.LayoutParams parms) {
        // Passes null as the left text, so a left label can only come from leftRes > 0.
        initTitleBar(strTitle, showLeft, showRight, leftListener, leftRes, null, rightView, parms);
    }

    protected void initTitleBar(String strTitle, int leftRes, View.OnClickListener leftListener, View rightView,
                                LinearLayout.LayoutParams parms) {
        initTitleBar(strTitle, true, true, leftListener, leftRes, (String) null, rightView, parms);
    }

    protected void initTitleBar(int strTitle, View.OnClickListener leftListener, View.OnClickListener rightListener,
                                int rightRes) {
        // Both arguments are string resource ids: rightRes supplies the right button's text, not
        // an image. Passing -1 as the right image makes the text branch run. The left button gets
        // the back drawable.
        String title = getResources().getString(strTitle);
        String rightTitle = getResources().getString(rightRes);
        initTitleBar(title, true, true, leftListener, rightListener, R.drawable.back, -1, null, rightTitle);
    }

    protected void initTitleBar(String title, View.OnClickListener leftListener, View.OnClickListener rightListener,
                                String rightStr) {
        // Back arrow on the left and rightStr as the right text. With rightStr null, the right
        // container is visible but its children keep their previous visibility.
        initTitleBar(title, true, true, leftListener, rightListener, R.drawable.back, -1, null, rightStr);
    }

    protected void initTitleBar(String title, View.OnClickListener leftListener, View.OnClickListener rightListener,
                                int lefttRes, int rightRes) {
        // Image buttons on both sides; with a non-positive id on a side, that side's children are
        // left untouched, because no text is passed.
        initTitleBar(title, true, true, leftListener, rightListener, lefttRes, rightRes, null, null);
    }

    protected void initTitleBar(int title, View.OnClickListener leftListener) {
        String strTitle = getResources().getString(title);
        // Title from a string resource, back arrow on the left, right side hidden.
        initTitleBar(strTitle, true, false, leftListener, null, R.drawable.back, -1, null, null);
    }

    /**
     * @param title
     *            标题栏标题
     * @param leftListener
     *            左边按钮点击事件
     */
    protected void initTitleBar(String title, View.OnClickListener leftListener) {
        initTitleBar(title, true, false, leftListener, null, R.drawable.back, -1, null, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tints the status bar with status_bar_color on every start; the last argument, 0, is the
        // alpha given to StatusBarUtil.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar_color),0);

        // Marks the activity as started before fireShowProgress, which shows a dialog requested
        // while the activity was stopped.
        mIsStarted = true;
        fireShowProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page start and resume to NCMediator, keyed by the concrete subclass name;
        // onPause makes the matching stop and pause calls.
        NCMediator.onPageStart(this.getClass().getName());
        NCMediator.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHandler != null) {
            // Drops queued jetData and handleAbnormal callbacks, so their OnUiThread hooks do not
            // run after the pause; callbacks already dispatched are not affected.
            mHandler.removeMessages(MESSAGE_MCORE);
        }
        NCMediator.onPageStop(this.getClass().getName());
        NCMediator.onPasue(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the dialog and clears any pending request; mIsStarted then going false makes
        // later showProgress calls wait for the next onStart.
        dismissProgress();
        mIsStarted = false;
    }

    @Override
    protected void onDestroy() {
        // Cancels a toast still on screen so that it does not outlive the activity.
        cancelToast();
        super.onDestroy();
    }

    private void fireShowProgress() {
        // Runs only when a show is pending; clearing the flag first makes each request show the
        // dialog once.
        if (!mFireShowProgress) {
            return;
        }
        mFireShowProgress = false;
        // The loading frames come from dialog_loading_animation, set as the background of
        // loding_bg; the cast assumes that drawable inflates to an AnimationDrawable.
        ImageView loadingIv = (ImageView)progressDialog.findViewById(R.id.loding_bg);
        loadingIv.setBackgroundResource(R.drawable.dialog_loading_animation);
        AnimationDrawable anim = (AnimationDrawable) loadingIv.getBackground();
        anim.start();
        progressDialog.show();
    }

    /**
     * 显示滚动条
     */
    public void showProgress() {
        // Builds the dialog once; touches outside it do not cancel it.
        if (progressDialog == null) {
            BaseProgressDialog.Builder customBuilder = new BaseProgressDialog.Builder(this);
            progressDialog = customBuilder.create();
            progressDialog.setCanceledOnTouchOutside(false);
        }

        // Started: the flag is set true, fireShowProgress shows the dialog and clears the flag,
        // and the last line leaves it false. Not started: fireShowProgress returns at once, and
        // the last line sets the flag true so that onStart shows the dialog later.
        mFireShowProgress = mIsStarted;
        fireShowProgress();
        mFireShowProgress = !mIsStarted;
    }

    /**
     * 取消滚动条
     */
    public void dismissProgress() {
        // Clearing the flag also cancels a show that was deferred until onStart.
        mFireShowProgress = false;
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
        // Cancelling the old toast first makes the new text appear at once instead of queueing.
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
        // mToast is not cleared here; the next showToast cancels it again before replacing it.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void initViewport(HashMap<String, ?> params, T model) {

    }

    @Override
    public void jetData(T model, String method) {
        // The lambda becomes the message callback, so mHandler runs jetDataOnUiThread on the
        // looper of the thread that built the activity rather than on the caller's thread.
        Message message = Message.obtain(mHandler, () -> {
            jetDataOnUiThread(model, method);
        });
        // The what tag lets onPause remove this message if it is still queued.
        message.what = MESSAGE_MCORE;
        mHandler.sendMessage(message);
    }

    /**
     * An empty hook, run through mHandler for each jetData call; override it to consume model
     * results.
     */
    public void jetDataOnUiThread(T model, String method) {

    }

    @Override
    public void handleAbnormal(String method, int errorCode, String errorMessage) {
        // The same posting pattern as jetData, for error callbacks; the code and message are
        // passed through unchanged.
        Message message = Message.obtain(mHandler, () -> {
            handleAbnormalOnUiThread(method, errorCode, errorMessage);
        });
        message.what = MESSAGE_MCORE;
        mHandler.sendMessage(message);
    }

    /**
     * An empty error hook, run through mHandler unless onPause removed the message first.
     */
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {

    }

    //设置fragment替换
    public void startFragmentNew(Fragment fragment, int target_fragment, boolean bBack) {

        // The fragment's class name serves as its tag, its back-stack entry name and its lookup
        // key, so fragments are told apart by class only.
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 在Fragment中会有个Tag，跟Activity一样，也是为了方便getFragmentByTag来得到这个Fragment的。
        // 在添加Fragment的代码中，接受两个参数，一个就是Tag，这样，你可以在Tag里注明它是第几个Tab，方便后续获得他。
        Fragment to_fragment = fragmentManager.findFragmentByTag(fragment.getClass().getName());

        // 如果当前fragment已经添加过，获得该fragment在stack中的index，并将栈弹出到该index
        if (to_fragment != null) {
            // If a fragment of this class is already present, back-stack entries named after the
            // class are popped inclusively, which removes the entry and everything above it.
            // Example: with stack A, B, C and a new B, B and C are popped, leaving A before the
            // new B is committed.
            for (int rotate = 0; rotate < fragmentManager.getBackStackEntryCount(); rotate++) {
                FragmentManager.BackStackEntry toTabBackStackEntry = fragmentManager.getBackStackEntryAt(rotate);
                if (fragment.getClass().getName().equals(toTabBackStackEntry.getName())) {
                    fragmentManager.popBackStack(toTabBackStackEntry.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
        if (bBack) {
            // With bBack, the replace joins the back stack under the class name, the name the loop
            // above searches for on a later call.
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        }
        // commitAllowingStateLoss lets this run even after the activity state has been saved, at
        // the cost that the change can be lost if the activity is restored.
        fragmentTransaction.replace(target_fragment, fragment, fragment.getClass().getName()).commitAllowingStateLoss();

    }

}
