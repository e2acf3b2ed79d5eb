/*
 * Collects a user's real name and region after registration and saves them with a savePersonInfo
 * request through PersonModel. The launching intent must carry a HashMap under this class's simple
 * name with UnitState and UnitAuth; these are only passed on to RegisterUnitInfoActivity. The
 * region codes start at fixed defaults and are replaced through the city dialog. The user id and
 * role come from the id and roleId preferences that RegisterActivity.registerSuccess writes. After
 * a successful save, two roles go to MainTabActivity, all others go to the unit info screen, and
 * this screen finishes.
 */
package com.beldatix.android.base.business.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.personDetail.PersonModel;
import com.beldatix.android.base.citylist.SelectCityDialog;
import com.beldatix.android.base.service.AccountType;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.garrilia.mvvmcommon.app.XRouter;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;

public class RegisterPersonInfoActivity extends BaseActivity<PersonModel> implements View.OnClickListener {


    ImageView firstStepIv;
    TextView firstStepTv, secondStepTv, thirdStepTv;
    ImageView secondStepIv, thirdStepIv;
    EditText etUserName;
    TextView tvSelectAddress;
    EditText etDetailAddress;
    Button btnRegister;
    private Activity activity;

    private int UnitState; //企业状态
    private boolean UnitAuth; //是否认证
    /**
     * These codes are sent until the city dialog reports a choice; setCity also falls back to them
     * when a name part comes back empty.
     */
    private String province = "110000"; //地区
    private String city = "110100"; //地区
    private String area = "110101"; //地区


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_person_info);

        activity = this;

        getIntentCode();

        initView();
    }

    /**
     * 得到intent传递过来的参数
     */
    @SuppressWarnings("unchecked")
    private void getIntentCode() {
        // The cast fails if the map is missing, and unboxing throws if UnitState or UnitAuth is
        // absent, so callers must always supply both keys.
        HashMap<String, Object> stringObjectHashMap = (HashMap<String, Object>) getIntent().getExtras().get(RegisterPersonInfoActivity.class.getSimpleName());
        UnitState = (Integer) stringObjectHashMap.get("UnitState");

        UnitAuth = (boolean) stringObjectHashMap.get("UnitAuth");
    }

    /**
     * 初始化view
     */
    private void initView() {

        //titleBar
        initTitleBar(R.string.register_add_person_info, defaultLeftClickListener);

        firstStepIv = (ImageView) findViewById(R.id.first_step_iv);
        firstStepTv = (TextView) findViewById(R.id.first_step_tv);
        secondStepIv = (ImageView) findViewById(R.id.second_step_iv);
        secondStepTv = (TextView) findViewById(R.id.second_step_tv);
        thirdStepIv = (ImageView) findViewById(R.id.third_step_iv);
        thirdStepTv = (TextView) findViewById(R.id.third_step_tv);
        etUserName = (EditText) findViewById(R.id.et_user_name);
        tvSelectAddress = (TextView) findViewById(R.id.tv_select_address);
        etDetailAddress = (EditText) findViewById(R.id.et_detail_address);
        btnRegister = (Button) findViewById(R.id.btn_register);


        tvSelectAddress.setOnClickListener(this);
        btnRegister.setOnClickListener(this);


        // The step indicator highlights the second of three steps: its icon uses the selected
        // drawable and its label is white, while the other two are grey.
        firstStepIv.setBackgroundResource(R.drawable.role_type_default_icon);
        secondStepIv.setBackgroundResource(R.drawable.role_type_select_icon);
        thirdStepIv.setBackgroundResource(R.drawable.role_type_default_icon);
        firstStepTv.setTextColor(0xff999999);
        secondStepTv.setTextColor(0xffffffff);
        thirdStepTv.setTextColor(0xff999999);
    }

    /**
     * 判断变量是否为空
     */
    private boolean isNull() {

        // Returns true when something is missing, after one toast for the first failure: an empty
        // name, the address label still showing its placeholder, or a blank detail address.
        String userName = etUserName.getText().toString();
        if (StringUtils.isEmpty(userName)) {
            showToast("用户名不能为空");
            return true;
        }

        if ("请选择所属区域".equals(tvSelectAddress.getText().toString())) {
            showToast("请选择省市区");
            return true;

        }

        if ("请选择所属区域".equals(tvSelectAddress.getText().toString())) {
            showToast("请选择省市区");
            return true;
        }

        String detailAddress = etDetailAddress.getText().toString().trim();
        if (StringUtils.isEmpty(detailAddress)) {
            showToast("详情地址不能为空");
            return true;
        }

        return false;
    }

    private void doCompletePersonInformation() {

        showProgress();

        HashMap<String, Object> userRequest = new HashMap<>();
        // The id that RegisterActivity.registerSuccess saved is converted with String.valueOf
        // before it is sent.
        String stringExtra = String.valueOf(SharePreferenceUtil.get(RegisterPersonInfoActivity.this, "id", -1));
        userRequest.put("Id", stringExtra);   //用户自己的ID
        userRequest.put("Province", province);
        userRequest.put("City", city);
        userRequest.put("Region", area);

        String trim = etDetailAddress.getText().toString().trim();
        // isNull already rejects a blank detail address, so on the onClick path Address is always
        // present.
        if (!("").equals(trim)) {
            userRequest.put("Address", trim);   //详细地址
        }
        userRequest.put("RealName", etUserName.getText().toString().trim());  //真实姓名

        Panel.request(myModel(), userRequest, "savePersonInfo");
    }

    /**
     * Code 110 shows the server's description; otherwise a true registerCode status means the save
     * worked, and roleId picks the next screen. dismissProgress runs at the end for every method
     * name.
     */
    @Override
    public void jetDataOnUiThread(PersonModel model, String method) {
        super.jetDataOnUiThread(model, method);

        if (method.equals("savePersonInfo")) {

            if (model.rspCode == 110) {
                showToast(model.rspDesc);
            } else {
                if (model.registerCode.isStatus()) {
                    showToast("个人信息保存成功");
                    int roleType = (int) SharePreferenceUtil.get(RegisterPersonInfoActivity.this, "roleId", -1);  //用户角色
                    // Only GROWERS and AGRICULTURAL_MAIN skip the unit details;
                    // goMainActivityAction repeats the same check, so it navigates only for those
                    // two roles.
                    if (roleType == AccountType.GROWERS || roleType == AccountType.AGRICULTURAL_MAIN) {
                        goMainActivityAction(roleType);

                    } else {
                        goUnitInfoAction();
                    }
                    // finish follows either navigation, which removes this screen from the back
                    // stack.
                    finish();
                }
            }
        }
        dismissProgress();
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);

        if (method.equals("savePersonInfo")) {

            dismissProgress();
            showToast(errorMessage);
        }
    }

    /**
     * 跳转到企业完善信息界面
     */
    private void goUnitInfoAction() {

        // Forwards UnitState and UnitAuth in the same map shape that getIntentCode reads.
        HashMap<String, Object> intentMap = new HashMap<>();
        intentMap.put("UnitState", UnitState);
        intentMap.put("UnitAuth", UnitAuth);

        XRouter.xNext(this, RegisterUnitInfoActivity.class, intentMap, Integer.MIN_VALUE);
    }

    /**
     * 跳转到首页界面
     */
    private void goMainActivityAction(int roleType) {
        if (roleType == AccountType.AGRICULTURAL_MAIN || roleType == AccountType.GROWERS) {
            XRouter.xNext(activity, MainTabActivity.class, null, Integer.MIN_VALUE);
        }
    }

    private void setCity() {
        SelectCityDialog mSelectCityDialog;
        int flag = 1;
        mSelectCityDialog = new SelectCityDialog(RegisterPersonInfoActivity.this, R.style.dialog, flag, province, city, area);
        mSelectCityDialog.setAddresskListener(new SelectCityDialog.OnAddressCListener() {
            @Override
            public void onClick(String sProvice, String sCity, String sArea, String[] codeArr) {
                // After this, the label no longer equals the placeholder text that isNull checks
                // for an unchosen region.
                tvSelectAddress.setText(sProvice + sCity + sArea);
                tvSelectAddress.setTextColor(getResources().getColor(R.color.result_text));
                Log.e("sProvince", sProvice + sCity + sArea);
                // Each level is taken from codeArr by position: 0 is the province, 1 the city, 2
                // the area. An empty name at any level puts that level back to its default code.
                if ("".equals(sProvice)) {
                    province = "110000";
                } else {
                    province = codeArr[0];
                }

                if ("".equals(sCity)) {
                    city = "110100";
                } else {
                    city = codeArr[1];
                }
                if ("".equals(sArea)) {
                    area = "110101";
                } else {
                    area = codeArr[2];
                }
            }
        });
        mSelectCityDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBackAction();
    }

    /**
     * 返回
     */
    private void goBackAction() {
        finish();
    }

    /**
     * 收起输入法
     */
    private void hideKeyBoard() {
        // Hides the keyboard before the city dialog opens; a null InputMethodManager simply skips
        // this.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        int v = view.getId();
        // Tapping the address label hides the keyboard and opens the city picker; the register
        // button saves only when isNull finds nothing missing.
        if (v == R.id.tv_select_address) {
            hideKeyBoard();
            setCity();

        } else if (v == R.id.btn_register) {
            if (!isNull()) {
                doCompletePersonInformation();
            }
        }
    }
}
