/*
 * Shows a fixed prompt saying no vehicle is bound and offering to bind one: submit routes to
 * MyMachineActivity, and cancel closes the screen. It behaves like a dialog, because touches that
 * start outside the window are swallowed. Key handling is overridden so that only the back key has
 * an effect.
 */
package com.beldatix.android.business.mydevice;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.business.mymachine.MyMachineActivity;
import com.garrilia.mvvmcommon.app.XRouter;

/**
 * 提示信息
 */
public class WarnInformationActivity extends BaseActivity implements View.OnClickListener{

    TextView mTitle;
    TextView content;
    TextView cancel;
    TextView submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_information);

        initView();
    }

    private void initView(){
        mTitle = findViewById(R.id.warn_title_tv);
        content=findViewById(R.id.warn_content);
        cancel=findViewById(R.id.warn_cancel);
        submit=findViewById(R.id.warn_submit);
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        mTitle.setText("提示");
        content.setText("当前未绑定车辆，是否去绑定车辆?");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true consumes the touch instead of passing it to the base handler.
            if (isOutOfBounds(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * A point counts as outside when it lies more than the window touch slop beyond the decor
     * view's edges. For example, with width 1080 and slop 16, x = 1097 or x = -17 is outside,
     * while x = 1096 is not.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back-key press that is not a key-up closes the screen; repeated presses are
        // ignored.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (event.getAction() != KeyEvent.ACTION_UP) {
                finish();
                return true;
            }
        }
        // Every key event is reported as handled, so no key ever reaches the base class.
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.warn_submit) {
            // This screen stays open after routing; only cancel or back closes it.
            XRouter.xNext(WarnInformationActivity.this, MyMachineActivity.class, null, Integer.MIN_VALUE);
        } else if (id == R.id.warn_cancel) {
            finish();
        }

    }
}
