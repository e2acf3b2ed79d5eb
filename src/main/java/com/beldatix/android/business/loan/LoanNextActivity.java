/*
 * The applicant's name, phone, ID card and address arrive through initViewport from the first
 * step. onCreate wires the six machine and loan fields and the submit button. submit checks the
 * fields in order and stops at the first bad one with a toast; otherwise it sends one request with
 * both steps' data under a progress dialog. The reply comes to jetDataOnUiThread, or to
 * handleAbnormalOnUiThread on failure. Both close the dialog, and only a true status finishes the
 * page with RESULT_OK.
 */
package com.beldatix.android.business.loan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.garrilia.baselib.util.TextUtils;

import java.util.HashMap;

/**
 * Second step of the loan application: the machine and the loan wanted. Sends the whole
 * application (with the applicant from the first step) and reports back RESULT_OK once the server
 * accepted it.
 */
public class LoanNextActivity extends BaseActivity<LoanModel> {

    private EditText productNameEt, numEt, loanTermEt, equipmentUseEt, totalPriceEt, planPriceEt;

    /**
     * These start as empty strings, but initViewport overwrites them with whatever the extras
     * hold, which is null for a missing key.
     */
    private String yourNameText = "";
    private String telphoneText = "";
    private String idCardText = "";
    private String addressText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_next);
        initTitleBar(R.string.loan_buy_car_title, defaultLeftClickListener);
        productNameEt = (EditText) findViewById(R.id.loan_product_name_et);
        numEt = (EditText) findViewById(R.id.loan_num_et);
        loanTermEt = (EditText) findViewById(R.id.loan_term_et);
        equipmentUseEt = (EditText) findViewById(R.id.loan_equipment_use_et);
        totalPriceEt = (EditText) findViewById(R.id.loan_total_price_et);
        planPriceEt = (EditText) findViewById(R.id.loan_plan_price_et);
        Button submitBt = (Button) findViewById(R.id.loan_submit_btn);
        submitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initViewport(HashMap<String, ?> extras, LoanModel model) {
        super.initViewport(extras, model);
        if (extras != null) {
            // Each cast throws ClassCastException if a value is present but is not a String.
            yourNameText = (String) extras.get("yourNameText");
            telphoneText = (String) extras.get("telphoneText");
            idCardText = (String) extras.get("idCardText");
            addressText = (String) extras.get("addressText");
        }
    }

    private void submit() {
        String productName = productNameEt.getText().toString().trim();
        String num = numEt.getText().toString().trim();
        String loanTerm = loanTermEt.getText().toString().trim();
        String equipmentUse = equipmentUseEt.getText().toString().trim();
        String totalPrice = totalPriceEt.getText().toString().trim();
        String planPrice = planPriceEt.getText().toString().trim();

        if (TextUtils.isEmpty(productName)) {
            showToast("请输入农机名称");
        } else if (TextUtils.isEmpty(num)) {
            showToast("请输入购买数量");
        } else if (!loanTerm.matches("\\d{1,3}")) {
            showToast("请输入正确的贷款期限");
        } else if (TextUtils.isEmpty(equipmentUse)) {
            showToast("请输入设备用途");
        } else if (TextUtils.isEmpty(totalPrice)) {
            showToast("请输入总价");
        } else if (TextUtils.isEmpty(planPrice)) {
            showToast("请输入计划贷款金额");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // A new application has no order id yet.
            params.put("Id", 0);
            params.put("Name", yourNameText);
            params.put("Phone", telphoneText);
            params.put("CardNO", idCardText);
            params.put("Address", addressText);
            params.put("ProductName", productName);
            // Quantity and both prices are sent as the typed strings. Only the term is converted
            // to a number.
            params.put("Num", num);
            params.put("LoanTerm", Integer.parseInt(loanTerm));
            params.put("EquipmentUse", equipmentUse);
            params.put("TotalPrice", totalPrice);
            params.put("PlanPrice", planPrice);
            showProgress();
            Panel.request(myModel(), params, LoanService.SVC_DO_LOAN);
        }
    }

    @Override
    public void jetDataOnUiThread(LoanModel model, String method) {
        super.jetDataOnUiThread(model, method);
        if (method.equals(LoanService.SVC_DO_LOAN)) {
            dismissProgress();
            // Code 110 is checked first, so its server description is shown even if a status
            // object also came back.
            if (model.response != null && model.response.getCode() == 110) {
                showToast(model.response.getDescription());
            } else if (model.registerCode != null && model.registerCode.isStatus()) {
                showToast("提交成功");
                // Reports success to whichever page started this one for a result.
                setResult(RESULT_OK);
                finish();
            } else {
                showToast("提交失败");
            }
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // Only failures of this request are handled here. The dialog is closed and the error text
        // is shown as is.
        if (method.equals(LoanService.SVC_DO_LOAN)) {
            dismissProgress();
            showToast(errorMessage);
        }
    }
}
