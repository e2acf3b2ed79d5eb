/*
 * Consent screen showing a notice whose two clickable spans open the usage agreement (page 11) and
 * privacy (page 12) pages through ARouter. Agree returns RESULT_OK to the caller and finishes,
 * while Cancel kills the app's process. Touches outside the window are consumed. A first back
 * press finishes without setting a result, so the caller gets Android's default RESULT_CANCELED.
 * onKeyDown returns true for every key, so the default handling of all keys is skipped.
 */
package com.beldatix.android.base.business.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.alibaba.android.arouter.launcher.ARouter;

public class AgreementActivity extends BaseActivity implements View.OnClickListener {


    TextView mTitle, content, submit, cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        initView();
    }

    private void initView() {
        mTitle = findViewById(R.id.warn_title_tv);
        content = findViewById(R.id.warn_content);
        cancel = findViewById(R.id.warn_cancel);
        submit = findViewById(R.id.warn_submit);

        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);

        mTitle.setText("服务协议和隐私政策");

        setTextViewColor();
    }

    private void setTextViewColor() {
        // The span offsets below are character indexes into this exact text. Editing the wording
        // shifts what is clickable, and an end index past the text length makes setSpan throw.
        SpannableString spannableString = new SpannableString("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款,包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读《青禾田APP使用协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/common/common_h5")
                        .withInt("page", 11)
                        .withString("title", "青禾田云APP使用协议")
                        .withString("url", "http://203.0.113.10:8055/H5/userAgreement.html")
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the span in green_06 without the underline a link normally gets.
                ds.setColor(ContextCompat.getColor(AgreementActivity.this, R.color.green_06));
                ds.setUnderlineText(false);
            }
        };
        // Characters 113 to 125 open the usage agreement page. With INCLUSIVE_EXCLUSIVE, text
        // inserted at the span's start joins it, but text inserted at its end does not.
        spannableString.setSpan(clickableSpan, 113, 125, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/common/common_h5")
                        .withInt("page", 12)
                        .withString("title", "隐私政策")
                        .withString("url", "http://203.0.113.10:8055/H5/privacyAgreement.html")
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(AgreementActivity.this, R.color.green_06));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan1, 126, 132, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This finds the same view as content. LinkMovementMethod is what lets the ClickableSpans
        // receive taps; without it the titles are only colored.
        TextView textView = (TextView) findViewById(R.id.warn_content);
        textView.setText(spannableString);
        TextView textView1 = (TextView) findViewById(R.id.warn_content);
        textView1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //点击空白处不关闭对话框
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes a press outside the window, so the default Activity handling
        // that can finish on an outside touch never runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断某次事件是否超出边界
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        // Example: with slop 16 and a decor width of 1080, x = -20 or x = 1100 counts as outside.
        // x = -10 or x = 1090 does not, because the bounds are -16 and 1096.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated press that is not a key-up finishes. Held repeats and the
        // release are ignored.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (event.getAction() != KeyEvent.ACTION_UP)) {
            finish();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.warn_submit) {
            // An empty intent is returned, so the caller only learns the RESULT_OK code.
            Intent distrubutedContactsIntent = new Intent();
            setResult(RESULT_OK, distrubutedContactsIntent);
            finish();
        } else if (id == R.id.warn_cancel) {
            // Refusing ends the whole process instead of finishing this screen, so the app cannot
            // go on without consent.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
