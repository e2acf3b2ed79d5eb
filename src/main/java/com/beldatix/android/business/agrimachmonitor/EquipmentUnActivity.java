/*
 * Shows one device: its number and coordinates come from the intent extras, the number is sent as
 * a "getEquipmentArgument" request, and the reply fills the state, name, picture and a list on the
 * UI thread. Separately, the coordinates are reverse-geocoded with AMap to show an address.
 * onCreate must read the extras before building the views, because initView hides the location
 * link when both coordinates are zero. Tapping that link hands lat and lng on to
 * AccurateLocationActivity.
 */
package com.beldatix.android.business.agrimachmonitor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.util.GlideUtils;
import com.beldatix.android.business.agrimachmonitor.adapter.EquipmentAdapter;
import com.beldatix.android.business.agrimachmonitor.entity.NewEquipmentEntity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.garrilia.mvvmcommon.app.XRouter;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "open_unsold_device_detail")
public class EquipmentUnActivity extends BaseActivity<EquipmentModel> implements View.OnClickListener{
    /**
     * Device number from the "deviceNo" extra; it is sent as the "Code" parameter, and when it is
     * empty no request is made.
     */
    private String code;
    /**
     * Starts empty and is handed to the adapter, then replaced by the reply's list and passed in
     * again through setNewData.
     */
    private List<NewEquipmentEntity.ListBean> dataList = new ArrayList<>();
    private EquipmentAdapter adapter;
    private RecyclerView mRecyclerView;
    /**
     * The annotated fields are filled only when the generated injector runs; getIntentCode reads
     * the same extras itself into code, lat and lng.
     */
    @Autowired
    String deviceNo;
    @Autowired
    double lat;
    @Autowired
    double lng;
    private TextView equipmentStateTv, nameTv , addressTv, accurate_location_tv;
    private View view_need_offset;
    private ImageView equipmentUnImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_un);
        // Must come first: initView tests lat and lng, and initAdapter needs the RecyclerView that
        // initView looks up.
        getIntentCode();
        initView();
        initAdapter();
        // true allows one retry if the first reverse-geocode fails.
        getLocation(true);
    }

    private void initAdapter(){
        adapter = new EquipmentAdapter(R.layout.sbcs_item1,dataList);
        mRecyclerView.setAdapter(adapter);
    }

    private void initView() {
        initTitleBar("设备详情",defaultLeftClickListener);
        equipmentStateTv = findViewById(R.id.equipment_un_state);
        nameTv = findViewById(R.id.equipment_un_name);
        addressTv = findViewById(R.id.equipment_un_address);
        mRecyclerView = findViewById(R.id.equipment_un_recyclerview);
        accurate_location_tv = findViewById(R.id.accurate_location_tv);
        view_need_offset = findViewById(R.id.view_need_offset);
        equipmentUnImageView = findViewById(R.id.equipment_un_imageView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        accurate_location_tv.setOnClickListener(this);
        // Bundle.getDouble yields 0.0 for a missing key, so both coordinates at zero are treated
        // as having no position, and the link is hidden.
        if(lat==0&&lng==0){
            accurate_location_tv.setVisibility(View.GONE);
        }
    }
    /**
     * Finishes the activity whichever view is passed in.
     */
    public void click(View view) {
        this.finish();
    }




    public void getIntentCode() {
        Bundle bundle = this.getIntent().getExtras();
        code = bundle.getString("deviceNo");
        lat = bundle.getDouble("lat");
        lng = bundle.getDouble("lng");
        // Only a non-empty device number triggers the detail request; otherwise the screen shows
        // just the address lookup.
        if (!StringUtils.isEmpty(this.code)) {
            this.initData();
        }
    }
    private void initData(){
        // Each path out of the request, in jetDataOnUiThread and in handleAbnormalOnUiThread,
        // calls dismissProgress for this method name.
        this.showProgress();
        final HashMap<String,Object> params = new HashMap<>();
        params.put("Code",this.code);
        // The method name passed here is the key that both callbacks compare against.
        Panel.request(myModel(), params, "getEquipmentArgument");
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    public void jetDataOnUiThread(EquipmentModel model, String method) {
        super.jetDataOnUiThread(model, method);
        if (method.equals("getEquipmentArgument")) {
            this.dismissProgress();
            // A rspCode of 110 is shown as a toast of rspDesc, and the views are left as they are.
            if (((EquipmentModel) this.myModel()).rspCode == 110) {
                this.showToast(((EquipmentModel) this.myModel()).rspDesc);
            } else {
                // A null entity leaves every view and the list unchanged.
                if (model.equipmentEntitys!=null){
                    dataList = model.equipmentEntitys.getList();
                    equipmentStateTv.setText(model.equipmentEntitys.getProductState());
                    // For example, version "X1" and type "Tractor" show as "X1-Tractor".
                    nameTv.setText(model.equipmentEntitys.getProductVersion() + "-" +model.equipmentEntitys.getProductTypeDesc());
                    GlideUtils.loadImage(this, model.equipmentEntitys.getPicUrl(), equipmentUnImageView);
                    adapter.setNewData(dataList);
                }
            }
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        if (method.equals("getEquipmentArgument")) {
            this.dismissProgress();
            this.showToast(errorMessage);
        }
    }
    /**
     * isReload is true on the first call and false on the retry, so one screen sends at most two
     * queries.
     */
    private void getLocation(boolean isReload) {
        GeocodeSearch geoCoderSearch = new GeocodeSearch(this);
        geoCoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only rCode 1000 fills the address; any other code retries once, and after that
                // the address stays blank.
                if (rCode == 1000) {
                    try {
                        // City, district and township are joined with no separator; an exception
                        // here, for example from a null address, is only printed.
                        addressTv.setText(result.getRegeocodeAddress().getCity() + result.getRegeocodeAddress().getDistrict() + result.getRegeocodeAddress().getTownship());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (isReload) {
                        getLocation(false);
                    }
                }
            }
        });
        // 经纬度逆地理编码查询
        LatLonPoint lp = new LatLonPoint(lat, lng);
        // The search covers 100 metres around the point, and the point is read as AMap
        // coordinates.
        RegeocodeQuery reGoecodeQuery = new RegeocodeQuery(lp, 100, GeocodeSearch.AMAP);
        geoCoderSearch.getFromLocationAsyn(reGoecodeQuery);
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.accurate_location_tv) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("lat", lat);
            map.put("lng", lng);
            // Sends lat and lng as a map to AccurateLocationActivity through XRouter.xNext.
            XRouter.xNext(this, AccurateLocationActivity.class, map, Integer.MIN_VALUE);
        }
    }
}
