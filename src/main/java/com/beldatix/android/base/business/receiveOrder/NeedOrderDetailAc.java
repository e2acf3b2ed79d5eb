/*
 * Requests the order detail in onCreate, using the id from the intent. Every field is filled when
 * jetDataOnUiThread receives GETORDERSDETAIL; until then the views show their layout defaults. The
 * quote button passes the same id to QuoteDetailActivity under RequirementOrderID, the key that
 * activity reads. Pictures come from the server's upload folder plus the file name the entity
 * gives, with a fallback drawable if loading fails.
 */
package com.beldatix.android.base.business.receiveOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.entity.QuoteDetailEntity;
import com.bumptech.glide.Glide;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 需求单详情: one demand order (extra "id" = RequirementOrderID) as an owner sees it, from
 * getordersdetail; 我要报价 opens QuoteDetailActivity for it.
 */
public class NeedOrderDetailAc extends BaseActivity<ReceiveOrderModel> implements View.OnClickListener {
    /**
     * The same object as this, kept for Glide and toasts inside callbacks.
     */
    private Activity activity;
    private String orderId;

    private CircleImageView ivNeedOrderHead;
    private TextView tvNeedOrderName, tvNeedOrderAuth, tvNeedOrderCode, tvNeedOrderTitle,
            tvNeedOrderType, tvNeedOrderAddress, tvNeedOrderArea, tvNeedOrderPrice,
            tvNeedOrderMachineCount, tvNeedOrderTime, tvNeedOrderFromDay,
            tvNeedOrderSettlement, tvNeedOrderRemarks;
    private ImageView ivNeedOrderImage;
    private Button btnNeedOrderQuote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_need_order_detail);
        activity = this;
        initView();
        // A missing extra leaves orderId null. It is still sent with the request and forwarded by
        // the quote button.
        orderId = getIntent().getStringExtra("id");
        HashMap<String, Object> params = new HashMap<>();
        params.put("RequirementOrderID", orderId);
        Panel.request(myModel(), params, ReceiveOrderService.GETORDERSDETAIL);
    }

    private void initView() {
        initTitleBar(getString(R.string.need_order_detail), defaultLeftClickListener);
        ivNeedOrderHead = findViewById(R.id.iv_need_order_head);
        tvNeedOrderName = findViewById(R.id.tv_need_order_name);
        tvNeedOrderAuth = findViewById(R.id.tv_need_order_auth);
        tvNeedOrderCode = findViewById(R.id.tv_need_order_code);
        tvNeedOrderTitle = findViewById(R.id.tv_need_order_title);
        tvNeedOrderType = findViewById(R.id.tv_need_order_type);
        tvNeedOrderAddress = findViewById(R.id.tv_need_order_address);
        tvNeedOrderArea = findViewById(R.id.tv_need_order_area);
        tvNeedOrderPrice = findViewById(R.id.tv_need_order_price);
        tvNeedOrderMachineCount = findViewById(R.id.tv_need_order_machine_count);
        tvNeedOrderTime = findViewById(R.id.tv_need_order_time);
        tvNeedOrderFromDay = findViewById(R.id.tv_need_order_from_day);
        tvNeedOrderSettlement = findViewById(R.id.tv_need_order_settlement);
        tvNeedOrderRemarks = findViewById(R.id.tv_need_order_remarks);
        ivNeedOrderImage = findViewById(R.id.iv_need_order_image);
        btnNeedOrderQuote = findViewById(R.id.btn_need_order_quote);
        btnNeedOrderQuote.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_need_order_quote) {
            Intent intent = new Intent();
            intent.putExtra("RequirementOrderID", orderId);
            intent.setClass(activity, QuoteDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void jetDataOnUiThread(ReceiveOrderModel model, String method) {
        super.jetDataOnUiThread(model, method);
        // Any other method is handled only by the base class.
        if (method.equals(ReceiveOrderService.GETORDERSDETAIL)) {
            QuoteDetailEntity entity = model.quoteDetailEntity;
            if (entity == null) {
                // With no entity only rspDesc is shown, and the views keep their defaults.
                ToastUtils.show(activity, model.rspDesc);
                return;
            }
            // The head picture path is the upload folder plus getHeadImg. A failed load shows
            // default_icon.
            Glide.with(activity).load("http://203.0.113.10:8055/uploadimg/" + entity.getHeadImg())
                    .error(R.drawable.default_icon)
                    .into(ivNeedOrderHead);
            tvNeedOrderName.setText(entity.getRealName());
            // The flag maps to 已认证 when true and to 未认证 otherwise.
            tvNeedOrderAuth.setText(entity.isAuthentication() ? "已认证" : "未认证");
            tvNeedOrderCode.setText("订单编号：" + entity.getCode());
            tvNeedOrderTitle.setText(entity.getTitle());
            tvNeedOrderType.setText(entity.getJobType());
            tvNeedOrderAddress.setText("作业地点：" + entity.getJobAddress());
            // Values are appended as the entity returns them, with the unit text added here.
            tvNeedOrderArea.setText("作业面积：" + entity.getJobMuNum() + "亩");
            tvNeedOrderPrice.setText("期望价格：" + entity.getExpectedCost() + "元/亩");
            tvNeedOrderMachineCount.setText("需要农机数：" + entity.getNeedAgricultureCount() + "台");
            // Each plan date is cut at its first space, which drops any time part. The day count
            // in brackets comes from getPlanDay, not from the two dates.
            tvNeedOrderTime.setText("作业时间：" + datePart(entity.getPlanStartDate()) + "~" + datePart(entity.getPlanEndDate())
                    + "（共" + entity.getPlanDay() + "天）");
            tvNeedOrderFromDay.setText("距离开始作业" + entity.getFromDay() + "天");
            tvNeedOrderSettlement.setText("结算方式：" + entity.getSettlementType());
            tvNeedOrderRemarks.setText("备注：" + (TextUtils.isEmpty(entity.getRemark()) ? "无" : entity.getRemark()));
            // The picture is hidden when the order has no image URL and shown otherwise, so a
            // repeated answer can switch it either way. The whole getImageURLs string is used as
            // one file name.
            if (TextUtils.isEmpty(entity.getImageURLs())) {
                ivNeedOrderImage.setVisibility(View.GONE);
            } else {
                ivNeedOrderImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load("http://203.0.113.10:8055/uploadimg/" + entity.getImageURLs())
                        .error(R.drawable.bgorder)
                        .into(ivNeedOrderImage);
            }
        }
    }

    /**
     * Returns the text before the first space, the whole string if it has no space, and "" for
     * null.
     */
    private static String datePart(String dateTime) {
        return dateTime == null ? "" : dateTime.split(" ")[0];
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // Request failures only show a toast, and the screen keeps whatever it displayed.
        ToastUtils.show(activity, errorMessage);
    }
}
