/*
 * Gives the input field focus on open and sends both the keyboard action and the confirm button to
 * answer. answer trims the text and rejects empty input with a toast. Otherwise it returns the
 * text to the caller and closes.
 */
package com.beldatix.android.base.business.zXing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.base.BaseViewModel;
import com.garrilia.mvvmcommon.util.ToastUtils;

/**
 * 扫一扫: takes the text of a scanned code as a scanner hands it over (typed into the focused
 * field, ended by Enter or 确定) and answers the caller with result code 500 and the text under
 * "result". No camera is used.
 */
public class CaptureActivity extends BaseActivity<BaseViewModel> {

    /**
     * Result code the callers check for a scanned text.
     */
    public static final int RESULT_SCAN = 500;

    private EditText etScanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initTitleBar(getString(R.string.capture_scan), defaultLeftClickListener);
        etScanResult = (EditText) findViewById(R.id.et_scan_result);
        Button btnScanConfirm = (Button) findViewById(R.id.btn_scan_confirm);
        etScanResult.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME done action or a hardware Enter key; only the key-down event
                // counts, so one press answers once, and returning true consumes it.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    answer();
                    return true;
                }
                // Other actions are left to the field's default handling.
                return false;
            }
        });
        btnScanConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer();
            }
        });
        // Focus is taken on open so scanner input lands in this field without a tap.
        etScanResult.requestFocus();
    }

    private void answer() {
        // Trimming strips surrounding whitespace, including line breaks, so whitespace-only input
        // counts as empty and leaves the screen open.
        String text = etScanResult.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(this, "未识别到二维码");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result", text);
        // Uses 500 rather than RESULT_OK, so a caller must compare against RESULT_SCAN to pick up
        // the text.
        setResult(RESULT_SCAN, intent);
        finish();
    }
}
