/*
 * Password sign-in screen: it reads a phone number and password, sends them as a
 * "loginWithPassword" request through the base activity's model, and handles the reply in the
 * UI-thread callbacks. A successful reply is copied into shared preferences and the static
 * ContextInfo fields. The user is then routed by the reply's app step to a person-info form, a
 * unit-info form or the main tab screen, and this screen finishes with RESULT_OK. The progress
 * dialog opened in doLogin must be dismissed in every callback branch for that method. Side links
 * open the change-password, register and code-login screens, and a spanned line opens two
 * agreement pages.
 */
package com.beldatix.android.base.business.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.service.entity.LoginSuccessEntity;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilia.baselib.net.ClientAuthStub;
import com.garrilia.baselib.security.MD5;
import com.garrilia.mvvmcommon.app.XRouter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity<LoginModel> implements View.OnClickListener{

    /**
     * Holds this activity so it can be passed as the Context for the preference writes in
     * loginSuccess.
     */
    private Activity activity;

    EditText etPasswordTelephone;
    EditText etPasswordPsw;
    Button btnPasswordLogin;
    TextView forget_pwd_tv, register_tv, loginbycode;

    private int idValue = 0;
    private View view_need_offset;

    ImageView left_back_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity = this;

        initViews();
        // Registration is paired with the unregister in onDestroy, so the bus does not keep a
        // reference to a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void jetDataOnUiThread(LoginModel model, String method) {
        super.jetDataOnUiThread(model, method);
        // Only rspCode 110 counts as a refused login here. Any other code for this method takes
        // the success path, which reads the entity from myModel() and not from the model argument.
        if (method.equals("loginWithPassword") && model.rspCode == 110) {
            dismissProgress();
            showToast(model.rspDesc);
        } else if (method.equals("loginWithPassword")){
            // The token is stored on the shared ClientAuthStub instance before loginSuccess routes
            // away from this screen.
            ClientAuthStub.instance().token = ((LoginModel)myModel()).loginSuccessEntity.getTokenId();
            dismissProgress();
            loginSuccess(((LoginModel)myModel()).loginSuccessEntity);
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // The failure path for this method must also dismiss the progress dialog shown in doLogin,
        // or the dialog stays on screen.
        if (method.equals("loginWithPassword")){
            dismissProgress();
            showToast(errorMessage);
        }
    }


    // 登陆成功进行的操作
    private void loginSuccess(LoginSuccessEntity entity) {
        // Each value is written both to preferences, which persist across restarts, and to the
        // ContextInfo statics used while the process runs. Unit name and head picture are written
        // only when they are non-null, so a previously stored value stays when the reply omits
        // them.
        SharePreferenceUtil.put(activity, "token", entity.getTokenId());
        SharePreferenceUtil.put(activity, "roleId", entity.getRoleId());
        SharePreferenceUtil.put(activity, "id", entity.getId());
        SharePreferenceUtil.put(activity, "UnitId", entity.getUnitId());
        SharePreferenceUtil.put(activity, "UserPhone", entity.getPhone());
        SharePreferenceUtil.put(activity, "UserName", entity.getUserName());
        SharePreferenceUtil.put(activity, "realName",entity.getRealName());
        if (entity.getUnitName() != null) {
            SharePreferenceUtil.put(activity, "UnitName", entity.getUnitName());
            ContextInfo.UnitName = entity.getUnitName();
        }
        ContextInfo.UserToken = entity.getTokenId();
        ContextInfo.UnitId = entity.getUnitId();
        ContextInfo.UserPhone = entity.getPhone();
        ContextInfo.UserName = entity.getUserName();
        ContextInfo.usersRole = entity.getRoleId();
        ContextInfo.Id = entity.getId();
        ContextInfo.RealName = entity.getRealName();
        if(entity.getHeadImg() != null){
            ContextInfo.HeadPic = entity.getHeadImg().toString();
            SharePreferenceUtil.put(activity, "HeadPic", entity.getHeadImg().toString());
        }

        // Routing by app step: 2 goes to RegisterPersonInfoActivity, 3 goes to
        // RegisterUnitInfoActivity, and any other value, 0 included, goes to MainTabActivity.
        // Every target receives the same UnitState and UnitAuth entries.
        int registerStep = entity.getAppStep();
        SharePreferenceUtil.put(activity, "register_step", registerStep);
        if (registerStep == 2){
            //补充基本信息
            goPersonInfoAction(entity.getUnitState(),entity.isUnitAuth());
        }else if (registerStep == 3){
            //补充单位信息
            goUnitInfoAction(entity.getUnitState(),entity.isUnitAuth());
        }else {
            //登录成功，直接退回到主页面
            HashMap paramsMap = new HashMap();
            paramsMap.put("UnitState",entity.getUnitState());
            paramsMap.put("UnitAuth",entity.isUnitAuth());
            XRouter.xNext(this, MainTabActivity.class,paramsMap,Integer.MIN_VALUE);
        }
        // Finishing after navigation removes the login screen from the back stack, and RESULT_OK
        // reports success to a caller that started it for a result.
        setResult(RESULT_OK);
        finish();
    }

    //补充基本信息
    private void goPersonInfoAction(int UnitState,boolean UnitAuth){
        // Uses the same two keys as the main-tab branch in loginSuccess.
        HashMap map = new HashMap();
        map.put("UnitState",UnitState);
        map.put("UnitAuth",UnitAuth);
        XRouter.xNext(this, RegisterPersonInfoActivity.class,map,Integer.MIN_VALUE);
    }

    //补充单位信息
    private void goUnitInfoAction(int UnitState,boolean UnitAuth){
        HashMap map = new HashMap();
        map.put("UnitState",UnitState);
        map.put("UnitAuth",UnitAuth);
        XRouter.xNext(this, RegisterUnitInfoActivity.class,map,Integer.MIN_VALUE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // ACTION -----------------------------------------------------------
    private void initViews() {
        initTitleBar("密码登录", defaultLeftClickListener);
        etPasswordTelephone = findViewById(R.id.et_password_telephone);
        etPasswordPsw = findViewById(R.id.et_password_psw);
        btnPasswordLogin = findViewById(R.id.btn_password_login);
        forget_pwd_tv = findViewById(R.id.forget_pwd_tv);
        view_need_offset = findViewById(R.id.view_need_offset);
        register_tv = findViewById(R.id.register_tv);
        loginbycode = findViewById(R.id.loginByCode);

        setTextViewColor();

        register_tv.setOnClickListener(this);
        btnPasswordLogin.setOnClickListener(this);
        forget_pwd_tv.setOnClickListener(this);
        loginbycode.setOnClickListener(this);
    }

    private void setTextViewColor() {
        // Only the two bracketed titles become links: the first covers indices 0 to 12, and the
        // joining character at index 13 is left as plain text.
        SpannableString spannableString = new SpannableString("《青禾云农APP使用协议》和《隐私政策》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //点击事件
                ARouter.getInstance().build("/common/common_h5")
                        .withInt("page", 11)
                        .withString("title", "青禾云农APP使用协议")
                        .withString("url", "http://203.0.113.10:8055/H5/userAgreement.html")
                        .navigation();
            }
            // Replaces the default link look with the app's green colour and no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                //这几行代码主要是为了去掉下划线
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.green_06));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan,0,13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //点击事件
                ARouter.getInstance().build("/common/common_h5")
                        .withInt("page", 12)
                        .withString("title", "隐私政策")
                        .withString("url", "http://203.0.113.10:8055/H5/privacyAgreement.html")
                        .navigation();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                //这几行代码主要是为了去掉下划线
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.green_06));
                ds.setUnderlineText(false);
            }
        };
        // The second bracketed title spans indices 14 to 19, which ends exactly at the string
        // length of 20 because the end index is exclusive.
        spannableString.setSpan(clickableSpan1,14,20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
        TextView tv_msg = findViewById(R.id.login_xieyi);
        tv_msg.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan.onClick,
        // so the links would not respond.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The request is sent only when IsNull returns true, meaning both fields are filled.
        if (id == R.id.btn_password_login) {
            if (IsNull()) {
                doLogin();
            }
        } else if (id == R.id.forget_pwd_tv) {
            XRouter.xNext(this, ChangePasswordActivity.class,null,Integer.MIN_VALUE);
        } else if (id == R.id.register_tv) {
            XRouter.xNext(this, RegisterActivity.class,null,Integer.MIN_VALUE);
        } else if (id == R.id.loginByCode) {
            XRouter.xNext(this, LoginByCodeActivity.class,null,Integer.MIN_VALUE);
        }
    }


    private boolean IsNull(){
        // Trimming makes whitespace-only input count as empty. Phone is checked first, so at most
        // one toast is shown.
        if (TextUtils.isEmpty(etPasswordTelephone.getText().toString().trim())) {
            showToast("请填写手机号");
            return false;
        }

        if (TextUtils.isEmpty(etPasswordPsw.getText().toString().trim())) {
            showToast("请填写密码");
            return false;
        }

        return true;
    }

    private void doLogin(){
        showProgress();
        // The password is trimmed before hashing, so leading and trailing spaces never reach the
        // hash. Only the hash is put into the request.
        String md5Pwd = MD5.encrypt32(etPasswordPsw.getText().toString().trim());

        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", etPasswordTelephone.getText().toString().trim());
        params.put("pwd", md5Pwd);
        // The "loginWithPassword" tag is the string that jetDataOnUiThread and
        // handleAbnormalOnUiThread match to recognise this reply.
        Panel.request(myModel(), params, "loginWithPassword");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If the starting intent named an activity class in "lastActivityName", the back key
            // reopens that class by reflection. Otherwise it just closes this screen.
            String activityName = (String) getIntent().getCharSequenceExtra("lastActivityName");
            if (activityName != null && activityName.length() > 0) {
                Intent intent = new Intent();
                try {
                    intent.setClass(this, Class.forName(activityName));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // With CLEAR_TOP, if the target activity is already lower in the task, every
                // activity above it is removed. This screen is not finished explicitly on this
                // branch.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                finish();
            }
            // Returning true consumes the back key, so the superclass handling below runs only for
            // other keys.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEvent(Object event) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }
}
