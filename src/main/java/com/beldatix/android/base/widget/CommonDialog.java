/*
 * The views are built only in onCreate, which runs the first time the dialog is shown. Text given
 * through the constructors or setTitle before then is kept in fields and applied by initView.
 * Button clicks reach onClick, which reports them to the OnCloseListener with a confirm flag. Each
 * constructor chains to the shorter one, so every path ends in the same field setup.
 */
package com.beldatix.android.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beldatix.android.base.R;

/**
 * Prompt with a title, a text and two buttons. Confirm hands the click to the listener, which
 * decides when to close; cancel hands it on and closes the prompt.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;

    private String content;
    private OnCloseListener listener;
    private String positiveName;
    /**
     * Null or empty button names keep the button texts from the layout.
     */
    private String negativeName;
    private String title;
    /**
     * The unit state the prompt is about (see UserStateCheckDialogUtils); -1 when not given.
     */
    private int state = -1;

    public CommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CommonDialog(Context context, int themeResId, String content, String positiveName,
                        String negativeName, OnCloseListener listener) {
        this(context, themeResId, content, listener);
        this.positiveName = positiveName;
        this.negativeName = negativeName;
    }

    public CommonDialog(Context context, int themeResId, String content, String positiveName,
                        String negativeName, OnCloseListener listener, int state) {
        this(context, themeResId, content, positiveName, negativeName, listener);
        this.state = state;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        // Before the first show the views do not exist yet; the stored title is then applied in
        // initView.
        if (titleTxt != null) {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Touching outside does not close the prompt. The back key still does, because cancelable
        // is left on, and in that case the listener is not called.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleTxt = (TextView) findViewById(R.id.title);
        contentTxt = (TextView) findViewById(R.id.content);
        submitTxt = (TextView) findViewById(R.id.submit);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        // Both buttons report to this dialog's onClick, which tells them apart by view id.
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

        contentTxt.setText(content);
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        } else {
            // Without a title the title view is removed from the layout, so no empty line shows.
            titleTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            // Cancel always closes the prompt, after the listener has run.
            dismiss();
        } else if (id == R.id.submit) {
            if (listener != null) {
                // Confirm leaves the prompt open, so the listener must call dismiss on the dialog
                // it receives, for example after its input checks pass.
                listener.onClick(this, true);
            }
        }
    }

    public interface OnCloseListener {
        /**
         * dialog is this prompt; confirm is true for the submit button and false for cancel.
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
