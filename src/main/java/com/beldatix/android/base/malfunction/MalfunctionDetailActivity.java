package com.beldatix.android.base.malfunction;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.util.GlideUtils;

import java.util.HashMap;

/**
 * Shows one fault record in detail. onCreate binds the views, then reads the record id from the
 * launching intent and asks Panel for it with the GETFAULTINFOBYID flag. MalfunctionModel stores
 * the returned entity, and jetDataOnUiThread copies its fields into the text views and loads its
 * picture. A progress indicator is shown before the request, and both the success callback and the
 * error callback dismiss it.
 */
public class MalfunctionDetailActivity extends BaseActivity<MalfunctionModel> {
    /**
     * Keeps this activity as the context passed to GlideUtils in the callback.
     */
    private Activity activity;

    /**
     * Stays 0 until it is read from the intent extras.
     */
    private int faultRecordId = 0;

    ImageView ivMalfunctionDetailHead;
    RelativeLayout rlMalfunctionDetailHead;
    TextView tvMalfunctionDetailName;
    TextView tvMalfunctionDetailTitle;
    TextView tvMalfunctionDetailPerson;
    TextView tvMalfunctionDetailOccurTime;
    TextView tvMalfunctionDetailRemoveTime;
    TextView tvMalfunctionDetailReason;
    TextView tvMalfunctionDetailInfluences;
    TextView tvMalfunctionDetailAnswer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malfunction_detail);
        activity = this;
        // Views must be bound before initData, because the request it starts fills them in its
        // callback.
        initView();
        initData();
    }


    private void initData() {
        initTitleBar(getString(R.string.fault_detail_title),defaultLeftClickListener);
        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Expects a map stored under this class's simple name, with an Integer under
            // "faultRecordId"; MalfunctionFragment builds such a map.
            HashMap<String, Object> map = (HashMap<String, Object>) bundle.get(MalfunctionDetailActivity.class.getSimpleName());
            // The cast unboxes the value, so it must be present and must be an Integer.
            faultRecordId = (int) map.get("faultRecordId");
            getDetail(faultRecordId);
        }
    }


    @Override
    public void jetDataOnUiThread(MalfunctionModel model, String flag) {
        super.jetDataOnUiThread(model, flag);
        dismissProgress();
        // Only the detail flag updates the view; other flags just have the progress dismissed.
        if (flag.equals(MalfunctionService.GETFAULTINFOBYID)){
           tvMalfunctionDetailName.setText(model.malfunctionDetailEntity.getVersion());
            tvMalfunctionDetailOccurTime.setText(model.malfunctionDetailEntity.getCreateDate());
            tvMalfunctionDetailTitle.setText(model.malfunctionDetailEntity.getTroubleCode());
            tvMalfunctionDetailPerson.setText(model.malfunctionDetailEntity.getRelievePeople());
            tvMalfunctionDetailRemoveTime.setText(model.malfunctionDetailEntity.getRelieveDate());
            tvMalfunctionDetailReason.setText(model.malfunctionDetailEntity.getCause());
            tvMalfunctionDetailInfluences.setText(model.malfunctionDetailEntity.getImpact());
            tvMalfunctionDetailAnswer.setText(model.malfunctionDetailEntity.getResolvent());
            GlideUtils.loadImage(activity, model.malfunctionDetailEntity.getPicUrl(), R.drawable.default_machine, ivMalfunctionDetailHead);

        }

    }

    @Override
    public void handleAbnormalOnUiThread(String flag, int rspCode, String rspMsg) {
        // Errors only clear the progress indicator; the fields keep their layout defaults.
        super.handleAbnormalOnUiThread(flag, rspCode, rspMsg);
        dismissProgress();
    }


    private void getDetail(int faultRecordId) {
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        // The key "id" matches the single argument name declared for getFaultInfoById in
        // MalfunctionService.
        params.put("id", faultRecordId);
        Panel.request(myModel(), params, MalfunctionService.GETFAULTINFOBYID);
    }

    private void initView() {
        ivMalfunctionDetailHead = (ImageView) findViewById(R.id.iv_malfunction_detail_head);
        rlMalfunctionDetailHead = (RelativeLayout) findViewById(R.id.rl_malfunction_detail_head);
        tvMalfunctionDetailName = (TextView) findViewById(R.id.tv_malfunction_detail_name);
        tvMalfunctionDetailTitle = (TextView) findViewById(R.id.tv_malfunction_detail_title);
        tvMalfunctionDetailPerson = (TextView) findViewById(R.id.tv_malfunction_detail_person);
        tvMalfunctionDetailOccurTime = (TextView) findViewById(R.id.tv_malfunction_detail_occur_time);
        tvMalfunctionDetailRemoveTime = (TextView) findViewById(R.id.tv_malfunction_detail_remove_time);
        tvMalfunctionDetailReason = (TextView) findViewById(R.id.tv_malfunction_detail_reason);
        tvMalfunctionDetailInfluences = (TextView) findViewById(R.id.tv_malfunction_detail_influences);
        tvMalfunctionDetailAnswer = (TextView) findViewById(R.id.tv_malfunction_detail_answer);

    }

}
