/*
 * Shows the parameter list of one device. onCreate reads the device number from the intent, wires
 * up the RecyclerView and its adapter, then requests parameters for that number. The reply comes
 * back through jetDataOnUiThread, which either toasts the server description or replaces the
 * adapter's rows. handleAbnormalOnUiThread toasts the error message, and both callbacks dismiss
 * the progress indicator.
 */
package com.beldatix.android.business.agrimachmonitor.deviceParameter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.entity.DeviceParameterBean;
import com.beldatix.android.business.agrimachmonitor.deviceParameter.adapter.DeviceParameterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备参数页面
 */
public class DeviceParameterActivity extends BaseActivity<DeviceParameterModel> {

    RecyclerView sbcsRecyclerview;

    private String code;
    private DeviceParameterAdapter adapter;
    private List<DeviceParameterBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_parameter);
        // getIntentData must run before getDetail, which sends the code it stores. initView must
        // run before initAdapter, which attaches the adapter to the RecyclerView that initView
        // looks up.
        getIntentData();
        initView();
        initAdapter();
        getDetail();
    }


    private void getIntentData() {
        // The extras hold a HashMap stored under this activity's simple class name, and its
        // deviceNo entry becomes the request code.
        HashMap<String, String> hashMap = (HashMap<String, String>) getIntent().getExtras().get(DeviceParameterActivity.class.getSimpleName());
        code = hashMap.get("deviceNo");
    }


    private void initAdapter() {
        adapter = new DeviceParameterAdapter(R.layout.sbcs_item1, dataList);
        sbcsRecyclerview.setAdapter(adapter);
    }

    private void initView() {
        initTitleBar(R.string.device_parameter_title, defaultLeftClickListener);
        sbcsRecyclerview = (RecyclerView) findViewById(R.id.sbcs_recyclerview);
        sbcsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }


    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Code", code);
        Panel.request(myModel(), params, DeviceParameterService.SVC_DEVICE_GET_PARAMETER);
    }


    @Override
    public void jetDataOnUiThread(DeviceParameterModel model, String transList) {
        super.jetDataOnUiThread(model, transList);
        if (transList.equals(DeviceParameterService.SVC_DEVICE_GET_PARAMETER)) {
            // A response code of 110 keeps the current rows and only shows the description; any
            // other code replaces the list.
            if (myModel().rspCode == 110) {
                showToast(myModel().rspDesc);
            } else {
                dataList = myModel().deviceParameterBeanList;
                adapter.setNewData(dataList);
            }
        }
        // Runs for every transaction name.
        dismissProgress();
    }

    @Override
    public void handleAbnormalOnUiThread(String transList, int code, String msg) {
        super.handleAbnormalOnUiThread(transList, code, msg);
        if (transList.equals(DeviceParameterService.SVC_DEVICE_GET_PARAMETER)) {
            showToast(msg);
        }
        dismissProgress();
    }

}
