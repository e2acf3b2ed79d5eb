/*
 * Base class for the app's fragments that ties each one to its hosting activity and adds shared
 * helpers for the title bar, a loading dialog, toasts and permission checks. In onCreate the host
 * is checked and kept as a BackHandledInterface, and the fragment registers with the default
 * EventBus, which onDestroy undoes. onStart reports the fragment to the host, while onResume and
 * onPause send page start and stop events keyed by the runtime class name. The public initTitleBar
 * overloads fill in defaults and funnel into two private forms that look up the title views inside
 * the given view and set visibility, content and listeners. Subclasses must implement
 * onBackPressed.
 */
package com.beldatix.android.base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.beldatix.android.base.event.RegisterSuccessEvent;
import com.garrilia.datacollection.NCMediator;
import com.garrilia.mvvmcommon.app.XFragmentActivity;
import com.garrilia.mvvmcommon.util.Logset;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描    述: 所有的Fragment都要继承这个基类
 */
public abstract class BaseFragment<T extends BaseViewModel> extends XFragmentActivity.XFragment<T> {

    /**
     * Host activity, set in onCreate; onStart depends on it being non-null.
     */
    protected BackHandledInterface mBackHandledInterface;

    /**
     * Title-bar views, looked up again on every initTitleBar call, so they always refer to the
     * view passed most recently.
     */
    private LinearLayout common_title_leftLayout;
    private ImageView common_title_leftImage;
    private TextView common_title_leftText;
    private TextView common_title_titletext;
    private LinearLayout common_title_rightLayout;
    private ImageView common_title_rightImage;
    private TextView common_title_rightText;
    /**
     * Created lazily by showProgress and reused by later calls.
     */
    public Dialog progressDialog;

