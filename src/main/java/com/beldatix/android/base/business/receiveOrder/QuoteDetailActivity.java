/*
 * Reads the order id, a mode flag, the quote id and an optional prefill entity from the intent. In
 * change mode it fills the form from that entity. It then builds a date picker and requests the
 * order detail to fill the header. The submit button checks that all four fields are filled, then
 * sends UPDATEORDERSDETAIL or ADDORDERPRICE depending on the mode. Both answers reach
 * jetDataOnUiThread, where response code 0 sets RESULT_OK and closes the screen. type is read once
 * and decides the title, the button text, the request and the success toast.
 */
package com.beldatix.android.base.business.receiveOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragmentActivity;
import com.beldatix.android.base.service.entity.NeedOrderEntity;
import com.beldatix.android.base.service.entity.QuoteDetailEntity;
import com.bumptech.glide.Glide;
import com.garrilia.mvvmcommon.util.ToastUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 报价: an owner quotes on a demand order (addorderprice), or, with type 1, changes the quote
 * given earlier (updateOrdersDetail with ID = modifyId, prefilled from needOrderEntity). The order
 * itself is shown from getordersdetail. Answers RESULT_OK once the quote is saved.
 */
public class QuoteDetailActivity extends BaseFragmentActivity<ReceiveOrderModel> implements View.OnClickListener {
    /**
     * The same object as this, used by Glide and toasts inside callbacks.
     */
    private Activity activity;
    /**
     * Sent with the detail request, and with the quote itself in new-quote mode.
     */
    private String requirementOrderId;
    /**
     * Used only in change mode, as the ID of the quote to update.
     */
    private String modifyId;
    /**
     * 1 means change mode. Any other value, including the default 0 when the extra is missing,
     * means new-quote mode.
     */
    private int type;
    /**
     * Prefill source in change mode. When it is null the form starts empty even in that mode.
     */
    private NeedOrderEntity needOrderEntity;

