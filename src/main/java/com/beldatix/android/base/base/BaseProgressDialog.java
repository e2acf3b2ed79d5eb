/*
 * Undimmed loading dialog: Builder.create makes a BaseProgressDialog with the Dialog style and
 * adds common_custom_progress_dialog as its content at wrap-content size. It also sets the
 * window's dim amount to zero. The XDialog callbacks are left empty, so the dialog only displays
 * its layout. The activities find loding_bg inside it and animate it themselves.
 */
package com.beldatix.android.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldatix.android.base.R;
import com.garrilia.mvvmcommon.app.XDialog;

import java.util.HashMap;

public class BaseProgressDialog<T extends BaseViewModel> extends XDialog<T> {
    public BaseProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void initViewport(HashMap<String, ?> param, T t) {

    }

    @Override
    public void jetData(T model, String method) {

    }

    @Override
    public void handleAbnormal(String method, int errorCode, String errorMessage) {

    }

    public BaseProgressDialog(Context context, int theme, int type, String province, String city, String area) {
        super(context, theme);
    }

    /**
     * Each create call builds a new dialog; the activities call it once and keep the result.
     */
    public static class Builder {
        public ImageView loding_bg;
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public XDialog create() {
            XDialog dialog = new BaseProgressDialog<>(mContext, R.style.Dialog);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // 指定Dialog 布局
            final View layout = inflater.inflate(R.layout.common_custom_progress_dialog, null);

            LinearLayout ll_bg = (LinearLayout)layout.findViewById(R.id.dialog_bg);

            // 设置Dialog 样式
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // A dimAmount of 0 leaves the screen behind the dialog undimmed.
            lp.dimAmount = 0f;
            dialogWindow.setAttributes(lp);

            return dialog;
        }

        /**
         * 以自身中心无限循环旋转
         */
        private void startRotateAnimation(View view) {
            // Spins the view one full turn about its own center every 3000 ms, repeating without
            // end; the linear interpolator keeps the speed constant.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            view.startAnimation(rotateAnimation);
        }
    }
}
