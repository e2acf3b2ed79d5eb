/*
 * Reads a fixed share text from resources and shows it. The share button wraps that same text in
 * an ACTION_SEND text/plain intent, so the user picks the target app from a chooser. No server
 * call is made.
 */
package com.beldatix.android.base.business.MyCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;

/**
 * 推荐给好友: tells the user how to get the app and shares that text through the system's share
 * sheet.
 */
public class RecommendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_recommend);
        initTitleBar("推荐给好友", defaultLeftClickListener);
        // Read once and captured by the listener, so the text shown and the text shared are always
        // the same.
        final String text = getString(R.string.recommend_share_text);
        ((TextView) findViewById(R.id.tv_recommend_content)).setText(text);
        findViewById(R.id.btn_recommend_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser is shown even when a default app for plain text has been set.
                startActivity(Intent.createChooser(intent, "分享到"));
            }
        });
    }
}
