/*
 * Shows one maintenance order. It reads the order number from the intent extras and requests the
 * detail once. When the getReportedRepairDetail result arrives, it fills the text fields, the
 * picture and a media grid. RepairModel's repairDetailEntity carries the data from the request to
 * jetDataOnUiThread. Failed requests are left to the base class.
 */
package com.beldatix.android.base.business.Repair;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.Repair.adapter.RepairDetailAdapter;
import com.beldatix.android.base.service.entity.MediaListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RepairDetailAc extends BaseActivity<RepairModel> {
    private Activity activity;
    private ImageView ivMaintenanceRecordsDetail;
    private TextView tvMaintenanceRecordsDetailName;
    private TextView tvMaintenanceRecordsDetailStatus;
    private TextView tvMaintenanceRecordsDetailAbnormal;
    private TextView tvMaintenanceRecordsDetailTime;
    private TextView tvMaintenanceRecordsDetailServiceTime;
    private TextView tvMaintenanceRecordsDetailAddress;
    private TextView tvMaintenanceRecordsDetailMoney;
    private TextView tvMaintenanceRecordsDetailRemarks;
    private TextView tvMaintenanceRecordsDetailCode;
    private RecyclerView recycleView;
    private RepairDetailAdapter repairDetailAdapter;
    /**
     * The grid adapter starts with this empty list; setNewData later swaps in the detail's media
     * list.
     */
    private List<MediaListBean> mediaListBeanList = new ArrayList<>();
    /**
     * Maintenance order number taken from the extras and sent as MaintainOrderNo.
     */
    private String id_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_repair_detail);
        activity = this;
        initView();
        initData();
    }

    private void initData() {
        initTitleBar(getString(R.string.repair_detail), defaultLeftClickListener);
        // Three-column vertical grid for the media items.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        repairDetailAdapter = new RepairDetailAdapter(mediaListBeanList);
        recycleView.setAdapter(repairDetailAdapter);
        recycleView.setLayoutManager(linearLayoutManager);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Expects the extras to hold a string map stored under this class's simple name, with
            // the order number at key id, as RepairAdapter and RepairListAc put it.
            HashMap<String, String> hashMap = (HashMap<String, String>) bundle.get(RepairDetailAc.class.getSimpleName());
            id_2 = hashMap.get("id");
            getRecoedsDetail(id_2);
        }

        repairDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (repairDetailAdapter.getData().get(position).getMediaType().equals("file")) {
                }
            }
        });
    }

    private void getRecoedsDetail(String id) {
        HashMap<String, Object> HashMap = new HashMap<>();
        HashMap.put("MaintainOrderNo", id);
        // This API name must match the one checked in jetDataOnUiThread and in
        // RepairModel.doPacks, or the result is never stored or shown.
        Panel.request(myModel(), HashMap, "getReportedRepairDetail");
    }

    @Override
    public void jetDataOnUiThread(RepairModel model, String fun) {
        super.jetDataOnUiThread(model, fun);
        if (fun.equals("getReportedRepairDetail")) {
            tvMaintenanceRecordsDetailName.setText(model.repairDetailEntity.getName());
            tvMaintenanceRecordsDetailCode.setText(model.repairDetailEntity.getCode());
            tvMaintenanceRecordsDetailTime.setText(model.repairDetailEntity.getCreateDate());
            // A missing distribute date shows a fixed placeholder instead of the text that
            // String.valueOf would produce for null.
            if (model.repairDetailEntity.getDistributeDate() == null) {
                tvMaintenanceRecordsDetailServiceTime.setText("无");
            } else {
                tvMaintenanceRecordsDetailServiceTime.setText(String.valueOf(model.repairDetailEntity.getDistributeDate()));
            }
            // Status 0 gets its own label, while 1 and every other value share a second label.
            switch (model.repairDetailEntity.getStatus()) {
                case 0:
                    tvMaintenanceRecordsDetailStatus.setText("待报修");
                    break;
                case 1:
                    tvMaintenanceRecordsDetailStatus.setText("已报修");
                    break;
                default:
                    tvMaintenanceRecordsDetailStatus.setText("已报修");
            }
            tvMaintenanceRecordsDetailAbnormal.setText(model.repairDetailEntity.getFaultDescribe());
            tvMaintenanceRecordsDetailAddress.setText(model.repairDetailEntity.getLinkAddress());
            // Loads the picture from the server's upload path joined with picUrl. If loading
            // fails, Glide shows the default machine drawable.
            Glide.with(activity)
                    .load("http://203.0.113.10:8055/uploadimg/" + model.repairDetailEntity.getPicUrl())
                    .error(R.drawable.default_machine)
                    .into(ivMaintenanceRecordsDetail);
            // Replaces the grid's data with the detail's media list.
            repairDetailAdapter.setNewData(model.repairDetailEntity.getMediaList());
            tvMaintenanceRecordsDetailRemarks.setText("无");
        }


    }

    @Override
    public void handleAbnormalOnUiThread(String fun, int code, String description) {
        // Adds nothing to the base class handling.
        super.handleAbnormalOnUiThread(fun, code, description);
    }

    /**
     * Must run before initData, which uses recycleView at once and the text views when the result
     * arrives.
     */
    private void initView() {
        ivMaintenanceRecordsDetail = (ImageView) findViewById(R.id.iv_maintenance_records_detail);
        tvMaintenanceRecordsDetailName = (TextView) findViewById(R.id.tv_maintenance_records_detail_name);
        tvMaintenanceRecordsDetailStatus = (TextView) findViewById(R.id.tv_maintenance_records_detail_status);
        tvMaintenanceRecordsDetailAbnormal = (TextView) findViewById(R.id.tv_maintenance_records_detail_abnormal);
        tvMaintenanceRecordsDetailTime = (TextView) findViewById(R.id.tv_maintenance_records_detail_time);
        tvMaintenanceRecordsDetailServiceTime = (TextView) findViewById(R.id.tv_maintenance_records_detail_service_time);
        tvMaintenanceRecordsDetailAddress = (TextView) findViewById(R.id.tv_maintenance_records_detail_address);
        tvMaintenanceRecordsDetailMoney = (TextView) findViewById(R.id.tv_maintenance_records_detail_money);
        tvMaintenanceRecordsDetailRemarks = (TextView) findViewById(R.id.tv_maintenance_records_detail_remarks);
        tvMaintenanceRecordsDetailCode = (TextView) findViewById(R.id.tv_maintenance_records_detail_code);
        recycleView = (RecyclerView) findViewById(R.id.recycle_view);
    }
}
