/*
 * Generic activity base that adds a shared title bar, a deferred loading dialog, centered toasts
 * and optional NCMediator page tracking on top of XActivity. Each public initTitleBar overload
 * funnels into one of two private initTitleBar methods, which look up the title bar views by fixed
 * ids and show, hide or fill the left and right sides. showProgress, onStart, onStop and
 * fireShowProgress share mFireShowProgress and mIsStarted, so a dialog requested while the
 * activity is not started is shown on the next onStart. jetData and handleAbnormal post runnables
 * to mHandler tagged MESSAGE_MCORE, which lets onStop drop any that have not run yet; subclasses
 * override the matching OnUiThread hooks. NCMediator calls in onResume and onPause happen only
 * after setDCFlag(true).
 */
package com.beldatix.android.base.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.beldatix.android.base.util.CommonUtil;
import com.jaeger.library.StatusBarUtil;
import com.garrilia.datacollection.NCMediator;
import com.garrilia.mvvmcommon.app.XActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity<T extends BaseViewModel> extends XActivity<T> {
    private TextView common_title_titletext;
    private TextView common_title_rightText;
    private TextView common_title_leftText;

    private Toast mToast;

    private LinearLayout common_title_leftLayout, common_title_rightLayout;
    private ImageView common_title_leftImage, common_title_rightImage;

    /**
     * 默认的左键的点击事件
     */
    protected View.OnClickListener defaultLeftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommonUtil.KeyBoardCancel(BaseActivity.this);
            BaseActivity.this.onBackPressed();
        }
    };

    /**
     * 默认的左键的点击事件
     */
    protected View.OnClickListener defaultLeftClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseActivity.this.onBackPressed();
        }
    };


    /**
     * Null until the first showProgress call, which creates it once and reuses it afterwards;
     * dismissProgress checks for null, fireShowProgress does not.
     */
    public Dialog progressDialog;
    /**
     * The what code on every message jetData and handleAbnormal post, so a single
     * removeMessages(MESSAGE_MCORE) in onStop discards all of them that are still queued.
     */
    private static final int MESSAGE_MCORE = 1;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume and onPause both read mDCFlag, so changing it while the activity is resumed
        // leaves an NCMediator start without a stop, or the reverse.
        if (mDCFlag) {
            NCMediator.onPageStart(getClass().getName());
            NCMediator.onResume(this);
        }

        // BaseApplication.getInstance() is assigned in the application's onCreate; each resume
        // records this class name as the top activity and clears the main-tab flag.
        BaseApplication.getInstance().isMainTabActivityOnTop = false;
        BaseApplication.getInstance().topActivity = getClass().getName();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDCFlag) {
            NCMediator.onPageStop(getClass().getName());
            NCMediator.onPasue(this);
        }
    }

    /**
     * 弹出键盘
     *
     * @param t
     */
    public void editTextAddTo(final EditText t) {
        // Focus is taken at once; showSoftInput runs 500 ms later on the Timer's own thread, and
        // each call creates a new Timer.
        t.setFocusable(true);
        t.setFocusableInTouchMode(true);
        t.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) t
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(t, 0);
            }
        }, 500);
    }

    /**
     * Bound to the looper of the thread that constructs the activity; it carries the runnables
     * from jetData and handleAbnormal.
     */
    private Handler mHandler = new Handler();
    /**
     * Pending show request for the progress dialog, consumed and cleared by fireShowProgress;
     * mIsStarted is true only between onStart and onStop.
     */
    private boolean mFireShowProgress = false;
    private boolean mIsStarted = false;

    private boolean mDCFlag = false;//通过此Flag来确定否在Activity中进行数据收集,默认为不收集

    /**
     * Takes effect from the next onResume or onPause.
     */
    protected void setDCFlag(boolean sw) {
        mDCFlag = sw;
    }


    protected void initTitleBar(String title) {
        // Title only; both sides are set INVISIBLE, so they keep their space in the bar.
        initTitleBar(title, false, false, null, null, -1, -1, null, null);
    }

    protected void initTitleBar(int titleResId, View.OnClickListener rightButtonClickListener, int rightStrRes) {
        String title = getResources().getString(titleResId);
        // rightStrRes is resolved as a string, so an id that is not a string resource throws
        // Resources.NotFoundException here.
        String rightStr = getResources().getString(rightStrRes);
        initTitleBar(title, false, true, null, rightButtonClickListener, -1, -1, null, rightStr);
    }

    public void showPrompt(String prompt) {
        // Every call builds a new dialog; setCancelable(false) blocks the back key, so the
        // rl_confirm tap is its only dismissal.
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        RelativeLayout rl_confirm = (RelativeLayout) view.findViewById(R.id.rl_confirm);
        TextView tv_dialog_content = ((TextView) view.findViewById(R.id.tv_dialog_content));
        tv_dialog_content.setText(prompt);
        rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);

        dialog.show();
    }

    protected void initTitleBar(int titleResId, View.OnClickListener leftButtonClickListener) {
        String title = getResources().getString(titleResId);
        // Left side shows R.drawable.back with the given listener; right side is hidden.
        initTitleBar(title, true, false, leftButtonClickListener, null, R.drawable.back, -1, null, null);
    }

    protected void initTitleBar(String titleStr, View.OnClickListener leftButtonClickListener) {
        initTitleBar(titleStr, true, false, leftButtonClickListener, null, R.drawable.back, -1, null, null);
    }


    protected void initTitleBar(int titleResId, View.OnClickListener leftButtonClickListener, View.OnClickListener rightButtonClickListener, int rightStrRes) {
        String title = getResources().getString(titleResId);
        String rightStr = getResources().getString(rightStrRes);
        initTitleBar(title, true, true, leftButtonClickListener, rightButtonClickListener, R.drawable.back, -1, null, rightStr);
    }

    protected void initTitleBar(String title, View.OnClickListener leftButtonClickListener, View.OnClickListener rightButtonClickListener, String rightStr) {
        initTitleBar(title, true, true, leftButtonClickListener, rightButtonClickListener, R.drawable.back, -1, null, rightStr);
    }

    protected void initTitleBar(String title, View.OnClickListener leftButtonClickListener, View.OnClickListener rightButtonClickListener, int leftImageRes, int rightImageRes) {
        // Both string arguments are null, so an image id of 0 or less leaves that side's image and
        // text visibility as they already were.
        initTitleBar(title, true, true, leftButtonClickListener, rightButtonClickListener, leftImageRes, rightImageRes, null, null);
    }

    /**
     * 设置标题
     *
     * @param title
     * @param hasLeftButton
     * @param hasRightButton
     * @param leftButtonClickListener
     * @param rightButtonClickListener
     * @param leftImageRes             id of left image resource
     * @param rightImageRes            id of right image resource
     * @param leftString               string of left button
     * @param rightString              string of right button
     */
    private void initTitleBar(String title, boolean hasLeftButton, boolean hasRightButton,
                              View.OnClickListener leftButtonClickListener, View.OnClickListener rightButtonClickListener, int leftImageRes, int rightImageRes, String leftString, String rightString) {

        // Views are looked up on every call, so the content view must already contain the title
        // bar ids; otherwise findViewById returns null and the first use throws
        // NullPointerException.
        common_title_leftLayout = (LinearLayout) findViewById(R.id.common_activity_title_left_linLayout);
        common_title_leftImage = (ImageView) findViewById(R.id.common_activity_title_left_image);
        common_title_leftText = (TextView) findViewById(R.id.common_activity_title_left_tv);

        common_title_titletext = (TextView) findViewById(R.id.common_activity_title_middle_tv);

        common_title_rightLayout = (LinearLayout) findViewById(R.id.common_activity_title_Right_linLayout);
        common_title_rightImage = (ImageView) findViewById(R.id.common_activity_title_right_iv);
        common_title_rightText = (TextView) findViewById(R.id.common_activity_title_right_tv);

        if (hasLeftButton) {
            common_title_leftLayout.setVisibility(View.VISIBLE);
            // An image wins over text. Example: initTitleBar("Home", l) passes R.drawable.back and
            // null text, so the image is shown and the text is GONE; if the id is 0 or less and
            // the string is null, neither view is changed.
            if (leftImageRes > 0) {
                common_title_leftText.setVisibility(View.GONE);
                common_title_leftImage.setVisibility(View.VISIBLE);
                common_title_leftImage.setImageResource(leftImageRes);
            } else if (leftString != null) {
                common_title_leftText.setVisibility(View.VISIBLE);
                common_title_leftImage.setVisibility(View.GONE);
                common_title_leftText.setText(leftString);
            }

            // The listener goes on the layout and both children, so a tap on either child also
            // triggers it; a null listener keeps whatever listener was set before.
            if (leftButtonClickListener != null) {
                common_title_leftLayout.setOnClickListener(leftButtonClickListener);
                common_title_leftImage.setOnClickListener(leftButtonClickListener);
                common_title_leftText.setOnClickListener(leftButtonClickListener);
            }
        } else {
            common_title_leftLayout.setVisibility(View.INVISIBLE);
        }

        if (hasRightButton) {
            common_title_rightLayout.setVisibility(View.VISIBLE);
            if (rightImageRes > 0) {
                common_title_rightText.setVisibility(View.GONE);
                common_title_rightImage.setVisibility(View.VISIBLE);
                common_title_rightImage.setImageResource(rightImageRes);
            } else if (rightString != null) {
                common_title_rightText.setVisibility(View.VISIBLE);
                common_title_rightImage.setVisibility(View.GONE);
                common_title_rightText.setText(rightString);
            }
            if (rightButtonClickListener != null) {
                common_title_rightLayout.setOnClickListener(rightButtonClickListener);
                common_title_rightImage.setOnClickListener(rightButtonClickListener);
                common_title_rightText.setOnClickListener(rightButtonClickListener);
            }
        } else {
            common_title_rightLayout.setVisibility(View.INVISIBLE);
        }

        // A null title shows as an empty string instead of the literal "null".
        common_title_titletext.setText(title == null ? "" : title);
    }

    protected void initTitleBar(String title, int leftImageRes, boolean hasLeftImage, boolean hasRightImage,
                                View.OnClickListener leftButtonClickListener, View rightView, LinearLayout.LayoutParams params) {
        // leftString is always null here, so the left side shows an image or keeps its current
        // state.
        initTitleBar(title, hasLeftImage, hasRightImage, leftButtonClickListener, leftImageRes, null, rightView, params);
    }

    /**
     * @param title
     * @param hasLeftButton
     * @param hasRight
     * @param leftButtonClickListener
     * @param leftImageRes
     * @param leftString
     * @param rightView
     */
    private void initTitleBar(String title, boolean hasLeftButton, boolean hasRight,
                              View.OnClickListener leftButtonClickListener, int leftImageRes, String leftString, View rightView, LinearLayout.LayoutParams parms) {

        // Left side and title follow the same rules as the other private initTitleBar; only the
        // right side differs.
        common_title_leftLayout = (LinearLayout) findViewById(R.id.common_activity_title_left_linLayout);
        common_title_leftImage = (ImageView) findViewById(R.id.common_activity_title_left_image);
        common_title_leftText = (TextView) findViewById(R.id.common_activity_title_left_tv);

        common_title_titletext = (TextView) findViewById(R.id.common_activity_title_middle_tv);

        common_title_rightLayout = (LinearLayout) findViewById(R.id.common_activity_title_Right_linLayout);
        common_title_rightImage = (ImageView) findViewById(R.id.common_activity_title_right_iv);
        common_title_rightText = (TextView) findViewById(R.id.common_activity_title_right_tv);

        if (hasLeftButton) {
            common_title_leftLayout.setVisibility(View.VISIBLE);
            if (leftImageRes > 0) {
                common_title_leftText.setVisibility(View.GONE);
                common_title_leftImage.setVisibility(View.VISIBLE);
                common_title_leftImage.setImageResource(leftImageRes);
            } else if (leftString != null) {
                common_title_leftText.setVisibility(View.VISIBLE);
                common_title_leftImage.setVisibility(View.GONE);
                common_title_leftText.setText(leftString);
            }

            if (leftButtonClickListener != null) {
                common_title_leftLayout.setOnClickListener(leftButtonClickListener);
                common_title_leftImage.setOnClickListener(leftButtonClickListener);
                common_title_leftText.setOnClickListener(leftButtonClickListener);
            }
        } else {
            common_title_leftLayout.setVisibility(View.INVISIBLE);
        }

        if (hasRight) {
            common_title_rightLayout.setVisibility(View.VISIBLE);
            // The built-in right text and image are hidden so that only the custom rightView
            // shows.
            common_title_rightText.setVisibility(View.GONE);
            common_title_rightImage.setVisibility(View.GONE);

            // With a null rightView the right layout is visible but holds only its existing
            // children.
            if (rightView != null) {
                if (parms != null) {
                    // addView appends, so a second call adds another view; passing a view that
                    // already has a parent throws IllegalStateException.
                    common_title_rightLayout.addView(rightView, parms);
                } else {
                    common_title_rightLayout.addView(rightView);
                }
            }
        } else {
            common_title_rightLayout.setVisibility(View.INVISIBLE);
        }

        common_title_titletext.setText(title == null ? "" : title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // StatusBarUtil sets the status bar color on every start, with alpha 0.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar_color), 0);
        // mIsStarted must be set before fireShowProgress so that a show request made while stopped
        // is displayed now.
        mIsStarted = true;
        fireShowProgress();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // dismissProgress also clears the pending flag, so a dialog requested before the stop does
        // not appear on the next start.
        dismissProgress();
        mIsStarted = false;
        if (mHandler != null) {
            // Queued jetData and handleAbnormal runnables are discarded here, not replayed later.
            mHandler.removeMessages(MESSAGE_MCORE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any toast still showing before the activity is torn down.
        cancelToast();
        super.onDestroy();
    }

    private void fireShowProgress() {
        // Clearing the flag first means one request shows the dialog once; progressDialog must
        // already exist, which showProgress ensures.
        if (!mFireShowProgress) {
            return;
        }
        mFireShowProgress = false;

        ImageView loadingIv = (ImageView) progressDialog.findViewById(R.id.loding_bg);
        // The dialog layout must contain R.id.loding_bg, and the drawable must be an animation
        // list, or the AnimationDrawable cast fails.
        loadingIv.setBackgroundResource(R.drawable.dialog_loading_animation);
        //获取imageView上的动画背景
        AnimationDrawable animation = (AnimationDrawable) loadingIv.getBackground();
        //为了加载动画
        animation.start();
        progressDialog.show();
    }

    public void showProgress() {

        if (progressDialog == null) {
            BaseProgressDialog.Builder customBuilder = new BaseProgressDialog.Builder(
                    this);

            progressDialog = customBuilder.create();
            progressDialog.setCanceledOnTouchOutside(false);
        }

        // Trace: when started the flag is set true, fireShowProgress shows the dialog and clears
        // it, then it is set to false; when not started fireShowProgress returns early and the
        // flag becomes true, so onStart shows the dialog later.
        mFireShowProgress = mIsStarted;
        fireShowProgress();

        mFireShowProgress = !mIsStarted;
    }

    public void dismissProgress() {
        // Clearing the pending request first stops a deferred show from popping up after the
        // dismissal.
        mFireShowProgress = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(String text, int duration) {

        // The previous toast is cancelled so rapid calls replace each other instead of queuing.
        if (mToast != null) {
            mToast.cancel();

            mToast = null;
        }
        mToast = Toast.makeText(this, text, duration);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public void cancelToast() {

        // The reference is kept; a later showToast cancels it again, and that call does nothing.
        if (mToast != null) {
            mToast.cancel();
        }
    }


    @Override
    public void initViewport(HashMap<String, ?> params, T model) {
    }

    public void jetData(final T model, final String method) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                jetDataOnUiThread(model, method);
            }
        };
        // The runnable becomes the message callback, so jetDataOnUiThread runs on mHandler's
        // thread whatever thread calls jetData.
        Message message = Message.obtain(mHandler, runnable);
        message.what = MESSAGE_MCORE;
        mHandler.sendMessage(message);
    }

    /**
     * Empty hook that subclasses override; it is skipped if onStop runs before the message is
     * delivered.
     */
    public void jetDataOnUiThread(T model, String method) {
    }

    public void handleAbnormal(final String method, final int errorCode,
                               final String errorMessage) {
        Runnable handleAbnormal = new Runnable() {

            @Override
            public void run() {
                handleAbnormalOnUiThread(method, errorCode, errorMessage);
            }
        };
        // Posted and tagged the same way as in jetData, so onStop drops it too if it has not run.
        Message message = Message.obtain(mHandler, handleAbnormal);
        message.what = MESSAGE_MCORE;
        mHandler.sendMessage(message);
    }

    public void handleAbnormalOnUiThread(String method, int errorCode,
                                         String errorMessage) {
    }

    public boolean checkRunPermission(String permission) {
        // Only reports the current grant state; it never requests the permission.
        return (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
    }

    public void setTitleRightTextView(String content) {
        // common_title_rightText is assigned only by an initTitleBar call; before that it is null
        // and this throws NullPointerException.
        common_title_rightText.setText(content);
    }
}