    private CircleImageView ivQuoteHead;
    private TextView tvQuoteName, tvQuoteAuth, tvQuoteType, tvQuoteAddress, tvQuoteArea,
            tvQuotePrice, tvQuoteMachineCount, tvQuoteTime, tvQuoteSettlement;
    private EditText etQuoteMuNum, etQuotePrice, etQuoteJobNum;
    private TextView tvQuoteReachTime;
    private RelativeLayout rlQuoteReachTime;
    private Button btnQuote;
    /**
     * Built once in initData and reused for every tap on the reach-time row.
     */
    private TimePickerDialog timePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_quote_detail);
        activity = this;
        initView();
        // initView must run first, because initData writes into the views it looks up.
        initData();
    }

    private void initView() {
        ivQuoteHead = findViewById(R.id.iv_quote_head);
        tvQuoteName = findViewById(R.id.tv_quote_name);
        tvQuoteAuth = findViewById(R.id.tv_quote_auth);
        tvQuoteType = findViewById(R.id.tv_quote_type);
        tvQuoteAddress = findViewById(R.id.tv_quote_address);
        tvQuoteArea = findViewById(R.id.tv_quote_area);
        tvQuotePrice = findViewById(R.id.tv_quote_price);
        tvQuoteMachineCount = findViewById(R.id.tv_quote_machine_count);
        tvQuoteTime = findViewById(R.id.tv_quote_time);
        tvQuoteSettlement = findViewById(R.id.tv_quote_settlement);
        etQuoteMuNum = findViewById(R.id.et_quote_mu_num);
        etQuotePrice = findViewById(R.id.et_quote_price);
        etQuoteJobNum = findViewById(R.id.et_quote_job_num);
        tvQuoteReachTime = findViewById(R.id.tv_quote_reach_time);
        rlQuoteReachTime = findViewById(R.id.rl_quote_reach_time);
        btnQuote = findViewById(R.id.btn_quote);
        rlQuoteReachTime.setOnClickListener(this);
        btnQuote.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        requirementOrderId = intent.getStringExtra("RequirementOrderID");
        modifyId = intent.getStringExtra("modifyId");
        type = intent.getIntExtra("type", 0);
        needOrderEntity = (NeedOrderEntity) intent.getSerializableExtra("needOrderEntity");
        if (type == 1) {
            initTitleBar(getString(R.string.modify_quote), defaultLeftClickListener);
            btnQuote.setText("修改报价");
            if (needOrderEntity != null) {
                // A mu count of 50.0 shows as "50" and 12.5 stays "12.5". The price goes through
                // String.valueOf without that trimming, so 80.0 shows as "80.0".
                etQuoteMuNum.setText(number(needOrderEntity.getMyJobMuNum()));
                etQuotePrice.setText(String.valueOf(needOrderEntity.getMyOrderJobPrice()));
                if (needOrderEntity.getPlanReachTime() != null) {
                    // Only the date part is kept, so the field matches what the picker writes.
                    tvQuoteReachTime.setText(needOrderEntity.getPlanReachTime().split(" ")[0]);
                }
                etQuoteJobNum.setText(String.valueOf(needOrderEntity.getJobNum()));
            }
        } else {
            initTitleBar(getString(R.string.quote_detail), defaultLeftClickListener);
            btnQuote.setText("提交报价");
        }
        // The picker is built before the request goes out, so the reach-time row works while the
        // detail is loading.
        initTimePicker();
        HashMap<String, Object> params = new HashMap<>();
        params.put("RequirementOrderID", requirementOrderId);
        // The detail is loaded in both modes. In change mode the form values come from the intent,
        // not from this answer.
        Panel.request(myModel(), params, ReceiveOrderService.GETORDERSDETAIL);
    }

    /**
     * Whole numbers without a trailing ".0" (50.0 gives "50").
     */
    private static String number(double value) {
        // 50.0 equals its floor, so the long cast gives "50". 12.5 differs from its floor 12.0 and
        // keeps its decimal form.
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private void initTimePicker() {
        // The earliest selectable day is the moment the dialog is built, which also sets its
        // starting position.
        long now = System.currentTimeMillis();
        timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picked day is written as yyyy-MM-dd in the default time zone, the
                        // same text later sent as PlanReachTime.
                        tvQuoteReachTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(millseconds)));
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("预计到达时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(now)
                .setCurrentMillseconds(now)
                .setThemeColor(getResources().getColor(R.color.maincolor))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setWheelItemTextSize(12)
                .build();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_quote_reach_time) {
            // The tag names the dialog fragment in the support fragment manager.
            timePickerDialog.show(getSupportFragmentManager(), "reach");
        } else if (id == R.id.btn_quote) {
            if (isFilled()) {
                submit();
            }
        }
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, showing one toast. Text
     * is not trimmed, so a field of spaces passes, and the values are not checked to be numbers.
     */
    private boolean isFilled() {
        if (TextUtils.isEmpty(etQuoteMuNum.getText().toString())) {
            ToastUtils.show(activity, "请输入作业亩数");
            return false;
        }
        if (TextUtils.isEmpty(etQuotePrice.getText().toString())) {
            ToastUtils.show(activity, "请输入报价");
            return false;
        }
        // This field is set only by the picker or the change-mode prefill, so it stays empty until
        // one of them has run.
        if (TextUtils.isEmpty(tvQuoteReachTime.getText().toString())) {
            ToastUtils.show(activity, "请选择预计到达时间");
            return false;
        }
        if (TextUtils.isEmpty(etQuoteJobNum.getText().toString())) {
            ToastUtils.show(activity, "请输入农机数量");
            return false;
        }
        return true;
    }

    private void submit() {
        // All four values are sent as strings exactly as they appear in the fields.
        HashMap<String, Object> params = new HashMap<>();
        params.put("JobMuNum", etQuoteMuNum.getText().toString());
        params.put("OrderJobPrice", etQuotePrice.getText().toString());
        params.put("PlanReachTime", tvQuoteReachTime.getText().toString());
        params.put("JobNum", etQuoteJobNum.getText().toString());
        // The two modes differ only in the id key and the endpoint: change mode sends ID =
        // modifyId, new mode sends RequirementOrderID.
        if (type == 1) {
            params.put("ID", modifyId);
            Panel.request(myModel(), params, ReceiveOrderService.UPDATEORDERSDETAIL);
        } else {
            params.put("RequirementOrderID", requirementOrderId);
            Panel.request(myModel(), params, ReceiveOrderService.ADDORDERPRICE);
        }
    }

    @Override
    public void jetDataOnUiThread(ReceiveOrderModel model, String method) {
        super.jetDataOnUiThread(model, method);
        // Fills only the header. The form the user is editing is left untouched.
        if (method.equals(ReceiveOrderService.GETORDERSDETAIL)) {
            QuoteDetailEntity entity = model.quoteDetailEntity;
            // Without an entity only the description is shown, and the form stays usable.
            if (entity == null) {
                ToastUtils.show(activity, model.rspDesc);
                return;
            }
            Glide.with(activity).load("http://203.0.113.10:8055/uploadimg/" + entity.getHeadImg())
                    .error(R.drawable.default_icon)
                    .into(ivQuoteHead);
            tvQuoteName.setText(entity.getRealName());
            tvQuoteAuth.setText(entity.isAuthentication() ? "已认证" : "未认证");
            tvQuoteType.setText(entity.getJobType());
            tvQuoteAddress.setText("作业地点：" + entity.getJobAddress());
            tvQuoteArea.setText("作业面积：" + entity.getJobMuNum() + "亩");
            tvQuotePrice.setText("期望价格：" + entity.getExpectedCost() + "元/亩");
            tvQuoteMachineCount.setText("需要农机数：" + entity.getNeedAgricultureCount() + "台");
            // Unlike the detail screen, no day count is appended here.
            tvQuoteTime.setText("作业时间：" + datePart(entity.getPlanStartDate()) + "~" + datePart(entity.getPlanEndDate()));
            tvQuoteSettlement.setText("结算方式：" + entity.getSettlementType());
        } else if (method.equals(ReceiveOrderService.ADDORDERPRICE) || method.equals(ReceiveOrderService.UPDATEORDERSDETAIL)) {
            // A logic error (110) also arrives here: its message is shown and the form stays open.
            if (model.response.getCode() != 0) {
                ToastUtils.show(activity, model.response.getDescription());
                return;
            }
            // Only response code 0 gets here. The toast wording follows the mode.
            ToastUtils.show(activity, type == 1 ? "修改成功" : "报价成功");
            // The result is set before finish, so a caller that started this screen for a result
            // receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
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
        // Request failures only show a toast. A failed submit leaves the form filled so the user
        // can try again.
        ToastUtils.show(activity, errorMessage);
    }
}
