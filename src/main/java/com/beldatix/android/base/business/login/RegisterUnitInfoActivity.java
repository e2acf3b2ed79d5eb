/*
 * Collects a unit's name, fixed phone, region and street address, geocodes the address to
 * coordinates, saves the unit, and then submits it for review. A click on the register button runs
 * isNull. If that passes, it starts an asynchronous geocode query. The query's callback stores
 * latitude and longitude and sends the save request, a successful save triggers the commit
 * request, and a successful commit opens MainTabActivity and finishes. Region names and codes come
 * from the city dialog callback, and for dealer roles the chosen sub-enterprise ids arrive as an
 * EventBusListDataBean event.
 */
package com.beldatix.android.base.business.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.personDetail.UnitInfomationModel;
import com.beldatix.android.base.business.personDetail.UnitSelectActivity;
import com.beldatix.android.base.citylist.SelectCityDialog;
import com.beldatix.android.base.service.AccountType;
import com.beldatix.android.base.service.entity.EventBusListDataBean;
import com.beldatix.android.base.service.entity.UnitSelectDataBean;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.garrilia.mvvmcommon.app.XRouter;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 注册单位信息
 */
public class RegisterUnitInfoActivity extends BaseActivity<UnitInfomationModel> implements GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {

    private Activity activity;
    private int UnitState;
    /**
     * Read from the launching intent and handed on unchanged to MainTabActivity in
     * goMainActivityAction.
     */
    private boolean UnitAuth;

    /**
     * Region codes sent with the save request and used as the dialog's preselection; they start at
     * these defaults and fall back to them whenever the dialog returns an empty name for that
     * level.
     */
    private String province = "110000";
    private String city = "110100";
    private String area = "110101";

    /**
     * Region names from the dialog, joined in front of the detail address to build the geocode
     * query text; they stay null until a region is picked, and isNull stops the flow before
     * geocoding while the region prompt is still shown.
     */
    private String codingProvince, codingCity, codingArea;
    /**
     * Written by onGeocodeSearched just before doCompleteUnitInfoInformation reads them into the
     * save request.
     */
    private double latitude, longitude;
    ImageView firstStepIv, secondStepIv, thirdStepIv;
    TextView firstStepTv, secondStepTv, thirdStepTv;
    EditText etUnitName, etFixationPhone, etDetailAddress;
    TextView tvSelectAddress, tvSelectSubEnterprise;
    Button btnRegister;
    View subEnterpriseView;
    LinearLayout subEnterpriseLl;


