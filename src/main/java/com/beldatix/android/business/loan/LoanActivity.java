/*
 * Collects a name, phone number, ID-card number and address, checks them when the next button is
 * tapped, and passes the four values to LoanNextActivity as route parameters. The checks run in a
 * fixed order and stop at the first failure with a toast, so only one message shows per tap. The
 * next screen is opened with request code 1, and a RESULT_OK reply to that code closes this screen
 * too.
 */
package com.beldatix.android.business.loan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.util.IDCardValidateUtils;
import com.beldatix.android.base.util.VerifyUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrilia.mvvmcommon.app.XRouter;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

@Route(path = "open_loan_buy_car")
public class LoanActivity extends BaseActivity {

    private EditText yourName;
    private EditText telphone;
    private EditText idCard;
    private EditText address;
    private Button nextBt;
    private String yourNameText;
    private String telphoneText;
    private String idCardText;
    private String addressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        initView();
        nextBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                yourNameText = yourName.getText().toString();
                telphoneText = telphone.getText().toString();
                idCardText = idCard.getText().toString();
                addressText = address.getText().toString();
                // Both results are read by comparison: an empty string from checkMobileNO counts
                // as a valid phone number, and an ID result equal to the input counts as a valid
                // ID. Both run on every tap, even when the fields are empty.
                String mobile = VerifyUtils.checkMobileNO(telphoneText);
                String idcard = IDCardValidateUtils.validate_effective(idCardText, true);
                boolean is_idcard = idcard.equals(idCardText);

                // The order matters because an empty phone is caught by its own check before the
                // format check. For example, name "Li" with phone "" shows only the empty-phone
                // toast.
                if (StringUtils.isEmpty(yourNameText)){
                    showToast("请输入您的姓名");
                }else if ("".equals(telphoneText)){
                    showToast("电话号码不能为空");
                }else if (! "".equals(mobile)){
                    showToast("请输入正确的手机号码");
                }else if (! is_idcard){
                    showToast("请输入正确的身份证号码");
                }else if (StringUtils.isEmpty(addressText)) {
                    showToast("请输入地址");
                } else {
                    // These keys are the names LoanNextActivity has to read the values under.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("yourNameText", yourNameText);
                    params.put("telphoneText", telphoneText);
                    params.put("idCardText", idCardText);
                    params.put("addressText", addressText);
                    // Request code 1 here must match the check in onActivityResult.
                    XRouter.xNext(LoanActivity.this, LoanNextActivity.class, params, 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from LoanNextActivity closes the form; any other return leaves
        // the entered values in place.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Must run after setContentView and before onCreate attaches the click listener, because it
     * fills nextBt.
     */
    private void initView() {
        initTitleBar(R.string.loan_buy_car_title, defaultLeftClickListener);
        nextBt = (Button) findViewById(R.id.Loan_Next_Button);
        yourName = (EditText) findViewById(R.id.Loan_yourName_EdiText);
        telphone = (EditText) findViewById(R.id.lOAN_Telphone_EdiText);
        idCard = (EditText) findViewById(R.id.Loan_ID_EditText);
        address = (EditText) findViewById(R.id.Loan_Address_EditText);
    }

    /**
     * The whole string must be 11 digits, starting with 1 and then 3, 5, 7 or 8. For example,
     * "13812345678" passes, while "12812345678" and "1381234567" fail; null or empty returns false
     * before the regex runs.
     */
    public static boolean isMobile(String mobiles) {
        String regExp = "[1][3578]\\d{9}";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(regExp);
    }


}
