/*
 * Drives the registration screen: the user requests a verification code, fills in the code and a
 * password, ticks the agreement box, and submits. Both requests go out through Panel.request with
 * RegisterModel. Each result comes back to jetDataOnUiThread or handleAbnormalOnUiThread under the
 * same method name, and those callbacks dismiss the progress dialog. A successful code request
 * starts a per-second countdown on runnableNum, which keeps the code button unclickable until the
 * count runs out. A successful registration copies the returned login data into shared preferences
 * and the static ContextInfo fields, which RegisterPersonInfoActivity later reads back.
 */
package com.beldatix.android.base.business.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.service.entity.LoginSuccessEntity;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.beldatix.android.base.util.VerifyUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilia.baselib.security.MD5;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BaseActivity<RegisterModel> implements View.OnClickListener {

    EditText etRegisteredTelephone;
    EditText etRegisteredCode;
    EditText etRegisteredPassword;
    ImageView xieyi;
    Button btnRegistered;
    Button btnRegisteredCode;
    TextView tvRegisteredEnterprise;
    /**
     * Created with the activity on its thread, so runnableNum's posts run there and can update
     * btnRegisteredCode directly.
     */
    Handler handlerNum = new Handler();
    private Activity activity;
    private View view_need_offset;
    /**
     * Seconds left in the code countdown; runnableNum counts it down from 60 through 0 and puts it
     * back to 60 once it drops below zero.
     */
    private int number = 60;
    //协议
    private Boolean xieyi_flag = false;
    private int TypeCode;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives the model after a Panel.request call succeeds; method holds the name passed to that
     * call, so each branch handles one request and dismisses the progress dialog that doGetCode or
     * doRegister opened.
     */
    @Override
    public void jetDataOnUiThread(RegisterModel model, String method) {
        super.jetDataOnUiThread(model, method);
        if (method.equals("getRegisterCode")) {
            dismissProgress();
            // Code 110 marks a rejected request: its description is shown and the countdown does
            // not start, so the button stays usable.
            if (myModel().response.getCode() == 110) {
                showToast(myModel().response.getDescription());
            } else if (myModel().registerCode.isStatus()) {
                showToast("发送成功");
                btnRegisteredCode.setClickable(false);
                // The first tick runs one second later and shows 60秒; the button stays disabled
                // until runnableNum re-enables it when the count runs out.
                handlerNum.postDelayed(runnableNum, 1000); // 开始倒计时
            } else {
                showToast("发送失败");

            }

        } else if (method.equals("registerAction")) {

            dismissProgress();
            // RegisterModel.doPacks sets rspCode for every registerAction response; anything other
            // than 110 counts as success, and the returned entity is stored as the logged-in user.
            if (myModel().rspCode == 110) {
                showToast(myModel().rspDesc);
            } else {
                showToast("注册成功，请到登录页重新登录", 10);
                registerSuccess(model.loginSuccessEntity); // 存储登录信息

            }
        }
    }

    /**
     * Failure path for the same two requests: the progress dialog is still dismissed, and the
     * error text is shown as received.
     */
    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);

        if (method.equals("getRegisterCode")) {
            dismissProgress();
            showToast(errorMessage);
        } else if (method.equals("registerAction")) {
            dismissProgress();
            showToast(errorMessage);

        }
    }

    /**
     * 当注册成功和登录成功时: 存入用户信息
     */
    private void registerSuccess(LoginSuccessEntity loginSuccessEntity) {
        // Writes the session to shared preferences and then to ContextInfo for the running
        // process; RegisterPersonInfoActivity reads the id and roleId keys back from preferences.
        SharePreferenceUtil.put(RegisterActivity.this.activity, "token", loginSuccessEntity.getTokenId());
        SharePreferenceUtil.put(RegisterActivity.this.activity, "id", loginSuccessEntity.getId());
        SharePreferenceUtil.put(RegisterActivity.this.activity, "UnitId", loginSuccessEntity.getUnitId());
        SharePreferenceUtil.put(RegisterActivity.this.activity, "UserPhone", loginSuccessEntity.getPhone());
        SharePreferenceUtil.put(RegisterActivity.this.activity, "UserName", loginSuccessEntity.getUserName());

        ContextInfo.UserToken = loginSuccessEntity.getTokenId();
        ContextInfo.UnitId = loginSuccessEntity.getUnitId();
        ContextInfo.UserPhone = loginSuccessEntity.getPhone();
        ContextInfo.UserName = loginSuccessEntity.getUserName();
        ContextInfo.usersRole = loginSuccessEntity.getRoleId();  //用户角色
        ContextInfo.Id = loginSuccessEntity.getId();

        // Without a head image, nothing is written for HeadPic, so any value stored earlier stays
        // in place.
        if (loginSuccessEntity.getHeadImg() != null) {
            ContextInfo.HeadPic = loginSuccessEntity.getHeadImg().toString();
            SharePreferenceUtil.put(RegisterActivity.this.activity, "HeadPic", loginSuccessEntity.getHeadImg().toString());
        }
        SharePreferenceUtil.put(RegisterActivity.this.activity, "roleId", loginSuccessEntity.getRoleId());  //用户角色

        ContextInfo.UserPhone = loginSuccessEntity.getPhone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // activity is kept for the preference writes in registerSuccess.
        activity = this;
        initViews();
        // Registered here and unregistered in onDestroy; onEvent accepts any posted object and
        // does nothing with it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setTextViewColor() {
        // The two clickable ranges below index into this exact text, so any edit to it means
        // recomputing both spans.
        SpannableString spannableString = new SpannableString("本人已阅读并同意《东方红云APP使用协议》和《隐私政策》");
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/common/common_h5")
                        .withInt("page", 11)
                        .withString("title", "东方红云APP使用协议")
                        .withString("url", "http://203.0.113.10:8055/H5/userAgreement.html")
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.green_06));  //设置文字颜色
                ds.setUnderlineText(false);     // 去掉下划线
            }
        };
        // Characters 8 to 20 are the first title together with its 《 》 brackets: 《 sits at index
        // 8, after the eight leading characters, and the closing 》 at 20, so the end bound 21 is
        // exclusive. Tapping it opens the page through ARouter's common H5 route.
        spannableString.setSpan(span1, 8, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/common/common_h5")
                        .withInt("page", 12)
                        .withString("title", "隐私政策")
                        .withString("url", "http://203.0.113.10:8055/H5/privacyAgreement.html")
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.green_06));
                ds.setUnderlineText(false);     // 去掉下划线
            }
        };
        // Indices 22 to 27 cover 《隐私政策》, the last six characters of the 28-character text;
        // LinkMovementMethod must be set, or taps on either span are ignored.
        spannableString.setSpan(span2, 22, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.txt_xieyi)).setText(spannableString);
        ((TextView) findViewById(R.id.txt_xieyi)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化view
     */
    private void initViews() {

        //titleBar
        initTitleBar("注册", defaultLeftClickListener);

        setTextViewColor();  //设置协议样式
        etRegisteredTelephone = (EditText) findViewById(R.id.et_registered_telephone);
        etRegisteredCode = (EditText) findViewById(R.id.et_registered_code);
        etRegisteredPassword = (EditText) findViewById(R.id.et_registered_password);

        btnRegistered = (Button) findViewById(R.id.btn_registered);
        btnRegisteredCode = (Button) findViewById(R.id.btn_registered_code);
        view_need_offset = findViewById(R.id.view_need_offset);
        xieyi = (ImageView) findViewById(R.id.xieyi);
        btnRegistered.setOnClickListener(this);
        btnRegisteredCode.setOnClickListener(this);
        xieyi.setOnClickListener(this);
    }

    /**
     * Sends only the trimmed phone number, which onClick has already validated; the result returns
     * under the name getRegisterCode.
     */
    private void doGetCode() {

        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Phone", etRegisteredTelephone.getText().toString().trim());
        Panel.request(myModel(), params, "getRegisterCode");
    }

    private void doRegister() {

        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Phone", etRegisteredTelephone.getText().toString().trim());
        params.put("Code", etRegisteredCode.getText().toString().trim());
        // The password is trimmed and passed through MD5.encrypt32, so the typed text is not what
        // goes into the request map.
        params.put("Pwd", MD5.encrypt32(etRegisteredPassword.getText().toString().trim()));
        // TypeCode is always 6 here, the id that RegisterIdentityChooseActivity gives its 农机主
        // entry.
        params.put("TypeCode", 6);
        Panel.request(myModel(), params, "registerAction");
    }


    /**
     * 监听系统返回键事件
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key is handled here. With a lastActivityName extra, the named activity is
        // started with FLAG_ACTIVITY_CLEAR_TOP; without one, the screen finishes. Returning true
        // consumes the key, so the default back handling does not run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String vLastActivityName = (String) this.getIntent().getCharSequenceExtra("lastActivityName");
            if (vLastActivityName != null && vLastActivityName.length() > 0) {
                Intent vIntent = new Intent();
                try {
                    vIntent.setClass(this, Class.forName(vLastActivityName));
                } catch (ClassNotFoundException exp) {
                    exp.printStackTrace();
                }
                vIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(vIntent);
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe
    public void onEvent(Object data) {

    }

    /**
     * 发送验证码60s
     */
    Runnable runnableNum = new Runnable() {
        @Override
        public void run() {
            // Shows the current value and then decrements, so 60 down to 0 each appear once, one
            // second apart. When number is -1, the next tick resets it and re-enables the button
            // instead of posting again, which ends the loop.
            if (number >= 0) {
                btnRegisteredCode.setText(String.valueOf(number--) + "秒");
                handlerNum.postDelayed(this, 1000);
            } else {
                number = 60;
                btnRegisteredCode.setClickable(true);
                btnRegisteredCode.setText("重新发送");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 with RESULT_OK, reading the title and id extras that
        // RegisterIdentityChooseActivity puts on its result; id falls back to 0 when absent.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String title = data.getStringExtra("title");
            TypeCode = data.getIntExtra("id", 0);
            tvRegisteredEnterprise.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onClick(View ye) {
        // Dispatches by view id among the code button, the register button and the agreement tick
        // box.
        int view = ye.getId();
        if (view == R.id.btn_registered_code) {
            //获取验证码
            String resultStr = VerifyUtils.checkMobileNO(etRegisteredTelephone.getText().toString());
            // Checks run in order: empty, then length 11, then checkMobileNO. A blank field
            // therefore gets the empty-field message even though resultStr was already computed;
            // checkMobileNO marks a valid number by returning an empty string.
            if (TextUtils.isEmpty(etRegisteredTelephone.getText().toString())) {
                showToast("请输入手机号");
                return;
            }
            if (etRegisteredTelephone.getText().toString().length() != 11) {
                showToast("请输入11位手机号");
                return;
            }
            if (!"".equals(resultStr)) {
                showToast(resultStr);
                return;
            }
            doGetCode();
        } else if (view == R.id.btn_registered) {
            //注册
            if (IsNull()) {
                // IsNull returns true only when every check passes, so the request is sent only
                // then.
                doRegister();
            }

        } else if (view == R.id.xieyi) {
            //协议
            if (xieyi_flag == true) {
                // xieyi_flag and the tick image flip together on each tap; IsNull blocks
                // registration while the flag is false.
                xieyi_flag = false;
                xieyi.setImageResource(R.drawable.radiobtn);
            } else {
                xieyi_flag = true;
                xieyi.setImageResource(R.drawable.radiobtncheck);
            }

        }
    }

    /**
     * Shows the first failing check as a toast. The phone must be non-blank and pass
     * checkMobileNO; the code and password must be non-blank after trimming, the password at least
     * 6 characters; and the agreement must be ticked.
     */
    private boolean IsNull() {
        String result = VerifyUtils.checkMobileNO(etRegisteredTelephone.getText().toString());
        if (TextUtils.isEmpty(etRegisteredTelephone.getText().toString().trim())) {
            showToast("请填写手机号");
            return false;
        }
        if (!"".equals(result)) {
            showToast(result);
            return false;
        }
        if (TextUtils.isEmpty(etRegisteredCode.getText().toString().trim())) {
            showToast("请填写验证码");
            return false;
        }
        if (TextUtils.isEmpty(etRegisteredPassword.getText().toString().trim())) {
            showToast("请填写密码");
            return false;
        }
        // Length is taken after trimming, so "  12345 " counts as 5 characters and is rejected.
        if (etRegisteredPassword.getText().toString().trim().length() < 6) {
            showToast("密码的长度不能少于6位");
            return false;
        }

        if (!xieyi_flag) {
            showToast("请阅读并勾选东方红云APP使用协议和隐私政策");
            return false;
        }
        return true;
    }
}