    /**
     * Allows one automatic geocode retry per button click; onClick resets it to false and
     * onGeocodeSearched sets it after the first failure.
     */
    private boolean isLoadAgain;
    /**
     * Role id from shared preferences, -1 when absent; it decides whether the sub-enterprise row
     * is shown and whether it is required.
     */
    private int roleType;
    private List<UnitSelectDataBean> unitList;
    /**
     * Comma-joined ids of the selected units sent as ParentArrayStr, e.g. ids 5 and 9 give "5,9";
     * it stays null if no selection event has arrived.
     */
    private String parentArrayStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_unit_info);
        //注册EventBus
        EventBus.getDefault().register(this);
        // Must be read before initView, which uses roleType to decide the sub-enterprise row's
        // visibility.
        roleType = (int) SharePreferenceUtil.get(RegisterUnitInfoActivity.this, "roleId", -1);
        activity = this;
        getIntentCode();
        initView();
    }

    /**
     * @desc 获取跳过连接带值
     */
    private void getIntentCode() {
        Bundle bundle = getIntent().getExtras();
        // The extras must hold a HashMap under this class's simple name with an int UnitState and
        // a boolean UnitAuth; if either key is absent, the unboxing cast throws a
        // NullPointerException.
        HashMap<String, Object> map = (HashMap<String, Object>) bundle.get(RegisterUnitInfoActivity.class.getSimpleName());
        UnitState = (int) map.get("UnitState");
        UnitAuth = (boolean) map.get("UnitAuth");
    }

    /**
     * @desc 初始化View
     */
    private void initView() {
        initTitleBar(R.string.complete_unit_title, defaultLeftClickListener);
        firstStepIv = (ImageView) findViewById(R.id.first_step_iv);
        firstStepTv = (TextView) findViewById(R.id.first_step_tv);
        secondStepIv = (ImageView) findViewById(R.id.second_step_iv);
        secondStepTv = (TextView) findViewById(R.id.second_step_tv);
        thirdStepIv = (ImageView) findViewById(R.id.third_step_iv);
        thirdStepTv = (TextView) findViewById(R.id.third_step_tv);
        etUnitName = (EditText) findViewById(R.id.et_unit_name);
        etFixationPhone = (EditText) findViewById(R.id.et_fixation_phone);
        tvSelectAddress = (TextView) findViewById(R.id.tv_select_address);
        etDetailAddress = (EditText) findViewById(R.id.et_detail_address);
        btnRegister = (Button) findViewById(R.id.btn_register);
        tvSelectSubEnterprise = findViewById(R.id.tv_select_sub_enterprise);
        subEnterpriseView = findViewById(R.id.sub_enterprise_view);
        subEnterpriseLl = findViewById(R.id.sub_enterprise_ll);

        tvSelectAddress.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        tvSelectSubEnterprise.setOnClickListener(this);

        // The step indicator always marks the third step as current on this screen, greying out
        // the first two.
        firstStepIv.setBackgroundResource(R.drawable.role_type_default_icon);
        secondStepIv.setBackgroundResource(R.drawable.role_type_default_icon);
        thirdStepIv.setBackgroundResource(R.drawable.role_type_select_icon);

        firstStepTv.setTextColor(0xFF999999);
        secondStepTv.setTextColor(0xFF999999);
        thirdStepTv.setTextColor(Color.WHITE);

        // Only dealer roles are shown the sub-enterprise selector; for other roles its visibility
        // is left as the layout sets it.
        if (roleType == AccountType.DEALER) {
            subEnterpriseView.setVisibility(View.VISIBLE);
            subEnterpriseLl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * @desc 判断必须输入的项是否为空
     */
    private boolean isNull() {
        // Checks fields in screen order and returns true at the first failure after one toast, so
        // the user sees one message per click; only the phone and detail address are trimmed
        // before the emptiness check.
        String unitName = etUnitName.getText().toString();

        if (StringUtils.isEmpty(unitName)) {
            showToast("单位名称不能为空");
            return true;
        }

        String fixationPhone = etFixationPhone.getText().toString().trim();
        if (StringUtils.isEmpty(fixationPhone)) {
            showToast("固定电话不能为空");
            return true;
        }

        // The region counts as unset while the text view still shows its prompt text, which
        // setCity replaces with the chosen names.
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
        if (roleType == AccountType.DEALER) {
            String sub = tvSelectSubEnterprise.getText().toString();

            // For dealers the selector text changes from its prompt only in getUnitInformation, so
            // at least one unit must have been selected.
            if ("请选择(可多选)".equals(sub)) {
                showToast("所属企业不能为空");
                return true;
            }
        }
        return false;

    }

    /**
     * @desc 获取详细地址的经纬度
     */
    private void getAddressCoding() {
        geocodeSearch();
    }

    /**
     * @desc 对输入的地址进行编码
     */
    public void geocodeSearch() {
        showProgress();
        // The query text is the province, city and area names followed by the raw detail address;
        // the same string is passed as both arguments of GeocodeQuery. The progress shown here is
        // dismissed in onGeocodeSearched.
        String coding = codingProvince + codingCity + codingArea + etDetailAddress.getText().toString();
        // A new GeocodeSearch is built on every call, including the automatic retry, with this
        // activity as the listener.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery geocodeQuery = new GeocodeQuery(coding, coding);
        geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    private void doCompleteUnitInfoInformation() {
        showProgress();
        // UnitId comes from shared preferences and defaults to -1; it is sent as a string, while
        // Lat and Long go as doubles.
        int UnitId = (int) SharePreferenceUtil.get(RegisterUnitInfoActivity.this, "UnitId", -1);
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", String.valueOf(UnitId));
        map.put("Address", etDetailAddress.getText().toString());
        map.put("Name", etUnitName.getText().toString());
        map.put("ProvinceCode", province);
        map.put("CityCode", city);
        map.put("RegionCode", area);
        map.put("Lat", latitude);
        map.put("Long", longitude);
        map.put("FixedTelephone", etFixationPhone.getText().toString());
        map.put("ParentArrayStr", parentArrayStr);
        // The mark "saveUnitInformation" routes the reply to the matching branch of
        // jetDataOnUiThread or handleAbnormalOnUiThread.
        Panel.request(myModel(), map, "saveUnitInformation");
    }


    /**
     * Sends only the unit id, and is called only after the save reply reports a true status.
     */
    private void commitAudit() {
        int UnitId = (int) SharePreferenceUtil.get(RegisterUnitInfoActivity.this, "UnitId", -1);
        showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", String.valueOf(UnitId));
        Panel.request(myModel(), map, "commitUnitInformation");
    }

    @Override
    public void jetDataOnUiThread(UnitInfomationModel data, String mark) {
        super.jetDataOnUiThread(data, mark);
        if (mark.equals("saveUnitInformation")) {
            // For either request, rspCode 110 shows the server's description. Otherwise, a true
            // registerCode status advances to the next step, while a false status only dismisses
            // the progress.
            if (data.rspCode == 110) {
                showToast(data.rspDesc);
            } else {
                if (data.registerCode.isStatus()) {
                    showToast("保存成功");
                    commitAudit();

                }
            }
        } else if (mark.equals("commitUnitInformation")) {
            if (data.rspCode == 110) {
                showToast(data.rspDesc);
            } else {
                if (data.registerCode.isStatus()) {
                    showToast("已提交审核");
                    // The main screen is opened before finish, so leaving this screen does not
                    // return to the previous one in the flow.
                    goMainActivityAction();
                    finish();

                }
            }
        }
        dismissProgress();
    }

    @Override
    public void handleAbnormalOnUiThread(String mark, int errorCode, String message) {
        super.handleAbnormalOnUiThread(mark, errorCode, message);
        // Transport or server errors from either request hide the progress and show the given
        // message; nothing is retried.
        if (mark.equals("saveUnitInformation")) {
            dismissProgress();
            showToast(message);
        } else if (mark.equals("commitUnitInformation")) {
            dismissProgress();
            showToast(message);
        }
    }


    private void goMainActivityAction() {
        HashMap<String, Object> map = new HashMap<>();
        // MainTabActivity always receives UnitState 2 together with the UnitAuth value this screen
        // was started with.
        map.put("UnitState", 2);
        map.put("UnitAuth", UnitAuth);
        XRouter.xNext(activity, MainTabActivity.class, map, Integer.MIN_VALUE);
    }

    //设置省市区功能
    private void setCity() {
        // The dialog opens preselected on the current province, city and area codes.
        SelectCityDialog mSelectCityDialog = new SelectCityDialog(RegisterUnitInfoActivity.this, R.style.dialog, 1, province, city, area);
        mSelectCityDialog.setAddresskListener(new SelectCityDialog.OnAddressCListener() {
            @Override
            public void onClick(String s, String c, String a, String[] codes) {

                tvSelectAddress.setText(s + c + a);
                tvSelectAddress.setTextColor(getResources().getColor(R.color.result_text));

                Log.e("sProvince", s + c + a);

                codingProvince = s;
                codingCity = c;
                codingArea = a;

                // Each level falls back to its default code when its name is empty and otherwise
                // takes codes[0], codes[1] or codes[2]; e.g. a pick with a province but empty city
                // and area sets province from codes[0] and leaves city and area at their defaults.
                if ("".equals(s)) {
                    province = "110000";
                } else {
                    province = codes[0];
                }
                if ("".equals(c)) {
                    city = "110100";
                } else {
                    city = codes[1];
                }
                if ("".equals(a)) {
                    area = "110101";
                } else {
                    area = codes[2];
                }
            }
        });
        mSelectCityDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop being delivered once the activity
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBackAction();
    }

    /**
     * @desc 返回功能
     */
    private void goBackAction() {
        finish();
    }

    /**
     * @desc 获取所属子企业的选择
     */
    @Subscribe
    public void getUnitInformation(EventBusListDataBean data) {

        // Each event replaces the previous selection; an empty list leaves the earlier text and
        // ids unchanged.
        unitList = data.getList();
        if (unitList.size() > 0) {
            // 拼接所选单位名称
            StringBuilder sbPersonNames = new StringBuilder();
            for (int i = 0; i < unitList.size(); i++) {
                sbPersonNames.append(unitList.get(i).getName() + ",");
            }
            // Removes the comma appended after the last name; the list is non-empty here, so e.g.
            // "A,B," becomes "A,B".
            sbPersonNames.deleteCharAt(sbPersonNames.length() - 1);


            tvSelectSubEnterprise.setText(sbPersonNames.toString());

            // Cleared before rebuilding so ids from an earlier selection are not carried over.
            parentArrayStr = null;
            for (int i = 0; i < unitList.size(); i++) {
                int id = unitList.get(i).getId();
                if (i == 0) {
                    parentArrayStr = "" + id;

                } else {
                    parentArrayStr = parentArrayStr + "," + id;
                }
            }
        }
    }

    /**
     * @desc 逆地理编码回掉
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * @desc 地址编码
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Dismissed first because every branch below either ends the flow or starts a new request
        // with its own progress.
        dismissProgress();

        // 1000 表示编码成功
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {

                // Only the first match is used for the coordinates.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LatLonPoint latLongPoint = address.getLatLonPoint();
                latitude = latLongPoint.getLatitude();

                longitude = latLongPoint.getLongitude();
                doCompleteUnitInfoInformation();
            } else {
                // A successful search with no matches is not retried; the user must change the
                // address.
                showToast("请输入正确的地址");
            }
        } else {
            // The first failing result code triggers one silent retry with the same query; e.g.
            // two failures in a row give one retry and then this toast, and the next click
            // restores the retry.
            if (!isLoadAgain) {
                isLoadAgain = !isLoadAgain;
                geocodeSearch();
            } else {
                showToast("获取位置信息失败，请重新点击下一步");
            }

        }
    }

    /**
     * 键盘处理
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever field has
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_sub_enterprise) {
            // Opens the unit picker with no parameters; its result comes back through the
            // getUnitInformation event rather than an activity result.
            XRouter.xNext(RegisterUnitInfoActivity.this, UnitSelectActivity.class, null, Integer.MIN_VALUE);
        } else if (id == R.id.tv_select_address) {
            hideKeyBoard();
            setCity();
        } else if (id == R.id.btn_register) {
            // Resets the retry allowance so each click gets its own automatic geocode retry.
            isLoadAgain = false;
            if (!isNull()) {
                getAddressCoding();
            }
        }
    }
}
