/*
 * Shows the version name and notes passed in the starting intent, and lets the user download and
 * install the new package. The upgrade button downloads the package on a background thread into a
 * cache directory and reports progress back on the UI thread. A successful download passes the
 * file to the system installer through a view intent; a failed one re-enables the button for
 * another try. The downloading flag is changed only on the UI thread, so a second tap cannot start
 * a parallel download. The forced flag hides the later button, blocks back, and keeps the screen
 * open after the installer starts.
 */
package com.beldatix.android.base.business.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.garrilia.baselib.net.NetAccessProgress;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;

import java.io.File;

/**
 * New-version prompt: shows the new version and its notes; "立即升级" downloads the package and
 * hands it to the installer. A forced upgrade cannot be put off: no "以后再说" and no way back.
 * Extras: versionName, desc, force_upgrade, download_url.
 */
public class AppUpGradeActivity extends BaseActivity {

    private TextView tvProgress;
    private Button btnUpgrade;
    private boolean force;
    private String downloadUrl;
    /**
     * Set when a download starts and cleared when its result is handled on the UI thread. While it
     * is set, download() returns at once.
     */
    private boolean downloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_upgrade);
        Intent intent = getIntent();
        String versionName = intent.getStringExtra("versionName");
        String desc = intent.getStringExtra("desc");
        // A missing extra counts as an optional upgrade.
        force = intent.getBooleanExtra("force_upgrade", false);
        downloadUrl = intent.getStringExtra("download_url");

        ((TextView) findViewById(R.id.tv_upgrade_version)).setText("发现新版本 v" + (versionName == null ? "" : versionName));
        ((TextView) findViewById(R.id.tv_upgrade_desc)).setText(desc == null ? "" : desc);
        tvProgress = findViewById(R.id.tv_upgrade_progress);
        btnUpgrade = findViewById(R.id.btn_upgrade_now);
        Button btnLater = findViewById(R.id.btn_upgrade_later);
        // With a forced upgrade the only remaining actions are installing or pressing back, which
        // onBackPressed refuses.
        btnLater.setVisibility(force ? View.GONE : View.VISIBLE);
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
    }

    private void download() {
        if (downloading) {
            return;
        }
        // A missing or empty URL starts nothing and leaves the button enabled, so the screen stays
        // usable.
        if (TextUtils.isEmpty(downloadUrl)) {
            showToast("下载地址无效");
            return;
        }
        downloading = true;
        btnUpgrade.setEnabled(false);
        tvProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("正在下载 0%");
        // Falls back to the internal cache when no external cache is available. Every download
        // targets the same file name in that directory.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        final File apk = new File(dir, "upgrade.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetResponse response = NetworkAccess.httpRequestDownload(apk, downloadUrl, new NetAccessProgress() {
                    @Override
                    public void onStep(final float persent) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clamps the shown value to 0–100. A fraction of 0.426 shows 42%,
                                // and fractions below 0 or above 1 show 0% or 100%.
                                tvProgress.setText("正在下载 " + Math.max(0, Math.min(100, (int) (persent * 100))) + "%");
                            }
                        });
                    }
                });
                // A null response counts as a failure, and so does any status code other than
                // success.
                final boolean ok = response != null && response.getStatusCode() == NetResponse.Return_Success;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag and button are reset before branching, so after a failure the
                        // user can tap again to retry.
                        downloading = false;
                        btnUpgrade.setEnabled(true);
                        if (ok) {
                            tvProgress.setText("下载完成");
                            install(apk);
                        } else {
                            tvProgress.setText("下载失败，请重试");
                            showToast("下载失败");
                        }
                    }
                });
            }
        }).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file: link may not leave the app; the installer reads the package
        // through the app's file provider instead.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // An optional upgrade closes this screen once the installer starts. A forced one keeps
            // it open behind the installer.
            startActivity(intent);
            if (!force) {
                finish();
            }
        } catch (Exception e) {
            // If starting the installer throws, the package stays on disk and its path is shown so
            // it can be found by hand.
            showToast("安装包已下载：" + apk.getAbsolutePath());
        }
    }

    @Override
    public void onBackPressed() {
        // A forced upgrade never lets back leave the screen; the user only sees the toast.
        if (force) {
            showToast("请升级到新版本后使用");
            return;
        }
        super.onBackPressed();
    }
}
