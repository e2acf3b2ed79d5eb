/*
 * Edits the current unit's profile. On start it loads the unit from the server and fills the form.
 * The user edits the name, phone, region and address; dealer accounts also pick parent enterprises
 * in UnitSelectActivity, which come back over EventBus. On commit the chain runs in this order:
 * forward-geocode the typed address, save the fields with the coordinates, then submit for audit.
 * Each server reply arrives in jetDataOnUiThread or handleAbnormalOnUiThread keyed by its request
 * name. The commit button stays unclickable while the chain runs and is re-enabled on every
 * failure branch; a non-zero unitState locks the form.
 */
package com.beldatix.android.base.business.personDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.citylist.SelectCityDialog;
import com.beldatix.android.base.service.AccountType;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.service.entity.EventBusListDataBean;
import com.beldatix.android.base.service.entity.GeographyCodingDataBean;
import com.beldatix.android.base.service.entity.GetUnitInformationDataBean;
import com.beldatix.android.base.service.entity.UnitSelectDataBean;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.garrilia.mvvmcommon.app.XRouter;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the listener for the forward geocode started in geocodeSearch; reverse lookups in
 * getLocation use their own anonymous listener instead.
 */
public class UnitInformationActivity extends BaseActivity<UnitInfomationModel> implements GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {
    LinearLayout phoneLl, detailRegionLl, companyNameLl, detailAddressLl;
    EditText etUnitName, etFixationPhone, etDetailAddress;
    TextView tvSelectAddress, tvSelectUnit, etLocation;
    LinearLayout llSelectUnit;
    View viewSelect;
    Button btCommit;
    private Activity activity;
    /**
     * Taken from the loaded unit in fillData and sent as "Id" with both the save and the audit
     * request.
     */
    private String unitId;
    /**
     * Comma-joined ids of the chosen parent enterprises, for example "3,7"; it stays null until a
     * selection event arrives, so non-dealers save it as null.
     */
    private String parentArrayStr;
    /**
     * Returned to the caller as the "companyName" extra in goBackAction.
     */
    private String companyName;

    private GeographyCodingDataBean geographyCodingDataBean;
    private GetUnitInformationDataBean entity;
    private List<UnitSelectDataBean> unitList;
    /**
     * Region codes sent with the save. These defaults are used until fillData or the city dialog
     * replaces them.
     */
    private String province = "110000";
    private String city = "110100";
    private String area = "110101";

