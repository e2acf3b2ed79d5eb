/*
 * Second screen of an SMS registration flow. It reads the phone number and code passed in by the
 * previous screen, lists six selectable roles vertically and marks the first of three step
 * indicators as current. Tapping a row stores that role's id in TypeCode. The register button
 * sends phone, code and TypeCode under RegisterService.SVC_REGISTER_ACTION, and the reply returns
 * through jetDataOnUiThread or handleAbnormalOnUiThread, both filtered on that key. On success the
 * login data is written to SharePreferenceUtil and the ContextInfo statics, and the app step in it
 * picks the next screen before this one finishes.
 */
package com.beldatix.android.base.business.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.login.adapter.RegisterSelectTypeAdapter;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.service.entity.LevelItem;
import com.beldatix.android.base.service.entity.LoginSuccessEntity;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.baselib.net.ClientAuthStub;
import com.garrilia.mvvmcommon.app.XRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 注册选择角色
 **/
public class RegisterSelectTypeActivity extends BaseActivity<RegisterModel> implements View.OnClickListener{

    RecyclerView recycleView;
    Button btnRegister;
    private Activity activity;
    private List<LevelItem> list;
    private RegisterSelectTypeAdapter registerSelectTypeAdapter;
    /**
     * -1 means no role chosen yet. Only a list tap changes it, and doRegister refuses to send
     * while it still holds -1.
     */
    private int TypeCode = -1;
    private String phone;
    private String code;

