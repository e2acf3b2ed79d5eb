/*
 * Shows one unresolved fault record. It reads a record id from the launching intent and asks the
 * model for that record. When the reply action comes back, it fills the name, trouble code, time
 * and picture views. The user can then open the fault dictionary, searched by that trouble code,
 * which is kept in searchKey so the button handler can reuse it.
 */
package com.beldatix.android.base.malfunction;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.base.BaseApplication;
import com.beldatix.android.base.pageredirect.PageActionContent;
import com.beldatix.android.base.util.GlideUtils;

import java.util.HashMap;

/**
 * 未解除故障详情
 */
public class UnSolveFaultDetailActivity extends BaseActivity<MalfunctionModel> implements View.OnClickListener {
    private Activity activity;
    Button btnCheckFaultDictionary;
    ImageView ivMalfunctionDetailHead;
    RelativeLayout rlMalfunctionDetailHead;
    TextView tvMalfunctionDetailName;
    TextView tvMalfunctionDetailReason;
    TextView tvMalfunctionDetailOccurTime;
    /**
     * Filled only by the getFaultInfoById reply, so a button press before that reply posts null as
     * the search key.
     */
    private String searchKey;
    private int faultRecordId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_slove_fault);
        activity = this;
        initView();
    }

    private void initView() {
        initTitleBar(getString(R.string.fault_detail_title), defaultLeftClickListener);
        if(getIntent()!=null){
            Bundle extras = getIntent().getExtras();
            // The extras must hold a HashMap under this class's simple name, with an Integer under
            // faultRecordId. The cast to int unboxes that value, so a missing key or a value of
            // another type throws here.
            HashMap<String, Object> hashMap = (HashMap<String, Object>) extras.get(UnSolveFaultDetailActivity.class.getSimpleName());
            faultRecordId = (int) hashMap.get("faultRecordId");
            getDetail(faultRecordId);
        }
        ivMalfunctionDetailHead = findViewById(R.id.iv_malfunction_detail_head);
        rlMalfunctionDetailHead = findViewById(R.id.rl_malfunction_detail_head);
        tvMalfunctionDetailName = findViewById(R.id.tv_malfunction_detail_name);
        tvMalfunctionDetailReason = findViewById(R.id.tv_malfunction_detail_reason);
        tvMalfunctionDetailOccurTime = findViewById(R.id.tv_malfunction_detail_occur_time);
        btnCheckFaultDictionary = findViewById(R.id.btn_check_fault_dictionary);
        btnCheckFaultDictionary.setOnClickListener(this);
    }

    /**
     * 获取详情
     */
    private void getDetail(int id) {
        // The progress indicator is dismissed by either callback below: the data reply or the
        // abnormal one.
        showProgress();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        // The action string passed here is the one jetDataOnUiThread compares against to recognise
        // this reply.
        Panel.request(myModel(), hashMap, "getFaultInfoById");
    }


    @Override
    public void jetDataOnUiThread(MalfunctionModel model, String Action) {
        super.jetDataOnUiThread(model, Action);
        dismissProgress();
        if(Action.equals("getFaultInfoById")){
            // The name view shows the detail's version field and the reason view shows the trouble
            // code, which is also stored for the dictionary search.
            tvMalfunctionDetailName.setText(model.malfunctionDetailEntity.getVersion());
            searchKey=model.malfunctionDetailEntity.getTroubleCode();
            tvMalfunctionDetailReason.setText(searchKey);
            tvMalfunctionDetailOccurTime.setText(model.malfunctionDetailEntity.getCreateDate());
            GlideUtils.loadImage(activity,model.malfunctionDetailEntity.getPicUrl(),R.drawable.default_machine, ivMalfunctionDetailHead);
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String action, int errCode, String errMsg) {
        super.handleAbnormalOnUiThread(action, errCode, errMsg);
        dismissProgress();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check_fault_dictionary) {
            // 查看故障辞典
            HashMap<String, Object> params = new HashMap<>();
            params.put("searchKey", searchKey);
            BaseApplication.getInstance().postMoveEvent(true, PageActionContent.ACTION_FAULT_DICTIONARY, false, true, params, activity);
        }
    }
}