    /**
     * The one toast currently shown; showToast replaces it.
     */
    private Toast mToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checking before the cast makes a host of the wrong type fail at creation with a clear
        // message instead of later in onStart.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) getActivity();
        }

        // Registration here is paired with the unregister in onDestroy, so events reach the
        // fragment for its whole life, even while stopped.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStart() {
        // Runs on every start, so the host always holds the fragment that started most recently.
        super.onStart();
        // 告诉FragmentActivity，当前Fragment在栈顶
        mBackHandledInterface.setSelectedFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The runtime class name is used, so each subclass is counted as its own page; it pairs
        // with onPageStop in onPause.
        NCMediator.onPageStart(getClass().getName());

    }

    @Override
    public void onPause() {
        super.onPause();
        NCMediator.onPageStop(getClass().getName());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the register call in onCreate.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 初始化界面等Fragment UI 操作
     *
     * @param extras
     **/
    @Override
    public void initViewport(HashMap<String, ?> extras, T viewModel) {
        // 可自行扩展
    }

    /**
     * 请求数据
     *
     * @param methodName
     **/
    @Override
    public void jetData(T viewModel, String methodName) {
        // 可自行扩展
    }

    /**
     * 异常处理
     *
     * @param methodName
     **/
    @Override
    public void handleAbnormal(String methodName, int code, String message) {
        // 可自行扩展
    }

    @Subscribe
    public void onEventMainThread(RegisterSuccessEvent event) {
        // 子类按需重写以处理该事件
    }

    /**
     * 设置是否处理事件
     */
    public abstract boolean onBackPressed();

    /**
     * 封装 title bar 多种情况：
     * 1.左右两边都不显示，中间是标题
     *
     * @param titleName 标题
     */
    protected void initTitleBar(View view, String titleName) {
        // With both flags false the -1 ids and null strings are never read; only the title is
        // shown.
        initTitleBar(view, titleName, false, false, null, null, -1, -1, null, null);
    }

    /**
     * 2.左边回退图片带监听器，右边什么都没有，中间标题
     *
     * @param titleNameResId 标题的资源
     * @param paramOnClick   左边单击监听器
     */
    protected void initTitleBar(View view, int titleNameResId, View.OnClickListener paramOnClick) {
        // Resolving the resource id throws Resources.NotFoundException if the id is unknown.
        String titleName = getResources().getString(titleNameResId);
        initTitleBar(view, titleName, true, false, paramOnClick, null, R.drawable.back, -1, null, null);
    }

    /**
     * 3.左边回退图片带监听器，右边什么都没有，中间标题
     *
     * @param titleName    标题
     * @param paramOnClick 左边单击监听器
     */
    protected void initTitleBar(View view, String titleName, View.OnClickListener paramOnClick) {
        initTitleBar(view, titleName, true, false, paramOnClick, null, R.drawable.back, -1, null, null);
    }

    /**
     * 4.左边回退图片带监听器，右边文字带监听器，中间标题
     *
     * @param titleNameResId          标题的资源
     * @param leftOnClick           左边单击监听器
     * @param rightOnClick          右边单击监听器
     * @param rightStringResId 右边文字的资源
     */
    protected void initTitleBar(View view, int titleNameResId, View.OnClickListener leftOnClick,
                                View.OnClickListener rightOnClick, int rightStringResId) {
        String titleName = this.getResources().getString(titleNameResId);
        // The left text stays null, but R.drawable.back is a positive id, so the left side always
        // shows the back image.
        String leftString = null;
        String rightString = this.getResources().getString(rightStringResId);
        initTitleBar(view, titleName, true, true, leftOnClick, rightOnClick, R.drawable.back, -1, leftString, rightString);
    }

    /**
     * 5.左边回退图片带监听器，右边文字带监听器，中间标题
     *
     * @param titleName     标题
     * @param leftOnClick   左边单击监听器
     * @param rightOnClick  右边单击监听器
     * @param rightStringRes 右边文字，为空时右边不显示内容
     */
    protected void initTitleBar(View view, String titleName, View.OnClickListener leftOnClick,
                                View.OnClickListener rightOnClick, String rightStringRes) {

        // If rightStringRes is null, the right image id of -1 and the null text leave both right
        // children with whatever visibility they already had.
        initTitleBar(view, titleName, true, true, leftOnClick, rightOnClick, R.drawable.back, -1, null, rightStringRes);
    }

    /**
     * 6.左右两边都是图片并带监听器，中间标题
     *
     * @param titleNameResId       标题
     * @param leftOnClick       左边单击监听器
     * @param rightOnClick      右边单击监听器
     * @param leftImageResId    左边图片
     * @param rightImageResId   右边图片
     */
    protected void initTitleBar(View view, String titleNameResId, View.OnClickListener leftOnClick,
                                View.OnClickListener rightOnClick, int leftImageResId, int rightImageResId) {
        String leftString = null;
        String rightString = null;
        // Each side shows its image only when its id is above 0; with an id of 0 or less and null
        // text, that side's children stay as they were.
        initTitleBar(view, titleNameResId, true, true, leftOnClick, rightOnClick, leftImageResId, rightImageResId, leftString, rightString);

    }

    /**
     * 7.左边什么都没，右边是图片或文字，中间标题
     *
     * @param titleName     标题
     * @param rightOnClick  右边单击监听器
     * @param rightImageRes 大于0时右边显示图片，否则显示文字
     * @param rightString   右侧的字符串
     */
    protected void initTitleBar(View view, String titleName, View.OnClickListener rightOnClick,
                                int rightImageRes, String rightString) {
        // The left id of 0 is never read because isShowLeft is false; on the right, an id such as
        // 5 shows the image and 0 falls back to rightString.
        initTitleBar(view, titleName, false, true, null, rightOnClick, 0, rightImageRes, null, rightString);
    }

    /**
     * 内部调用此方法
     *
     * @param title                 标题
     * @param isShowLeft            是否显示左边
     * @param isShowRightImage      是否显示右边
     * @param leftOnClick           左边事件
     * @param rightOnClick          右边事件
     * @param leftImageResId        左边图片
     * @param rightImageResId       右边图片
     * @param leftString            左边文字
     * @param rightString           右边文字
     */
    private void initTitleBar(View view, String title, boolean isShowLeft, boolean isShowRightImage,
                              View.OnClickListener leftOnClick, View.OnClickListener rightOnClick,
                              int leftImageResId, int rightImageResId, String leftString, String rightString) {

        // The passed view must contain the shared title layout; if an id is missing, findViewById
        // returns null and the calls below throw.
        common_title_leftLayout = (LinearLayout) view.findViewById(R.id.common_activity_title_left_linLayout);
        common_title_leftImage = (ImageView) view.findViewById(R.id.common_activity_title_left_image);
        common_title_leftText = (TextView) view.findViewById(R.id.common_activity_title_left_tv);
        common_title_titletext = (TextView) view.findViewById(R.id.common_activity_title_middle_tv);
        common_title_rightLayout = (LinearLayout) view.findViewById(R.id.common_activity_title_Right_linLayout);
        common_title_rightImage = (ImageView) view.findViewById(R.id.common_activity_title_right_iv);
        common_title_rightText = (TextView) view.findViewById(R.id.common_activity_title_right_tv);

        // An image id above 0 wins over text: with id 7 and text "Back", only the image shows.
        // With id -1 and null text, neither child is changed.
        if (isShowLeft) {
            common_title_leftLayout.setVisibility(View.VISIBLE);
            if (leftImageResId > 0) {
                common_title_leftText.setVisibility(View.GONE);
                common_title_leftImage.setVisibility(View.VISIBLE);
                common_title_leftImage.setImageResource(leftImageResId);
            } else if (leftString != null) {
                common_title_leftText.setVisibility(View.VISIBLE);
                common_title_leftImage.setVisibility(View.GONE);
                common_title_leftText.setText(leftString);
            }

            // The listener goes on the layout and both children so a tap anywhere on that side
            // reaches it; a null listener leaves any earlier one in place.
            if (leftOnClick != null) {
                common_title_leftLayout.setOnClickListener(leftOnClick);
                common_title_leftImage.setOnClickListener(leftOnClick);
                common_title_leftText.setOnClickListener(leftOnClick);
            }
        } else {
            // INVISIBLE keeps the side's space in the layout, unlike GONE.
            common_title_leftLayout.setVisibility(View.INVISIBLE);
        }

        if (isShowRightImage) {
            common_title_rightLayout.setVisibility(View.VISIBLE);
            if (rightImageResId > 0) {
                common_title_rightText.setVisibility(View.GONE);
                common_title_rightImage.setVisibility(View.VISIBLE);
                common_title_rightImage.setImageResource(rightImageResId);
            } else if (rightString != null) {
                common_title_rightText.setVisibility(View.VISIBLE);
                common_title_rightImage.setVisibility(View.GONE);
                common_title_rightText.setText(rightString);
            }

            if (rightOnClick != null) {
                common_title_rightLayout.setOnClickListener(rightOnClick);
                common_title_rightImage.setOnClickListener(rightOnClick);
                common_title_rightText.setOnClickListener(rightOnClick);
            }
        } else {
            common_title_rightLayout.setVisibility(View.INVISIBLE);
        }

        // A null title becomes empty text, which also clears a title set by an earlier call.
        if (title == null) {
            title = "";
        }
        common_title_titletext.setText(title);
    }

    /**
     * Variant for a custom right-side view: isShowExcard is passed on as isShowRight, and no left
     * text is ever supplied, so the left side can only show an image.
     */
    protected void initTitleBar(View view, String name, int leftResId, boolean isShowLeft, boolean isShowExcard,
                                View.OnClickListener leftOnClick, View excard, LinearLayout.LayoutParams parms) {
        initTitleBar(view, name, isShowLeft, isShowExcard, leftOnClick, leftResId, null, excard, parms);
    }

    /**
     * Same lookup and left-side rules as the form above, but the right side hosts a
     * caller-supplied view instead of the built-in image or text.
     */
    private void initTitleBar(View view, String title, boolean isShowLeft, boolean isShowRight,
                              View.OnClickListener leftOnClick, int leftResId, String leftString, View excard,
                              LinearLayout.LayoutParams parms) {

        common_title_leftLayout = (LinearLayout) view.findViewById(R.id.common_activity_title_left_linLayout);
        common_title_leftImage = (ImageView) view.findViewById(R.id.common_activity_title_left_image);
        common_title_leftText = (TextView) view.findViewById(R.id.common_activity_title_left_tv);
        common_title_titletext = (TextView) view.findViewById(R.id.common_activity_title_middle_tv);
        common_title_rightLayout = (LinearLayout) view.findViewById(R.id.common_activity_title_Right_linLayout);
        common_title_rightImage = (ImageView) view.findViewById(R.id.common_activity_title_right_iv);
        common_title_rightText = (TextView) view.findViewById(R.id.common_activity_title_right_tv);

        //显示左边
        if (isShowLeft) {
            common_title_leftLayout.setVisibility(View.VISIBLE);
            if (leftResId > 0) {
                common_title_leftText.setVisibility(View.GONE);
                common_title_leftImage.setVisibility(View.VISIBLE);
                common_title_leftImage.setImageResource(leftResId);
            } else if (leftString != null) {
                common_title_leftText.setVisibility(View.VISIBLE);
                common_title_leftImage.setVisibility(View.GONE);
                common_title_leftText.setText(leftString);
            }

            if (leftOnClick != null) {
                common_title_leftLayout.setOnClickListener(leftOnClick);
                common_title_leftImage.setOnClickListener(leftOnClick);
                common_title_leftText.setOnClickListener(leftOnClick);
            }
        } else {
            common_title_leftLayout.setVisibility(View.INVISIBLE);
        }

        //显示右边
        if (isShowRight) {
            common_title_rightLayout.setVisibility(View.VISIBLE);
            // Both built-in right children are hidden so only the supplied view shows.
            common_title_rightText.setVisibility(View.GONE);
            common_title_rightImage.setVisibility(View.GONE);
            // addView appends the view after the layout's current children; parms, when given,
            // sets its layout parameters.
            if (excard != null) {
                if (parms != null)
                    common_title_rightLayout.addView(excard, parms);
                else
                    common_title_rightLayout.addView(excard);
            }
        } else {
            common_title_rightLayout.setVisibility(View.INVISIBLE);
        }
        if (title == null) {
            title = "";
        }
        common_title_titletext.setText(title);

    }
    /**
     *
     * 描  述：显示loading-dialog
     *
     */
    public void showProgress(Activity activity){
        // The activity argument is used only when the dialog is first built; later calls reuse the
        // same dialog.
        if (progressDialog == null) {
            BaseProgressDialog.Builder builder = new BaseProgressDialog.Builder(activity);
            progressDialog = builder.create();
            // false后 禁止点击外层
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // The dialog layout must contain loding_bg. The background is set again on each call, so
        // the cast to AnimationDrawable always gets a fresh animation.
        ImageView loadingIv = (ImageView) progressDialog.findViewById(R.id.loding_bg);
        loadingIv.setBackgroundResource(R.drawable.dialog_loading_animation);
        final AnimationDrawable anim = (AnimationDrawable) loadingIv.getBackground();
        // The animation is restarted every time the dialog is shown.
        anim.start();
        progressDialog.show();
    }

    /**
     *
     * 描  述：隐藏loading-dialog
     *
     */
    public void dismissProgress(){
        // The instance is kept after dismissing, so the next showProgress reuses it.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 描    述：显示Toast，默认居中
     *
     * @param content 文本内容
     **/
    public void showToast(String content) {
        // Defaults to the short duration.
        showToast(content, Toast.LENGTH_SHORT);
    }

    /**
     * 描    述：显示Toast，默认居中
     *
     * @param content 文本内容
     * @param duration 显示的时长
     **/
    public void showToast(String content, int duration) {
        // Cancelling the previous toast lets the new text show at once instead of queuing behind
        // it.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        // getActivity() must be non-null here, so the fragment has to be attached.
        mToast = Toast.makeText(getActivity(), content, duration);
        mToast.setGravity(Gravity.CENTER,0,0);
        mToast.show();
    }

    /**
     * The reference is kept; a later showToast cancels it again before replacing it.
     */
    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 描    述：简单封装的运行时权限控制
     *
     * @param permission 授权类型
     **/
    public boolean checkRunPermission(String permission) {
        // Logs the raw result: 0 for PERMISSION_GRANTED, -1 for PERMISSION_DENIED.
        Logset.e("BaseFragment",""+ContextCompat.checkSelfPermission(getActivity(), permission));
        // Returns true only when the permission is already granted; it never asks the user for it.
        if (ContextCompat.checkSelfPermission(getActivity(), permission)
                == PackageManager.PERMISSION_GRANTED) {
            //具有权限
            return true;
        } else {
            //不具有权限
            return false;
        }
    }
}
