/*
 * Runs phone-number plus SMS-code login. The user requests a code, the button counts down before
 * another request is allowed, and submitting the code logs in and routes onward. Clicks validate
 * the input and call getCode, doLogin or checkSmsCode. Each of these shows a progress dialog and
 * hands a parameter map to Panel.request under a LoginService method name. Replies come back
 * through jetDataOnUiThread or handleAbnormalOnUiThread, which read the LoginModel fields that
 * doPacks filled for that method name and dismiss the dialog. On a successful login the returned
 * user data is written both to shared preferences and to ContextInfo statics, then the screen
 * navigates by registration step and finishes.
 */
package com.beldatix.android.base.business.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.service.entity.LoginSuccessEntity;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.beldatix.android.base.util.VerifyUtils;
import com.garrilia.baselib.net.ClientAuthStub;
import com.garrilia.mvvmcommon.app.XRouter;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginByCodeActivity extends BaseActivity<LoginModel>  implements View.OnClickListener{
    /**
     * Created with no looper argument, so it posts to the thread that constructs the activity; it
     * reposts runnableNum every second to run the resend countdown.
     */
    Handler handlerNum =new Handler();

    private Activity activity;

    /**
     * runnableNum decrements this once per tick and restores it to 60 once it drops below zero, so
     * each countdown starts fresh.
     */
    private int number = 60; // 验证码倒计时秒数
    /***************************UI绑定****************************/
    EditText etLoginTelephone;
    EditText etLoginCode;
    EditText etLoginPwd;
    Button btnLoginTelephoneCode;
    TextView tvLoginSelectEnterprise;
    Button btnLogin;
    Button btnLoginForgetPassword;
    Button btnLoginPasswordLogin;
    private View view_need_offset;
    /***************************UI绑定****************************/

    /***************************逻辑相关****************************/

    private boolean isNewUser;

    /*****上次输入的手机号，用于验证码登陆******/
    private String lastInputPhoneNum;
    /***************************逻辑相关****************************/
    private int id_2  = 0;
    private int roleId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_code);
        // Kept as the Context for every SharePreferenceUtil write in loginSuccess.
        activity = this;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Called after LoginModel.doPacks has stored the reply. It branches on the method name so that
     * it reads only the model fields doPacks set for that call.
     */
    @Override
    public void jetDataOnUiThread(LoginModel model, String method) {
        super.jetDataOnUiThread(model, method);

            if(method.equals(LoginService.SVC_LOGIN_WITH_CODE)){
                // A code of 110 is treated as a rejected login, and only its description is shown.
                // Any other code is taken as success, and loginSuccessEntity is used.
                if(myModel().rspCode==110){
                    showToast(myModel().rspDesc);
                }else {
                    // The shared ClientAuthStub instance gets the token before loginSuccess stores
                    // the rest and routes away.
                    ClientAuthStub.instance().token = myModel().loginSuccessEntity.getTokenId();
                    loginSuccess(myModel().loginSuccessEntity);
                }
                dismissProgress();
            }else if(method.equals(LoginService.SVC_GET_LOGIN_CODE)){
                // The number the code was requested for is remembered so the login click can
                // compare it with the current input.
                lastInputPhoneNum = etLoginTelephone.getText().toString().trim();
                // The code here is read from the model's response instead of rspCode, because
                // doPacks does not set rspCode for this method. doPacks also keeps loginCode only
                // when that code is 0.
                if(myModel().response.getCode()==110){
                    showToast(myModel().response.getDescription());
                }else if(myModel().loginCode.isStatus()){
                    //获取验证码
                    showToast("发送成功");
                    // The button stays unclickable until runnableNum runs out, and the first tick
                    // is posted one second later.
                    btnLoginTelephoneCode.setClickable(false);
                    isNewUser = false;
                    handlerNum.postDelayed(runnableNum, 1000);
                }else{
                    showToast("发送失败");
                }
                dismissProgress();
            }else if(method.equals(LoginService.SVC_CHECK_SMS_CODE)){
                myModel().loginCode.isStatus();
                dismissProgress();
            }

    }

    /**
     * Every listed call handles a failure the same way: it dismisses the progress dialog and shows
     * the error message passed in.
     */
    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        if(method.equals(LoginService.SVC_LOGIN_WITH_CODE)){
            dismissProgress();
            showToast(errorMessage);
        }else if(method.equals(LoginService.SVC_GET_LOGIN_CODE)){
            dismissProgress();
            showToast(errorMessage);
        }else if(method.equals(LoginService.SVC_CHECK_SMS_CODE)){
            dismissProgress();
            showToast(errorMessage);
        }

    }

    /**
     * Opens RegisterSelectTypeActivity with the phone and code under request code 2.
     * onActivityResult finishes this screen when that returns RESULT_OK.
     */
    private void goRoleSelectAction(){
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phone", etLoginTelephone.getText().toString().trim());
        paramsMap.put("code", etLoginCode.getText().toString().trim());

        XRouter.xNext(this, RegisterSelectTypeActivity.class, paramsMap, 2);
    }


    // 登录成功
    private void loginSuccess(LoginSuccessEntity loginSuccess) {
        // Values go both to shared preferences, under the keys shown, and to static ContextInfo
        // fields. The nullable ones (unit name, levels, region codes, head image) are written only
        // when present, so this method leaves earlier stored values under those keys untouched
        // when they are absent.
        SharePreferenceUtil.put(activity, "token", loginSuccess.getTokenId());//用户凭证
        SharePreferenceUtil.put(activity, "id", loginSuccess.getId());//user id
        SharePreferenceUtil.put(activity, "UnitId", loginSuccess.getUnitId());//UnitId
        SharePreferenceUtil.put(activity, "UserPhone", loginSuccess.getPhone());//UserPhone
        SharePreferenceUtil.put(activity, "UserName", loginSuccess.getUserName());
        SharePreferenceUtil.put(activity, "realName", loginSuccess.getRealName());
        if(loginSuccess.getUnitName()!=null){
            SharePreferenceUtil.put(activity, "UnitName", loginSuccess.getUnitName());//UnitName
            ContextInfo.UnitName= loginSuccess.getUnitName();
        }
        if(loginSuccess.getLevels()!=null){
            SharePreferenceUtil.put(activity, "Levels", loginSuccess.getLevels());//Levels
            ContextInfo.Levels= loginSuccess.getLevels();
        }
        SharePreferenceUtil.put(activity, "DeepStandard", loginSuccess.getDeepStandard());//DeepStandard
        ContextInfo.DeepStandard= loginSuccess.getDeepStandard();
        SharePreferenceUtil.put(activity, "SoilArea", loginSuccess.getSoilArea());//SoilArea
        ContextInfo.SoilArea= loginSuccess.getSoilArea();

        if(loginSuccess.getUnitProvCode() !=null){
            SharePreferenceUtil.put(activity, "ProvinceCode", loginSuccess.getUnitProvCode());//unitProvCode
            ContextInfo.ProvinceCode= loginSuccess.getUnitProvCode();
        }
        if(loginSuccess.getUnitCityCode() !=null){
            SharePreferenceUtil.put(activity, "CityCode", loginSuccess.getUnitCityCode());//CityCode
            ContextInfo.CityCode= loginSuccess.getUnitCityCode();
        }
        if(loginSuccess.getUnitDistrictCode() !=null){
            SharePreferenceUtil.put(activity, "RegionCode", loginSuccess.getUnitDistrictCode());//RegionCode
            ContextInfo.RegionCode= loginSuccess.getUnitDistrictCode();
        }

        ContextInfo.UserToken = loginSuccess.getTokenId();
        ContextInfo.UnitId = loginSuccess.getUnitId();
        ContextInfo.UserPhone = loginSuccess.getPhone();
        ContextInfo.UserName = loginSuccess.getUserName();
        ContextInfo.usersRole = loginSuccess.getRoleId();//roleId
        ContextInfo.Id = loginSuccess.getId();
        ContextInfo.RealName = loginSuccess.getRealName();
        if(loginSuccess.getHeadImg() !=null){
            ContextInfo.HeadPic = loginSuccess.getHeadImg().toString();//头像
            SharePreferenceUtil.put(activity, "HeadPic",loginSuccess.getHeadImg().toString());
        }

        SharePreferenceUtil.put(activity, "roleId", loginSuccess.getRoleId());

        // The app step picks the next screen. Step 2 opens personal-info registration, step 3
        // opens unit-info registration, and any other value opens the main tabs; each gets the
        // unit state and auth flag.
        int step = loginSuccess.getAppStep();
        SharePreferenceUtil.put(activity, "register_step", step);

        if(step == 2)//个人信息
            goPersonInfoAction(loginSuccess.getUnitState(),loginSuccess.isUnitAuth());
        else if(step == 3)//单位信息
            goUnitInfoAction(loginSuccess.getUnitState(),loginSuccess.isUnitAuth());
        else {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("UnitState", loginSuccess.getUnitState());
            paramsMap.put("UnitAuth", loginSuccess.isUnitAuth());
            XRouter.xNext(this, MainTabActivity.class, paramsMap, Integer.MIN_VALUE);
        }

        // The login screen is finished on every branch, so it is removed from the back stack once
        // the next screen is started.
        finish();
    }

    /**
     * Passes the unit state and auth flag under the same UnitState and UnitAuth keys that the
     * main-tab route uses.
     */
    private void goPersonInfoAction(int UnitState,boolean UnitAuth){
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("UnitState", UnitState);
        paramsMap.put("UnitAuth", UnitAuth);
        XRouter.xNext(this, RegisterPersonInfoActivity.class, paramsMap, Integer.MIN_VALUE);

    }

    /**
     * Same parameters as goPersonInfoAction, but routes to unit-info registration for step 3.
     */
    private void goUnitInfoAction(int UnitState,boolean UnitAuth){
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("UnitState", UnitState);
        paramsMap.put("UnitAuth", UnitAuth);
        XRouter.xNext(this, RegisterUnitInfoActivity.class, paramsMap, Integer.MIN_VALUE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /***************************UI方法****************************/

    private void initViews() {
        // Sets the title with the default back handling, then binds the views. The code input gets
        // no listener because it is only read on submit.
        initTitleBar("验证码登录", defaultLeftClickListener);
        // 布局
        etLoginTelephone = findViewById(R.id.et_login_telephone);
        etLoginCode = findViewById(R.id.et_login_code);
        btnLoginTelephoneCode = findViewById(R.id.btn_login_telephone_code);
        tvLoginSelectEnterprise = findViewById(R.id.tv_login_select_enterprise);
        btnLogin = findViewById(R.id.btn_login);
        btnLoginForgetPassword = findViewById(R.id.btn_login_forget_password);
        btnLoginPasswordLogin = findViewById(R.id.btn_login_password_login);
        view_need_offset = findViewById(R.id.view_need_offset);

        // 监听
        btnLoginTelephoneCode.setOnClickListener(this);
        tvLoginSelectEnterprise.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnLoginForgetPassword.setOnClickListener(this);
        btnLoginPasswordLogin.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Dispatches by view id. The two common title ids both open registration.
        int id = v.getId();
        if (id == R.id.btn_login_telephone_code) {
            // 获取短信验证码
            String tips = VerifyUtils.checkMobileNO(etLoginTelephone.getText().toString());
            if (TextUtils.isEmpty(etLoginTelephone.getText().toString())) {
                showToast("请输入手机号");
            } else if (etLoginTelephone.getText().toString().length()!=11) {
                showToast("请输入11位手机号");
            } else if (!"".equals(tips)) {
                showToast(tips);
            } else {
                getCode();
            }
        } else if (id == R.id.btn_login) {
            //登录
            if (IsNull()) {
                // If isNewUser is set and a code was requested, the current number must equal the
                // one the code was sent to; if it does, the code is checked through checkSmsCode.
                // If isNewUser is false, as it is after any successful code request, the click
                // goes straight to doLogin.
                if(isNewUser){
                    if(lastInputPhoneNum!=null && !lastInputPhoneNum.equals(etLoginTelephone.getText().toString().trim())){
                        showToast("请先获取验证码");
                    }else{
                        checkSmsCode();//验证码验证
                    }
                }else{
                    doLogin();
                }
            }
        } else if (id == R.id.btn_login_forget_password) {
            //忘记密码
            XRouter.xNext(this, com.beldatix.android.base.business.login.ChangePasswordActivity.class, null, Integer.MIN_VALUE);
        } else if (id == R.id.btn_login_password_login) {
            //密码登录
            XRouter.xNext(this, LoginActivity.class, null, 2);
        } else if (id == R.id.common_activity_title_Right_linLayout) {
            XRouter.xNext(this, com.beldatix.android.base.business.login.RegisterActivity.class, null, Integer.MIN_VALUE);
        } else if (id == R.id.common_activity_title_right_tv) {
            XRouter.xNext(this, com.beldatix.android.base.business.login.RegisterActivity.class, null, Integer.MIN_VALUE);
        }
    }

    /**
     * For example, 13800138000 matches and 12800138000 fails on the second digit. The pattern is
     * compiled again on every call.
     */
    public boolean checkTel(String tel) {
        /**
         * 判断电话号码格式为：以13、14、15、17、18开头的11位手机号。
         */
        Pattern p;
        p = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(tel);
        return m.matches();
    }

    /**
     * Returns true only when the phone and code are both non-blank after trimming and
     * checkMobileNO returns an empty message. On failure it shows the first failing message as a
     * toast. Unlike the code-request check there is no separate length test here.
     */
    private boolean IsNull() {
        String tips= VerifyUtils.checkMobileNO(etLoginTelephone.getText().toString());
        if (TextUtils.isEmpty(etLoginTelephone.getText().toString().trim())) {
            showToast("请填写手机号");
            return false;
        } else if(TextUtils.isEmpty(etLoginCode.getText().toString().trim())){
            showToast("请填写验证码");
            return false;
        }
        else if(!"".equals(tips)) {
            showToast(tips);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }
    /***************************UI方法****************************/


    /***************************数据交互****************************/

    private void checkSmsCode() {
        showProgress();
        // The map keys are the same names listed in the args of the matching LoginService method,
        // with the same case.
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("Code", etLoginCode.getText().toString().trim());
        paramsMap.put("Phone", etLoginTelephone.getText().toString().trim());
        Panel.request(myModel(), paramsMap, LoginService.SVC_CHECK_SMS_CODE);
    }



    /**
     * 获取验证码
     */
    private void getCode() {
        showProgress();
        // Phone and Type match the Convention args of LoginService.getLoginCode.
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("Phone", etLoginTelephone.getText().toString().trim());
        paramsMap.put("Type", "1");
        Panel.request(myModel(), paramsMap, LoginService.SVC_GET_LOGIN_CODE);

    }
    /**
     * 登录
     */
    private void doLogin() {
        showProgress();
        // Lowercase phone and code match the Convention args of loginCodeLast, unlike the
        // capitalised keys used for the SMS calls.
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("phone", etLoginTelephone.getText().toString().trim());
        paramsMap.put("code", etLoginCode.getText().toString().trim());
        Panel.request(myModel(), paramsMap, LoginService.SVC_LOGIN_WITH_CODE);
    }

    /***************************数据交互****************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 takes an enterprise name and id from the returned intent. Request 2 is used
        // both for role selection and for the password login screen, and finishes this screen on
        // RESULT_OK. Any other request code or result is ignored.
        switch (requestCode) {
            case 1://选择企业
                if (resultCode == Activity.RESULT_OK) {
                    // The intent is read only on RESULT_OK. id_2 falls back to 0 when the id extra
                    // is absent.
                    String enterprise = data.getStringExtra("enterprise");
                    tvLoginSelectEnterprise.setText(enterprise);
                    id_2 = data.getIntExtra("id", 0);//企业的ID
                    Log.e("enterpriseId", id_2 + "");
                }
                break;
            case 2://角色选择
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /***************************验证码计时****************************/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Shows whole seconds left, rounded down: 59999 ms remaining shows 59.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btnLoginTelephoneCode.setClickable(false);
            btnLoginTelephoneCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again and restores its original label.
            btnLoginTelephoneCode.setClickable(true);
            btnLoginTelephoneCode.setText("获取验证码");
        }
    }
    /**
     * Runs on handlerNum once per second. While number is 0 or more, it shows the value and then
     * decrements it, so the label reads 60 down to 0 over 61 ticks. On the next tick number is -1,
     * so it resets to 60 and re-enables the button with a resend label.
     */
    Runnable runnableNum = new Runnable() {
        @Override
        public void run() {
            if (number >= 0) {

                btnLoginTelephoneCode.setText((number--) + "秒");
                handlerNum.postDelayed(this, 1000);
            } else {
                number = 60;
                btnLoginTelephoneCode.setClickable(true);
                btnLoginTelephoneCode.setText("重新发送");
            }
        }
    };
    private TimeCount mTimeCount;
    /***************************验证码计时****************************/

}
