/*
 * Shows one maintenance record and is opened through the route "open_maintenance_info_list".
 * onCreate binds the views in init, then initView sets the title, reads the record id from the
 * intent and requests the details through Panel with the MaintenanceModel. The reply arrives in
 * jetDataOnUiThread under GETMAINTAINHISTORYDETAIL. There the info section is shown or hidden by
 * the state flag, the picture is loaded with Glide, and the text fields are filled, with "无"
 * standing in for an empty user or project name.
 */
package com.beldatix.android.business.agrimachmonitor.maintenance;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import java.util.HashMap;

@Route(path = "open_maintenance_info_list")
public class MaintainDetailsActivity extends BaseActivity<MaintenanceModel> {

    private ImageView ivMaintainDetailHead;
    private TextView tvMaintainDetailName;
    private TextView tvMaintainDetailTitle;
    private TextView tvMaintainDetailPerson;
    private TextView tvMaintainDetailHappenTime;
    private TextView tvMaintainDetailHandlerTime;
    private LinearLayout llMaintainDetailInfo;

    private TextView tvMaintainDetailContent;
    private Activity activity;

    private int Id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_details);
        activity = this;
        // init must run before initView, because initView starts the request whose reply writes
        // into the views bound here.
        init();
        initView();
    }

    private void init() {
        ivMaintainDetailHead = (ImageView) findViewById(R.id.iv_maintain_detail_head);

        tvMaintainDetailName = (TextView) findViewById(R.id.tv_maintain_detail_name);
        tvMaintainDetailTitle = (TextView) findViewById(R.id.tv_maintain_detail_title);

        tvMaintainDetailPerson = (TextView) findViewById(R.id.tv_maintain_detail_person);
        tvMaintainDetailHappenTime = (TextView) findViewById(R.id.tv_maintain_detail_happen_time);

        tvMaintainDetailHandlerTime = (TextView) findViewById(R.id.tv_maintain_detail_handler_time);
        tvMaintainDetailContent = (TextView) findViewById(R.id.tv_maintain_detail_content);

        llMaintainDetailInfo = (LinearLayout) findViewById(R.id.ll_maintain_detail_info);
    }

    private void initView() {
        initTitleBar(getString(R.string.maintenance_detail), defaultLeftClickListener);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            HashMap map = (HashMap) bundle.get(MaintainDetailsActivity.class.getSimpleName());
            // The extras must hold a HashMap under this class's simple name with an Integer at
            // "id"; the cast unboxes it, so a missing value throws a NullPointerException and any
            // other type throws a ClassCastException.
            Id = (int) map.get("id");
            getAgriculturalMaintainDetail(Id);
        }

    }

    private void getAgriculturalMaintainDetail(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The map key "id" matches the @Convention argument of
        // MaintenanceService.getMaintainHistoryDetail.
        Panel.request(myModel(), params, MaintenanceService.GETMAINTAINHISTORYDETAIL);
    }

    @Override
    public void jetDataOnUiThread(MaintenanceModel model, String namespace) {
        super.jetDataOnUiThread(model, namespace);
        if (namespace.equals(MaintenanceService.GETMAINTAINHISTORYDETAIL)) {
            // Flags 1 and 2 show the info section, while 0 and any other value hide it; the entity
            // is read without a null check, so the reply must carry one.
            switch (model.maintainDetailsEntity.getStateFlag()) {
                case 0:
                    llMaintainDetailInfo.setVisibility(View.GONE);
                    break;
                case 1:
                    llMaintainDetailInfo.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    llMaintainDetailInfo.setVisibility(View.VISIBLE);
                    break;
                default:
                    llMaintainDetailInfo.setVisibility(View.GONE);
                    break;
            }
            // If loading the URL fails, Glide shows default_machine instead.
            Glide.with(activity).load(model.maintainDetailsEntity.getPicUrl()).error(R.drawable.default_machine).into(ivMaintainDetailHead);
            tvMaintainDetailName.setText(model.maintainDetailsEntity.getName());
            tvMaintainDetailHappenTime.setText(model.maintainDetailsEntity.getAddTime());
            if (TextUtils.isEmpty(model.maintainDetailsEntity.getUserName())) {
                tvMaintainDetailPerson.setText("无");
            } else {
                tvMaintainDetailPerson.setText(model.maintainDetailsEntity.getUserName());
            }
            if (TextUtils.isEmpty(model.maintainDetailsEntity.getHealtProjectName())) {
                tvMaintainDetailTitle.setText("无");
            } else {
                tvMaintainDetailTitle.setText(model.maintainDetailsEntity.getHealtProjectName());
            }
            tvMaintainDetailContent.setText(model.maintainDetailsEntity.getHealtDes());
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String namespace, int code, String message) {
        // Failures are handled only by the base class.
        super.handleAbnormalOnUiThread(namespace, code, message);
    }
}
