/*
 * Tapping the scan icon opens CaptureActivity for a result, and a scanned code only fills the
 * input. Binding always goes through the bind button, which sends the trimmed code.
 * jetDataOnUiThread reads the reply from MyMachineModel's fields: code 110 shows the server's
 * description, a true status closes the page with RESULT_OK, and anything else shows a failure
 * toast.
 */
package com.beldatix.android.business.mymachine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.zXing.CaptureActivity;
import com.garrilia.baselib.util.TextUtils;

import java.util.HashMap;

/**
 * 新增农机: binds a machine to the user by its code, typed in or read with the scanner.
 */
public class MyMachineActivity extends BaseActivity<MyMachineModel> implements View.OnClickListener {

    private static final int REQUEST_SCAN = 1;
    /**
     * The scanner's reply is accepted only with this result code, not RESULT_OK. Any other code,
     * including a cancel, leaves the field as it was.
     */
    private static final int RESULT_SCAN = 500;

    private EditText codeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_machine);
        initTitleBar("新增农机", defaultLeftClickListener);
        codeEt = (EditText) findViewById(R.id.my_machine_code_et);
        ImageView scanIv = (ImageView) findViewById(R.id.my_machine_scan_iv);
        Button bindBtn = (Button) findViewById(R.id.my_machine_bind_btn);
        scanIv.setOnClickListener(this);
        bindBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_machine_scan_iv) {
            startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
        } else if (id == R.id.my_machine_bind_btn) {
            // Trimming makes a code of only spaces count as empty, so it is never sent.
            String code = codeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast("请输入或扫描农机编号");
                return;
            }
            showProgress();
            HashMap<String, Object> map = new HashMap<>();
            map.put("Code", code);
            Panel.request(myModel(), map, MyMachineService.ADD_TRACTOR_TO_USER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_SCAN && data != null) {
            String result = data.getStringExtra("result");
            if (result != null) {
                // Replaces whatever was typed. A null extra leaves the field unchanged.
                codeEt.setText(result);
            }
        }
    }

    @Override
    public void jetDataOnUiThread(MyMachineModel model, String method) {
        super.jetDataOnUiThread(model, method);
        if (method.equals(MyMachineService.ADD_TRACTOR_TO_USER)) {
            dismissProgress();
            // rspCode is checked first, so code 110 wins over a status reply.
            if (model.rspCode == 110) {
                showToast(model.rspDesc);
            } else if (model.registerCode != null && model.registerCode.isStatus()) {
                showToast("添加成功");
                setResult(RESULT_OK);
                finish();
            } else {
                showToast("添加失败");
            }
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // Only this request's failures are handled. The dialog is closed and the error text is
        // shown.
        if (method.equals(MyMachineService.ADD_TRACTOR_TO_USER)) {
            dismissProgress();
            showToast(errorMessage);
        }
    }
}
