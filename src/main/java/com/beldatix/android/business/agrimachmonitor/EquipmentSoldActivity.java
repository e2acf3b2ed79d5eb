/*
 * Shows the detail page for one monitored machine. It reads the device number, name, coordinates
 * and a delete flag from the launch extras, builds the views, starts a single AMap location fix
 * and requests the device record from the server. The reply reaches jetDataOnUiThread keyed by a
 * signature string. On success the record fills the views, replaces lat/lng and triggers reverse
 * geocoding of that position into the address line. The one-shot fix stores the user's own
 * position in curLat/curLng, which the navigation and map-choice handlers need before they can
 * route from it.
 */
package com.beldatix.android.business.agrimachmonitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.util.GlideUtils;
import com.beldatix.android.base.widget.AlertDialogBottom;
import com.beldatix.android.base.widget.CommonDialog;
import com.beldatix.android.business.agrimachmonitor.WorkingArea.WorkingAreaActivity;
import com.beldatix.android.business.agrimachmonitor.deviceParameter.DeviceParameterActivity;
import com.beldatix.android.business.agrimachmonitor.entity.NewEquipmentSoldEntity;
import com.beldatix.android.business.agrimachmonitor.historydata.SingleHistoryActivity;
import com.beldatix.android.business.agrimachmonitor.homeworkTrajectory.HWTrajectoryActivity;
import com.beldatix.android.business.agrimachmonitor.machineryState.MachineStateActivity;
import com.beldatix.android.business.agrimachmonitor.navigation.NavigationActivity;
import com.beldatix.android.business.agrimachmonitor.utils.MapHelper;
import com.beldatix.android.pdf.ShowPdfActivity;
import com.beldatix.android.pdf.showpdf.PdfActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.garrilia.mvvmcommon.app.XRouter;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.io.File;
import java.util.HashMap;

/**************************************************
 * className: EquipmentSoldActivity.java
 *
 * @describe:农机监管设备详情
 **************************************************/
@Route(path = "/com/open_sold_device_detail")
public class EquipmentSoldActivity extends BaseActivity<EquipmentSoldModel> implements View.OnClickListener, AMapLocationListener {

    private TextView tljname, addressTv, userNameTv, deviceTv;
    private ImageView enterpriseImageview, navi_ib;
    private TextView mTotalGasTv;
    /**
     * Taken from the "deviceNo" extra, then sent as the lookup key "code" in the detail request
     * and passed to every sub-screen opened from onClick.
     */
    @Autowired
    String deviceNo;
    /**
     * Set only when the spare-parts click runs: the directory under external storage where an
     * already downloaded parts PDF is looked for.
     */
    String destFiledir;
    private TextView area;
    private TextView workRTime;
    private TextView newestTiem;

    private View view_need_offset;

    private NewEquipmentSoldEntity equipmentSoldEntity;

    String pdfUrl = "http://epc1.example:8089/atlas/32109853_CN.pdf";

    /**
     * These start as the launch extras, then fillData overwrites them with the server record's
     * position, which is the destination for reverse geocoding and navigation.
     */
    @Autowired
    double lat, lng;

    /**
     * A second destination pair for the Baidu map choice; both being 0 counts as absent, and
     * lat/lng is used instead.
     */
    @Autowired
    double baiduLat, baiduLng;

    private Activity activity;

    /**
     * The user's own position from the one-shot fix; it stays 0,0 until a fix with error code 0
     * arrives, and 0,0 is read as "no position yet" by the navigation click.
     */
    private double curLat = 0, curLng = 0;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    @Autowired
    String name;

    @Autowired
    int hasDeleteMachBtn;

    private TextView deleteMachTv;