    ImageView firstStepIv,secondStepIv,thirdStepIv;
    TextView firstStepTv,secondStepTv,thirdStepTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_select_type);
        // Reads phone and code up front; nothing in the view setup uses them, only doRegister
        // later.
        getIntentData();
        activity = this;
        initView();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // The extras hold a HashMap stored under this class's simple name. Neither the bundle nor
        // the map is null-checked, so the previous screen must always supply both.
        HashMap map = (HashMap) bundle.get(RegisterSelectTypeActivity.class.getSimpleName());
        phone=(String)map.get("phone");
        code=(String)map.get("code");
    }

    private void initView() {
        initTitleBar(R.string.register_select_role_type,defaultLeftClickListener);

        recycleView=findViewById(R.id.role_type_rv);
        btnRegister=findViewById(R.id.btn_register);

        firstStepIv=findViewById(R.id.first_step_iv);
        firstStepTv=findViewById(R.id.first_step_tv);
        secondStepIv=findViewById(R.id.second_step_iv);
        secondStepTv=findViewById(R.id.second_step_tv);
        thirdStepIv=findViewById(R.id.third_step_iv);
        thirdStepTv=findViewById(R.id.third_step_tv);

        btnRegister.setOnClickListener(this);

        // Step indicator: the first step gets the selected icon and white text, and the other two
        // stay on the default icon with opaque grey text.
        firstStepIv.setBackgroundResource(R.drawable.role_type_select_icon);
        secondStepIv.setBackgroundResource(R.drawable.role_type_default_icon);
        thirdStepIv.setBackgroundResource(R.drawable.role_type_default_icon);

        firstStepTv.setTextColor(Color.WHITE);
        secondStepTv.setTextColor(0xff999999);
        thirdStepTv.setTextColor(0xff999999);

        // The second LevelItem argument is the id sent as TypeCode, running from 2 to 7 in display
        // order, so row 0 sends 2 and row 5 sends 7.
        list=new ArrayList<>();
        list.add(new LevelItem("企业  ",2, R.drawable.select_role_enterprise_icon));
        list.add(new LevelItem("农机局",3, R.drawable.select_role_agri_bureau_icon));
        list.add(new LevelItem("经销商",4, R.drawable.select_role_dealer_icon));
        list.add(new LevelItem("合作社",5, R.drawable.select_role_cooperation_icon));
        list.add(new LevelItem("农机主",6, R.drawable.select_role_agri_owner_icon));
        list.add(new LevelItem("种植户",7, R.drawable.select_role_grower_icon));

        registerSelectTypeAdapter=new RegisterSelectTypeAdapter(list);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setAdapter(registerSelectTypeAdapter);
        recycleView.setLayoutManager(manager);
        registerSelectTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping the third row (position 2) sets TypeCode to 4. setSelectPos
                // followed by a full refresh lets the adapter redraw the highlight on the newly
                // chosen row.
                TypeCode=list.get(position).id;
                registerSelectTypeAdapter.setSelectPos(position);
                registerSelectTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * @describe 进入个人信息
     * @param UnitState 单位状态
     * @param UnitAuth 单位是否认证
     *
     * */
    private void goPersonInfoAction(int UnitState,boolean UnitAuth) {
        // The person-info and unit-info routes both pass the same two keys, UnitState and
        // UnitAuth, so the next screen reads them under those names.
        HashMap map=new HashMap();
        map.put("UnitState",UnitState);
        map.put("UnitAuth",UnitAuth);
        XRouter.xNext(this, RegisterPersonInfoActivity.class,map,Integer.MIN_VALUE);
    }

    /**
     * @describe 进入单位信息
     * @param UnitState 单位状态
     * @param UnitAuth 单位是否认证
     *
     * */
    private void goUnitInfoAction(int UnitState,boolean UnitAuth) {
        HashMap map=new HashMap();
        map.put("UnitState",UnitState);
        map.put("UnitAuth",UnitAuth);
        XRouter.xNext(this, RegisterUnitInfoActivity.class,map,Integer.MIN_VALUE);
    }

    private void doRegister() {
        // The progress indicator is shown only after this check, so refusing for a missing role
        // never leaves it on screen.
        if (TypeCode==-1){
            showToast("请选择角色");
            return;
        }

        showProgress();
        // These keys match the argument names declared in the Convention on
        // RegisterService.registerAction.
        HashMap map=new HashMap();
        map.put("Phone",phone);
        map.put("Code",code);
        map.put("TypeCode",TypeCode);
        Panel.request(myModel(), map, RegisterService.SVC_REGISTER_ACTION);
    }

    @Override
    public void jetDataOnUiThread(RegisterModel model, String serviceKey) {
        super.jetDataOnUiThread(model, serviceKey);

        // Replies for other service keys are left to the base class; for registration the progress
        // indicator is dismissed in both branches.
        if (serviceKey.equals(RegisterService.SVC_REGISTER_ACTION)){
            dismissProgress();
            // 110 is the only code treated as failure here; every other code takes the success
            // path.
            if (model.rspCode== 110){
                showToast(myModel().rspDesc);
            }else {//成功
                registerSuccess(model.loginSuccessEntity);
            }
        }
    }

    private void registerSuccess(LoginSuccessEntity loginSuccessEntity) {
        // Most values are written twice: to SharePreferenceUtil under a fixed key and to the
        // matching ContextInfo static for the running process.
        SharePreferenceUtil.put(activity,"token", loginSuccessEntity.getTokenId());
        SharePreferenceUtil.put(activity,"id", loginSuccessEntity.getId());
        SharePreferenceUtil.put(activity,"register_step", loginSuccessEntity.getAppStep());

        SharePreferenceUtil.put(activity,"UnitId", loginSuccessEntity.getUnitId());
        SharePreferenceUtil.put(activity,"UserPhone", loginSuccessEntity.getPhone());
        SharePreferenceUtil.put(activity,"UserName", loginSuccessEntity.getUserName());
        SharePreferenceUtil.put(activity,"realName", loginSuccessEntity.getRealName());
        // UnitName and Levels are written only when present, so a null from the server leaves any
        // earlier stored value untouched.
        if (loginSuccessEntity.getUnitName()!=null) {
            SharePreferenceUtil.put(activity, "UnitName", loginSuccessEntity.getUnitName());
            ContextInfo.UnitName=loginSuccessEntity.getUnitName();
        }
        if (loginSuccessEntity.getLevels()!=null) {
            SharePreferenceUtil.put(activity, "Levels", loginSuccessEntity.getLevels());
            ContextInfo.Levels=loginSuccessEntity.getLevels();
        }
        SharePreferenceUtil.put(activity,"DeepStandard", loginSuccessEntity.getDeepStandard());
        ContextInfo.DeepStandard=loginSuccessEntity.getDeepStandard();
        SharePreferenceUtil.put(activity,"SoilArea", loginSuccessEntity.getSoilArea());
        ContextInfo.SoilArea=loginSuccessEntity.getSoilArea();

        // The token is set on the shared ClientAuthStub instance as well as on
        // ContextInfo.UserToken.
        ClientAuthStub.instance().token= loginSuccessEntity.getTokenId();
        ContextInfo.UserToken= loginSuccessEntity.getTokenId();

        ContextInfo.UnitId= loginSuccessEntity.getUnitId();

        ContextInfo.UserPhone= loginSuccessEntity.getPhone();
        ContextInfo.UserName= loginSuccessEntity.getUserName();
        ContextInfo.usersRole= loginSuccessEntity.getRoleId();
        ContextInfo.RealName= loginSuccessEntity.getRealName();
        ContextInfo.Id= loginSuccessEntity.getId();

        // HeadPic is stored as the toString of whatever getHeadImg returns, and only when that is
        // not null.
        if (loginSuccessEntity.getHeadImg()!=null) {
            ContextInfo.HeadPic = loginSuccessEntity.getHeadImg().toString();
            SharePreferenceUtil.put(activity, "HeadPic", loginSuccessEntity.getHeadImg().toString());
        }

        SharePreferenceUtil.put(activity,"roleId", loginSuccessEntity.getRoleId());
        ContextInfo.UserPhone= loginSuccessEntity.getPhone();

        // The app step picks the next screen: 2 opens RegisterPersonInfoActivity, 3 opens
        // RegisterUnitInfoActivity, and any other value opens MainTabActivity. All three receive
        // UnitState and UnitAuth, so step 3 with UnitAuth false opens unit info carrying that
        // false.
        int step = loginSuccessEntity.getAppStep();
            if (step==2){
            goPersonInfoAction(loginSuccessEntity.getUnitState(),loginSuccessEntity.isUnitAuth());
        }else if (step==3){
            goUnitInfoAction(loginSuccessEntity.getUnitState(),loginSuccessEntity.isUnitAuth());
        }else {
            HashMap<String,Object> paramsMap = new HashMap<>();
            paramsMap.put("UnitState",loginSuccessEntity.getUnitState());
            paramsMap.put("UnitAuth",loginSuccessEntity.isUnitAuth());
            XRouter.xNext(this, MainTabActivity.class,paramsMap,Integer.MIN_VALUE);
        }
        // finish runs after whichever screen was started, so Back from that screen does not return
        // to role selection.
        finish();
    }

    @Override
    public void handleAbnormalOnUiThread(String serviceKey, int rspCode, String rspDesc) {
        super.handleAbnormalOnUiThread(serviceKey, rspCode, rspDesc);
        // A failed registration closes the progress indicator and shows the server's description
        // as the toast text.
        if (serviceKey.equals(RegisterService.SVC_REGISTER_ACTION)){
            dismissProgress();
            showToast(rspDesc);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                doRegister();
                break;
        }
    }
}
