/*
 * Collects the feedback text and an optional contact and sends both through Panel.request as
 * ADDIDEAFEEDBACK. The answer is handled in jetDataOnUiThread. The progress dialog shown before
 * the request is dismissed on both the normal and the error callback. The screen closes only when
 * the server reports success.
 */
package com.beldatix.android.base.business.MyCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;

import java.util.HashMap;

/**
 * 意见反馈: the user's opinion and, optionally, how to reach the user.
 */
public class FeedBackAc extends BaseActivity<PersonModel> {

    private EditText etContent;
    private EditText etContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feed_back);
        initTitleBar("意见反馈", defaultLeftClickListener);
        etContent = findViewById(R.id.et_feed_back_content);
        etContact = findViewById(R.id.et_feed_back_contact);
        findViewById(R.id.btn_feed_back_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /**
     * Only the content is required. An empty contact is still sent, as an empty string. Both
     * values are trimmed, so text made only of spaces counts as empty.
     */
    private void commit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请填写反馈内容");
            return;
        }
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("IdeaContent", content);
        params.put("ContactMethod", etContact.getText().toString().trim());
        Panel.request(myModel(), params, PersonService.ADDIDEAFEEDBACK);
    }

    @Override
    public void jetDataOnUiThread(PersonModel model, String method) {
        super.jetDataOnUiThread(model, method);
        // Any other method goes only to the base class, since this screen sends just one request.
        if (method.equals(PersonService.ADDIDEAFEEDBACK)) {
            dismissProgress();
            // Code 110 shows the server's own description and keeps the form open so the user can
            // try again.
            if (model.rspCode == 110) {
                showToast(model.rspDesc);
            } else if (model.baseEntity != null && model.baseEntity.isStatus()) {
                showToast("提交成功，感谢您的反馈");
                finish();
            } else {
                showToast("提交失败");
            }
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // Any failed request dismisses the dialog and shows the error text, leaving the form as
        // typed.
        dismissProgress();
        showToast(errorMessage);
    }
}