    /**
     * Filled from the "name" extra in getIntentMessage and shown as the title text; the separate
     * name field is not set there.
     */
    private String deviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipmentsold);

        // Extras must be read first: initView puts deviceName into the title view and initData
        // sends deviceNo.
        getIntentMessage();

        activity = this;

        initView();
        // The fix is started before the detail request, so it can arrive while that call is still
        // in flight.
        initLocation();
        initData();
    }

    private void initData() {
        // The progress shown here is hidden again in jetDataOnUiThread or
        // handleAbnormalOnUiThread.
        showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", deviceNo);
        // The reply comes back to jetDataOnUiThread with the same signature constant, after
        // EquipmentSoldModel.doPacks has copied code, description and payload into the model.
        Panel.request(myModel(), map, EquipmentSoldService.GET_EQUIPMENTSOLD_ARGUMENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void jetDataOnUiThread(EquipmentSoldModel model, String signature) {
        super.jetDataOnUiThread(model, signature);

        // Each branch matches one signature constant; rspCode 110 is treated as a server-side
        // error whose description is shown, and any other code as success.
        if (signature.equals(EquipmentSoldService.GET_EQUIPMENTSOLD_ARGUMENT)) {
            dismissProgress();
            if (myModel().rspCode == 110) {
                showToast(myModel().rspDesc);
            } else {
                equipmentSoldEntity = model.equipmentSoldEntitie;
                // fillData must run before getLocation, because it replaces lat/lng with the
                // record's position that the geocode query uses.
                fillData();
                getLocation(true);
            }
        } else if (signature.equals(EquipmentSoldService.DELETEUSERPRODUCT)) {
            // The delete branch checks no rspCode; it returns RESULT_OK to the caller and closes
            // the screen.
            ToastUtils.show(this, "删除成功");
            setResult(RESULT_OK);
            finish();
        } else if (signature.equals(EquipmentSoldService.REMOTE_UPGRADE)) {
            dismissProgress();
            if (myModel().rspCode == 110) {
                showToast(myModel().rspDesc);
            } else {
                // Only a true result produces a message; a false result ends silently after the
                // progress is hidden.
                boolean result = model.remoteUpgradeEntity.getResult();
                if (result) {
                    ToastUtils.show(this, "远程升级成功");
                }
            }
        }
    }

    /**
     * A null user name or state leaves the previous text in place, while the coordinates are
     * copied unconditionally and the picture URL is handed to GlideUtils.
     */
    private void fillData() {
        if (equipmentSoldEntity.getUserName() != null)
            userNameTv.setText("机手：" + equipmentSoldEntity.getUserName().toString());
        if (equipmentSoldEntity.getProductState() != null)
            deviceTv.setText("当前状态：" + equipmentSoldEntity.getProductState());
        lat = equipmentSoldEntity.getLatitude();
        lng = equipmentSoldEntity.getLongitude();

        GlideUtils.loadImage(EquipmentSoldActivity.this, equipmentSoldEntity.getPicUrl(), enterpriseImageview);
    }


    @Override
    public void handleAbnormalOnUiThread(String signature, int code, String message) {
        // Failures for any signature end here, so the progress from either request is hidden and
        // the message is shown.
        super.handleAbnormalOnUiThread(signature, code, message);
        dismissProgress();
        showToast(message);
    }

    private void getIntentMessage() {
        // Reads the same keys the injector uses; Bundle.getDouble returns 0.0 for a missing
        // coordinate, and the missing delete flag defaults to 0.
        Bundle bundle = this.getIntent().getExtras();
        deviceNo = bundle.getString("deviceNo");
        deviceName = bundle.getString("name");
        lat = bundle.getDouble("lat");
        lng = bundle.getDouble("lng");
        baiduLat = bundle.getDouble("baiduLat");
        baiduLng = bundle.getDouble("baiduLng");
        hasDeleteMachBtn = bundle.getInt("hasDeleteMachBtn", 0);
    }


    private void initView() {
        initTitleBar("设备详情", defaultLeftClickListener);
        tljname = (TextView) findViewById(R.id.enterprise_tractors_name);
        tljname.setText(deviceName);
        addressTv = (TextView) findViewById(R.id.enterprise_address);
        userNameTv = (TextView) findViewById(R.id.enterprise_name);
        deviceTv = (TextView) findViewById(R.id.enterprise_device_state);
        view_need_offset = findViewById(R.id.view_need_offset);

        enterpriseImageview = (ImageView) findViewById(R.id.enterprise_imageview);
        navi_ib = (ImageView) findViewById(R.id.navi_ib);
        // Only the navigation icon gets this activity as its listener here; the other ids handled
        // in onClick need their listeners set elsewhere.
        navi_ib.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch accepts either of two view ids, an outer layout or its inner button, for the
        // same action; the non-short-circuit | gives the same truth value as ||.
        if (v.getId() == R.id.layout_enterprise_ImageButton1 | v.getId() == R.id.enterprise_ImageButton1) {
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("code", deviceNo);
            XRouter.xNext(this, HWTrajectoryActivity.class, mHashMap, Integer.MIN_VALUE);
        } else if (v.getId() == R.id.layout_enterprise_ImageButton2 | v.getId() == R.id.enterprise_ImageButton2) {
            showToast("待开发");
        } else if (v.getId() == R.id.layout_enterprise_ImageButton3 | v.getId() == R.id.enterprise_ImageButton3) {
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("deviceNo", deviceNo);
            XRouter.xNext(this, SingleHistoryActivity.class, mHashMap, Integer.MIN_VALUE);
        } else if (v.getId() == R.id.layout_enterprise_ImageButton4 | v.getId() == R.id.enterprise_ImageButton4) {
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("deviceNo", deviceNo);
            XRouter.xNext(this, WorkingAreaActivity.class, mHashMap, Integer.MIN_VALUE);
        } else if (v.getId() == R.id.layout_enterprise_ImageButton5 | v.getId() == R.id.enterprise_ImageButton5) {
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("deviceNo", deviceNo);
            XRouter.xNext(this, DeviceParameterActivity.class, mHashMap, Integer.MIN_VALUE);
        } else if (v.getId() == R.id.layout_enterprise_ImageButton6 | v.getId() == R.id.enterprise_ImageButton6) {
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("deviceNo", deviceNo);
            XRouter.xNext(this, MachineStateActivity.class, mHashMap, Integer.MIN_VALUE);
        } else if (v.getId() == R.id.remote_upgrade | v.getId() == R.id.enterprise_ImageButton7) {
            showToast("待开发");
        } else if (v.getId() == R.id.layout_enterprise_ImageButton7 | v.getId() == R.id.navi_ib) {
            // Navigation needs the user's own fix, so 0,0 stops it with a prompt to relocate; note
            // the Baidu values are then sent under the lowercase keys "baidulat" and "baidulng".
            if (curLat == 0 && curLng == 0) {
                showToast("获取当前位置失败，请重新定位");
                return;
            }
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("lat", lat);
            mHashMap.put("lng", lng);
            mHashMap.put("baidulat", baiduLat);
            mHashMap.put("baidulng", baiduLng);
            XRouter.xNext(this, NavigationActivity.class, mHashMap, Integer.MIN_VALUE);
        } else if (v.getId() == R.id.spare_parts | v.getId() == R.id.enterprise_ImageButton8) {
            // Example: device "A1" looks for the file "A1spare.pdf" in the temp folder under
            // external storage; if it exists PdfActivity opens it directly, otherwise
            // ShowPdfActivity is opened with the device number.
            destFiledir = Environment.getExternalStorageDirectory() + "/temp";
            String destFileName = deviceNo + "spare.pdf";
            File f = new File(destFiledir, destFileName);
            if (f.exists()) {
                Intent intent = new Intent(this, PdfActivity.class);
                intent.putExtra("deviceNo", deviceNo);
                startActivity(intent);
            } else {
                HashMap<String, Object> mHashMap = new HashMap<>();
                mHashMap.put("deviceNo", deviceNo);
                XRouter.xNext(this, ShowPdfActivity.class, mHashMap, Integer.MIN_VALUE);
            }
        }
    }

    /**
     * Asks for confirmation first; the dialog is dismissed either way, and only a confirm runs
     * upgrade.
     */
    private void remote() {
        new CommonDialog(activity, R.style.dialog, "确定要远程升级吗？", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    upgrade();
                } else {
                    dialog.dismiss();
                }
            }
        }).setTitle("提示").show();
    }

    private void upgrade() {
        showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("EquipmentNum", deviceNo);
        // WorkMode is always sent as "1"; the reply is handled in the REMOTE_UPGRADE branch of
        // jetDataOnUiThread.
        map.put("WorkMode", "1");
        Panel.request(myModel(), map, EquipmentSoldService.REMOTE_UPGRADE);
    }

    /**
     * Bottom sheet for choosing a map app that routes from the user's own position to the device;
     * the cancel row only dismisses it.
     */
    private void showEditProductDialog() {

        LinearLayoutManager m = new LinearLayoutManager(this);
        m.setOrientation(LinearLayoutManager.VERTICAL);
        //选择导航地图对话框
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_devicedetailsold_map_select, null);
        TextView tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);
        RelativeLayout gd_map_rl = layout.findViewById(R.id.gd_map_rl);
        RelativeLayout baidu_map_rl = layout.findViewById(R.id.baidu_map_rl);
        TextView title_tv = layout.findViewById(R.id.title_tv);
        tv_confirm.setText("取消");
        tv_confirm.setTextColor(getResources().getColor(R.color.gray_08));
        title_tv.setVisibility(View.GONE);
        final AlertDialogBottom alertDialogBottom = new AlertDialogBottom(this, layout);
        alertDialogBottom.show();
        RelativeLayout rl_sure = (RelativeLayout) layout.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBottom.dissmiss();
            }
        });

        gd_map_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw own fix and the device's lat/lng, with no coordinate conversion.
                MapHelper.goGDMap(EquipmentSoldActivity.this, curLat, curLng, lat, lng);
                alertDialogBottom.dissmiss();
            }
        });

        baidu_map_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The own position is converted with MapHelper.gcj02_To_Bd09 for the Baidu app;
                // the destination is baiduLat/baiduLng when either is nonzero, otherwise lat/lng.
                double[] latlng = MapHelper.gcj02_To_Bd09(curLat, curLng);
                if (baiduLat == 0 && baiduLng == 0) {
                    MapHelper.goBaiduMap(EquipmentSoldActivity.this, latlng[0], latlng[1], lat, lng);
                } else {
                    MapHelper.goBaiduMap(EquipmentSoldActivity.this, latlng[0], latlng[1], baiduLat, baiduLng);
                }
                alertDialogBottom.dissmiss();
            }
        });
    }

    /**
     * The reply is handled in the DELETEUSERPRODUCT branch, which closes this screen with
     * RESULT_OK.
     */
    private void deleteFarmMachine(String productcode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productcode", productcode);
        Panel.request(myModel(), map, EquipmentSoldService.DELETEUSERPRODUCT);
    }

    /**
     * 逆地址编码
     */
    private void getLocation(boolean reload) {
        // Reverse-geocodes lat/lng asynchronously into the address line; resultCode 1000 is the
        // success code checked below.
        GeocodeSearch geoCoderSearch = new GeocodeSearch(this);
        GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult result,
                                            int resultCode) {
                if (resultCode == 1000) {
                    try {
                        // City, district and township are joined with no separator; any exception
                        // is printed and leaves the address text unchanged.
                        addressTv.setText(result.getRegeocodeAddress().getCity() + result.getRegeocodeAddress().getDistrict() + result.getRegeocodeAddress().getTownship());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (reload) {
                    // The retry passes false, so each getLocation(true) makes at most two queries.
                    getLocation(false);
                }
            }


            @Override
            public void onGeocodeSearched(GeocodeResult arg0, int arg1) {

            }
        };
        geoCoderSearch.setOnGeocodeSearchListener(geocodeSearchListener);
        LatLonPoint lp = new LatLonPoint(lat, lng);
        // Searches within 100 metres of the point, using AMap's own coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(lp, 100f,
                GeocodeSearch.AMAP);
        geoCoderSearch.getFromLocationAsyn(query);
    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        // Configured for one high-accuracy fix, which is delivered to onLocationChanged on this
        // activity.
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);

        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // The client always exists here because onCreate creates it; it is stopped and released
        // before the activity is torn down.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only error code 0 updates the position; a null or failed fix leaves the previous values,
        // 0,0 at first.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                curLat = amapLocation.getLatitude();
                curLng = amapLocation.getLongitude();
            }
        }
    }

}
