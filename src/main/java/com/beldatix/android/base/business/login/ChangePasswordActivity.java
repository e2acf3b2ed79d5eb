/*
 * Resets a password in two steps. The code button validates the phone and asks the server for a
 * reset code; on success it disables itself and starts a once-a-second countdown, run by
 * runnableNum on handlerNum. The submit button validates the phone, code and password and sends
 * the new password as an MD5 hash. Both answers arrive in jetDataOnUiThread and are told apart by
 * method name. The progress dialog shown before each request is dismissed there or in
 * handleAbnormalOnUiThread.
 */
package com.beldatix.android.base.business.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.util.VerifyUtils;
import com.garrilia.baselib.security.MD5;

import java.util.HashMap;

/**
 * 忘记密码: an SMS code sent to the phone number lets the user set a new password.
 */
public class ChangePasswordActivity extends BaseActivity<LoginModel> implements View.OnClickListener {

    /** Type of the SMS code: "1" is the login code, this one resets the password. */
    private static final String CODE_TYPE_RESET = "2";

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private Button btnCode;

    /**
     * Created while the activity is built on the main thread, so ticks run on the main looper.
     * onDestroy removes any pending tick.
     */
    private final Handler handlerNum = new Handler();
    /**
     * Shared by runnableNum and reset to 60 when a countdown ends, so every new code starts a full
     * count.
     */
    private int number = 60; // 验证码倒计时秒数

    private final Runnable runnableNum = new Runnable() {
        @Override
        public void run() {
            // Starting at 60, the runs show "60秒", then "59秒", down to "0秒", one per second,
            // leaving number at -1. The 62nd run takes the else branch, re-enables the button and
            // restores 60.
            if (number >= 0) {
                btnCode.setText((number--) + "秒");
                handlerNum.postDelayed(this, 1000);
            } else {
                // Only clickability is toggled, so the button keeps its enabled appearance during
                // the countdown.
                btnCode.setClickable(true);
                btnCode.setText("获取验证码");
                number = 60;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initTitleBar("忘记密码", defaultLeftClickListener);
        etPhone = findViewById(R.id.et_change_telephone);
        etCode = findViewById(R.id.et_change_code);
        etPassword = findViewById(R.id.et_change_password);
        btnCode = findViewById(R.id.btn_change_code);
        btnCode.setOnClickListener(this);
        findViewById(R.id.btn_change_submit).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick touches the button after the activity is gone.
        handlerNum.removeCallbacks(runnableNum);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The phone is read and trimmed for both buttons, before the id is checked.
        String phone = etPhone.getText().toString().trim();
        if (v.getId() == R.id.btn_change_code) {
            String tips = VerifyUtils.checkMobileNO(phone);
            // The code button checks for an empty phone and an 11-character length before the
            // VerifyUtils message. The submit button has no separate length check and relies on
            // VerifyUtils alone.
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
            } else if (phone.length() != 11) {
                showToast("请输入11位手机号");
            } else if (!"".equals(tips)) {
                showToast(tips);
            } else {
                showProgress();
                HashMap<String, Object> params = new HashMap<>();
                params.put("Phone", phone);
                params.put("Type", CODE_TYPE_RESET);
                Panel.request(myModel(), params, LoginService.SVC_GET_FORGET_PWD_CODE);
            }
        } else if (v.getId() == R.id.btn_change_submit) {
            String code = etCode.getText().toString().trim();
            String pwd = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请填写手机号");
            } else if (!"".equals(VerifyUtils.checkMobileNO(phone))) {
                showToast(VerifyUtils.checkMobileNO(phone));
            } else if (TextUtils.isEmpty(code)) {
                showToast("请填写验证码");
            } else if (TextUtils.isEmpty(pwd)) {
                showToast("请填写新密码");
            } else if (pwd.length() < 6) {
                showToast("密码的长度不能少于6位");
            } else {
                showProgress();
                HashMap<String, Object> params = new HashMap<>();
                params.put("Phone", phone);
                params.put("code", code);
                // unitid is always sent as 0 from this screen.
                params.put("unitid", 0);
                // Only the MD5 hash of the trimmed password is sent. The six-character minimum is
                // checked on the trimmed text, so leading and trailing spaces neither count nor
                // are kept.
                params.put("pwd", MD5.encrypt32(pwd));
                Panel.request(myModel(), params, LoginService.SVC_RESET_PWD);
            }
        }
    }

    @Override
    public void jetDataOnUiThread(LoginModel model, String method) {
        super.jetDataOnUiThread(model, method);
        // The dialog is dismissed for every answer before the method is checked.
        dismissProgress();
        // A 110 answer shows the server's description for either request and returns early. The
        // countdown does not start and the screen stays open.
        if (model.response != null && model.response.getCode() == 110) {
            showToast(model.response.getDescription());
            return;
        }
        if (method.equals(LoginService.SVC_GET_FORGET_PWD_CODE)) {
            if (model.loginCode != null && model.loginCode.isStatus()) {
                showToast("发送成功");
                // The button is blocked at once, and the first tick arrives a second later showing
                // 60秒.
                btnCode.setClickable(false);
                handlerNum.postDelayed(runnableNum, 1000);
            } else {
                showToast("发送失败");
            }
        } else if (method.equals(LoginService.SVC_RESET_PWD)) {
            if (model.loginCode != null && model.loginCode.isStatus()) {
                showToast("密码修改成功，请重新登录");
                // Success only closes the screen; nothing here logs the user in with the new
                // password.
                finish();
            } else {
                showToast("密码修改失败");
            }
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // On a failed request the countdown never starts, so the code button stays usable.
        dismissProgress();
        showToast(errorMessage);
    }
}