    /**
     * Filled by onGeocodeSearched just before completeUnitInformation sends them.
     */
    private double latitude;// 纬度
    private double longitude;// 经度
    /**
     * Region names, not codes. They are prefixed to the detail address for forward geocoding and
     * are set either by the city dialog or by the reverse lookup in getLocation.
     */
    private String codingProvince;
    private String codingCity;
    private String codingArea;
    private String codingDetailAddress;
    private int roleType;
    /**
     * Zero leaves the form editable; setButton locks it for 1, 2 and 3.
     */
    private int unitState = STATUS_0;
    private static final int STATUS_2 = 2;
    private static final int STATUS_0 = 0;
    private static final int STATUS_1 = 1;
    private static final int STATUS_3 = 3;
    /**
     * Flips to true on the first failed forward geocode and nothing resets it, so only that first
     * failure triggers a retry.
     */
    private boolean isLoadAgain;
    private boolean needBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_information);
        // Must be registered before UnitSelectActivity posts its selection; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // Read before initView because initView hides the enterprise row for non-dealer roles.
        roleType = (Integer) SharePreferenceUtil.get(this, "roleId", -1);
        activity = this;
        // Runs before initView because setButton, called at the end of initView, reads unitState.
        getIntentData();
        initView();
        getData();
    }

    /**
     * Expects a HashMap stored under this class's simple name, holding "UnitState" and "needBack".
     * Any missing piece throws, and the exception is swallowed, so whatever was not yet read keeps
     * its default: unitState 0 and needBack false.
     */
    private void getIntentData() {
        try {
            Bundle bundle = getIntent().getExtras();
            HashMap<String, Object> map = (HashMap<String, Object>) bundle.get(UnitInformationActivity.class.getSimpleName());
            unitState = ((int) map.get("UnitState"));
            needBack = ((boolean) map.get("needBack"));
        } catch (Exception e) {
        }
    }

    /**
     * States 1, 2 and 3 disable the text fields and both pickers and grey the rows; only the
     * button text differs, and state 2 also recolors the button. State 0 or any other value leaves
     * the form unchanged.
     */
    private void setButton() {
        switch (unitState) {
            case STATUS_0:
                break;
            case STATUS_1:
                btCommit.setText("审核已通过");
                btCommit.setClickable(false);
                etUnitName.setEnabled(false);
                etFixationPhone.setEnabled(false);
                etDetailAddress.setEnabled(false);
                tvSelectAddress.setClickable(false);
                tvSelectUnit.setClickable(false);
                companyNameLl.setBackgroundColor(0xfff8f8f8);
                phoneLl.setBackgroundColor(0xfff8f8f8);
                detailRegionLl.setBackgroundColor(0xfff8f8f8);
                detailAddressLl.setBackgroundColor(0xfff8f8f8);
                llSelectUnit.setBackgroundColor(0xfff8f8f8);
                break;
            case STATUS_2:
                btCommit.setText("审核中");
                btCommit.setClickable(false);
                btCommit.setBackgroundColor(0xffecc400);
                etUnitName.setEnabled(false);
                etFixationPhone.setEnabled(false);
                etDetailAddress.setEnabled(false);
                tvSelectAddress.setClickable(false);
                tvSelectUnit.setClickable(false);
                companyNameLl.setBackgroundColor(0xfff8f8f8);
                phoneLl.setBackgroundColor(0xfff8f8f8);
                detailRegionLl.setBackgroundColor(0xfff8f8f8);
                detailAddressLl.setBackgroundColor(0xfff8f8f8);
                llSelectUnit.setBackgroundColor(0xfff8f8f8);

                break;
            case STATUS_3:
                btCommit.setText("已锁定");
                btCommit.setClickable(false);
                etUnitName.setEnabled(false);
                etFixationPhone.setEnabled(false);
                etDetailAddress.setEnabled(false);
                tvSelectAddress.setClickable(false);
                tvSelectUnit.setClickable(false);
                companyNameLl.setBackgroundColor(0xfff8f8f8);
                phoneLl.setBackgroundColor(0xfff8f8f8);
                detailRegionLl.setBackgroundColor(0xfff8f8f8);
                detailAddressLl.setBackgroundColor(0xfff8f8f8);
                llSelectUnit.setBackgroundColor(0xfff8f8f8);
                break;
        }
    }

    private void initView() {
        initTitleBar(getString(R.string.person_information_title), defaultLeftClickListener);
        etFixationPhone = findViewById(R.id.et_fixation_phone);
        tvSelectUnit = findViewById(R.id.tv_select_unit);
        tvSelectAddress = findViewById(R.id.tv_select_address);
        etDetailAddress = findViewById(R.id.et_detail_address);
        etLocation = findViewById(R.id.et_location);
        btCommit = findViewById(R.id.bt_commit);
        etUnitName = findViewById(R.id.et_unit_name);
        llSelectUnit = findViewById(R.id.ll_select_unit);
        viewSelect = findViewById(R.id.view_select);
        companyNameLl = findViewById(R.id.company_name_ll);
        phoneLl = findViewById(R.id.phone_ll);
        detailRegionLl = findViewById(R.id.detail_region_ll);
        detailAddressLl = findViewById(R.id.detail_address_ll);
        tvSelectUnit.setOnClickListener(this);
        tvSelectAddress.setOnClickListener(this);
        btCommit.setOnClickListener(this);
        // Hides the dealer-only enterprise picker; isNull also skips the enterprise check for
        // these roles.
        if (roleType != AccountType.DEALER) {
            llSelectUnit.setVisibility(View.GONE);
            viewSelect.setVisibility(View.GONE);
        }
        // Must follow setOnClickListener, because setting a listener makes the button clickable
        // again and would undo the lock applied here.
        setButton();
    }


    /**
     * 获取地址编码
     */
    private void getAddressCoding() {
        geocodeSearch();
    }

    public void geocodeSearch() {
        showProgress();
        // The geocoder gets region names plus the typed detail, so the result depends on
        // codingProvince, codingCity and codingArea having been set by the dialog or by the
        // reverse lookup.
        String address = codingProvince + codingCity + codingArea + etDetailAddress.getText().toString();
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(address, address);
        geocodeSearch.getFromLocationNameAsyn(query);
    }


    /**
     * 非空校验
     */
    private boolean isNull() {
        // Returns true when validation fails, after showing a toast, so callers proceed only on
        // false.
        String unitName = etUnitName.getText().toString();
        if (StringUtils.isEmpty(unitName)) {
            showToast("单位名称不能为空");
            return true;
        }
        if (roleType != AccountType.DEALER) {
            return false;
        }
        // The label still showing its placeholder text means no enterprise was chosen, either from
        // the loaded data or from a selection event.
        if (tvSelectUnit.getText().toString().equals("请选择(可多选)")) {
            showToast("所属企业不能为空");
            return true;
        }
        return false;
    }

    /**
     * Second request of the commit chain; it is sent only after saveUnitInformation reports
     * success.
     */
    private void commitAudit() {
        showProgress();
        Map<String, Object> requestInfo = new HashMap<>();
        requestInfo.put("Id", unitId);
        Panel.request(myModel(), requestInfo, "commitUnitInformation");
    }

    /**
     * Called only from onGeocodeSearched, once latitude and longitude hold the geocoded point.
     */
    private void completeUnitInformation() {
        showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("Id", unitId);
        params.put("Address", etDetailAddress.getText().toString());
        params.put("Name", etUnitName.getText().toString());
        params.put("ProvinceCode", province);
        params.put("CityCode", city);
        params.put("RegionCode", area);
        params.put("Lat", latitude);
        params.put("Long", longitude);
        params.put("FixedTelephone", etFixationPhone.getText().toString());
        params.put("ParentArrayStr", parentArrayStr);
        Panel.request(myModel(), params, "saveUnitInformation");
    }

    /**
     * Empty server fields leave the current text and defaults in place.
     */
    private void fillData() {
        if (!StringUtils.isEmpty(entity.getName())) {
            etUnitName.setText(entity.getName());
        }
        if (!StringUtils.isEmpty(entity.getFixedTelephone())) {
            etFixationPhone.setText(entity.getFixedTelephone());
        }
        if (!StringUtils.isEmpty(entity.getAddress())) {
            etDetailAddress.setText(entity.getAddress());
        }
        if (!StringUtils.isEmpty(entity.getId())) {
            unitId = entity.getId();
        }
        if (!StringUtils.isEmpty(entity.getName())) {
            companyName = entity.getName();
        }
        // A non-empty province code gates all three codes; city and area are copied without their
        // own check.
        if (!StringUtils.isEmpty(entity.getProvinceCode())) {
            province = entity.getProvinceCode();
            city = entity.getCityCode();
            area = entity.getRegionCode();
        }
        List<GetUnitInformationDataBean.ParentUnitListBean> unitListBeans = entity.getParentUnitList();
        if (unitListBeans != null && unitListBeans.size() > 0) {
            StringBuilder unitName = new StringBuilder();
            for (int i = 0; i < unitListBeans.size(); i++) {
                unitName.append(unitListBeans.get(i).getUnitName() + ",");
            }
            // Drops the trailing comma, turning "A,B," into "A,B".
            unitName.deleteCharAt(unitName.length() - 1);
            tvSelectUnit.setText(unitName.toString());
        }
        // Rebuilds the region label and names from the stored coordinates; true allows one retry
        // if the lookup fails.
        getLocation(entity.getLat(), entity.getLong(), true);
    }

    /**
     * 选择城市
     */
    private void setCity() {//***选择省市区
        SelectCityDialog mSelectCityDialog = new SelectCityDialog(this, R.style.dialog, 1, province, city, area);
        mSelectCityDialog.setAddresskListener(new SelectCityDialog.OnAddressCListener() {
            @Override
            public void onClick(String sProvince, String sCity, String sArea, String[] s) {
                tvSelectAddress.setText(sProvince + sCity + sArea);
                Log.e("sProvince", sProvince + sCity + sArea);
                codingProvince = sProvince;
                codingCity = sCity;
                codingArea = sArea;
                if ("".equals(sProvince)) {
                    province = "110000";
                } else {
                    province = s[0];
                }
                if ("".equals(sCity)) {
                    city = "110100";
                } else {
                    city = s[1];
                }
                if ("".equals(sArea)) {
                    area = "110101";
                } else {
                    area = s[2];
                }
            }
        });
        mSelectCityDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the list posted by UnitSelectActivity. An empty list leaves the previous label and
     * ids untouched. Otherwise names become the label and ids are comma-joined, so beans with ids
     * 3 and 7 give "3,7".
     */
    @Subscribe
    public void getUnitInformation(EventBusListDataBean event) {
        unitList = event.getList();
        if (unitList.size() > 0) {
            StringBuilder unitName = new StringBuilder();
            for (int i = 0; i < unitList.size(); i++) {
                unitName.append(unitList.get(i).getName() + ",");
            }
            unitName.deleteCharAt(unitName.length() - 1);
            tvSelectUnit.setText(unitName.toString());
            // Reset before rebuilding so ids from an earlier selection are not carried over.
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


    public void getData() {
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", ContextInfo.UnitId);
        Panel.request(myModel(), params, "getUnitInfo");
    }

    @Override
    public void jetDataOnUiThread(UnitInfomationModel model, String func) {
        super.jetDataOnUiThread(model, func);
        // Dispatches on the request name passed to Panel.request.
        if (func.equals("getUnitInfo")) {
            entity = model.getUnitInformationDataBean;
            fillData();
        } else if (func.equals("saveUnitInformation")) {
            // Set on every save reply, so going back returns the typed name even if saving failed.
            companyName = etUnitName.getText().toString();
            // On success it chains straight into the audit request, and the button stays
            // unclickable until that reply arrives.
            if (model.registerCode.isStatus()) {
                showToast("保存成功");
                commitAudit();
            } else {
                btCommit.setClickable(true);
            }
        } else if (func.equals("commitUnitInformation")) {
            // Code 110 is handled as a rejection: the button is re-enabled and the server's
            // description is shown.
            if (model.rspCode == 110) {
                btCommit.setClickable(true);
                showToast(model.rspDesc);
            } else {
                if (model.registerCode.isStatus()) {
                    // A successful audit submission closes the screen and passes the result back.
                    goBackAction();
                } else {
                    btCommit.setClickable(true);
                }
            }
        }
        dismissProgress();
    }

    @Override
    public void handleAbnormalOnUiThread(String func, int code, String error) {
        super.handleAbnormalOnUiThread(func, code, error);
        if (func.equals("getUnitInfo")) {
            dismissProgress();
            showToast(error);
        } else if (func.equals("saveUnitInformation")) {
            btCommit.setClickable(true);
            dismissProgress();
            showToast(error);
        } else if (func.equals("commitUnitInformation")) {
            btCommit.setClickable(true);
            dismissProgress();
            showToast(error);
        }
    }

    @Override
    public void onBackPressed() {
        goBackAction();
    }

    /**
     * Sets RESULT_OK with the name only when the intent asked for it through needBack; otherwise
     * it just finishes.
     */
    private void goBackAction() {
        if (needBack) {
            Intent intent = new Intent();
            intent.putExtra("companyName", companyName);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    //根据经纬度获取位置信息
    private void getLocation(double lat, double lng, boolean isCanReload) {
        GeocodeSearch geoCoderSearch = new GeocodeSearch(this);
        geoCoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (i == 1000) {
                    try {
                        codingProvince = regeocodeResult.getRegeocodeAddress().getProvince();
                        codingCity = regeocodeResult.getRegeocodeAddress().getCity();
                        codingArea = regeocodeResult.getRegeocodeAddress().getDistrict();
                        tvSelectAddress.setText(regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (isCanReload) {
                        getLocation(lat, lng, false);
                    }
                }

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {


            }
        });
        LatLonPoint lp = new LatLonPoint(lat, lng);
        // Search radius of 100 around the point, using the AMap coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(lp, 100, GeocodeSearch.AMAP);
        geoCoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_unit) {
            // The selection returns through the EventBus subscriber getUnitInformation, not
            // through an activity result.
            XRouter.xNext(this, UnitSelectActivity.class, null, Integer.MIN_VALUE);
        } else if (id == R.id.tv_select_address) {
            setCity();
        } else if (id == R.id.bt_commit) {
            // The button is disabled before the asynchronous chain starts so repeated taps cannot
            // send duplicate saves.
            if (!isNull()) {
                btCommit.setClickable(false);
                getAddressCoding();
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
        dismissProgress();
        if (code == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);//这里实际情况可以对地址对象做一个非空判断
                LatLonPoint latLongPoint = address.getLatLonPoint();//拿到经纬度
                latitude = latLongPoint.getLatitude();
                longitude = latLongPoint.getLongitude();
                completeUnitInformation();
            } else {
                btCommit.setClickable(true);
                showToast("请输入正确的地址");
            }
        } else {
            // Retries the whole geocode once; a second failure re-enables the button and asks the
            // user to tap again.
            if (!isLoadAgain) {
                isLoadAgain = !isLoadAgain;
                geocodeSearch();
            } else {
                btCommit.setClickable(true);
                showToast("获取位置信息失败，请重新点击下一步");
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
}
