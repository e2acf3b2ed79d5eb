/*
 * Settings screen that shows the app version name and cache size, then dispatches row clicks. The
 * rows clear the cache after a confirmation dialog, log out, show the build code, check for an
 * upgrade, or open the usage agreement and privacy pages through an ARouter route. Logout and the
 * upgrade check are sent with Panel.request under a method name. Their results come back in
 * jetDataOnUiThread on success or handleAbnormalOnUiThread on error, and both branch on the same
 * strings that SettingModel.doPacks uses, so those names must stay in sync. checkAppUpgrade stores
 * the local version code in a field, and the later isVersionUpdate result is compared against it.
 */
package com.beldatix.android.base.business.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.login.LoginActivity;
import com.beldatix.android.base.business.splash.AppUpGradeActivity;
import com.beldatix.android.base.event.FinishMainPageEvent;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.beldatix.android.base.util.SystemWorkUtils;
import com.beldatix.android.base.widget.CommonDialog;
import com.beldatix.android.base.widget.DataClean;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilia.mvvmcommon.app.XRouter;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<SettingModel> implements View.OnClickListener {

    private Activity activity;
    private Button btn_login;
    private RelativeLayout rl_clean_cache;
    private TextView tv_cache;
    private RelativeLayout rl_version;
    private RelativeLayout rl_update;
    private TextView tv_version;
    private RelativeLayout rl_shiyong;
    private RelativeLayout rl_yinshi;
    /**
     * Set only in checkAppUpgrade and read when the isVersionUpdate result arrives. It stays 0
     * until the first check.
     */
    private int localVersionCode;
    private String localVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        activity = this;
        initView();
    }

    private void initView() {
        initTitleBar(getString(R.string.setting), defaultLeftClickListener);
        tv_cache = (TextView) findViewById(R.id.tv_cache);
        btn_login = (Button) findViewById(R.id.btn_login);
        rl_clean_cache = (RelativeLayout) findViewById(R.id.rl_clean_cache);
        rl_version = (RelativeLayout) findViewById(R.id.rl_version);
        tv_version = (TextView) findViewById(R.id.tv_version);
        rl_update = (RelativeLayout) findViewById(R.id.rl_update);
        rl_shiyong = findViewById(R.id.rl_shiyongxieyi);
        rl_yinshi = findViewById(R.id.rl_yinshi);
        btn_login.setOnClickListener(this);
        rl_version.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        rl_clean_cache.setOnClickListener(this);
        rl_shiyong.setOnClickListener(this);
        rl_yinshi.setOnClickListener(this);
        // Both reads share one try block. If reading the version name throws, the cache size text
        // is not set either.
        try {
            tv_version.setText("v" + SystemWorkUtils.checkAppVersionName(activity));
            tv_cache.setText(DataClean.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jetDataOnUiThread(SettingModel model, String method) {
        super.jetDataOnUiThread(model, method);
        // Logout succeeded: the stored token is blanked before the login screen opens.
        // FinishMainPageEvent is then posted so the main page can close as well, and this screen
        // finishes.
        if (method.equals("loginOut")) {
            dismissProgress();
            SharePreferenceUtil.put(this, "token", "");
            XRouter.xNext(this, LoginActivity.class, null, Integer.MIN_VALUE);
            EventBus.getDefault().post(new FinishMainPageEvent(true));
            finish();
        } else if (method.equals("isVersionUpdate")) {
            //是否有新版本
            int serverCode = myModel().appUpGradeBean.getVersionData().getVersionCode();
            // appUpGradeBean is filled by SettingModel.doPacks only for a response code of 0.
            // Example: local code 12 and server code 13 opens AppUpGradeActivity. A server code of
            // 12 or lower shows the already-latest toast instead.
            if (serverCode > localVersionCode) {
                Intent intent = new Intent(this, AppUpGradeActivity.class);
                // Forwards the server's version name, its remark as the description, the force
                // flag and the download address to the upgrade screen.
                intent.putExtra("versionName",myModel().appUpGradeBean.getVersionData().getVersion());
                intent.putExtra("desc",myModel().appUpGradeBean.getVersionData().getRemark());
                intent.putExtra("force_upgrade", myModel().appUpGradeBean.isForce());
                intent.putExtra("download_url", myModel().appUpGradeBean.getVersionData().getDownloadUrl());
                startActivity(intent);
            } else {
                showToast("版本已经是最新的");
            }
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // Only loginOut errors are handled here: this hides the progress shown by loginOut() and
        // toasts the server's message. Other methods are left to the base class.
        if (method.equals("loginOut")) {
            dismissProgress();
            ToastUtils.show(activity, errorMessage);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_clean_cache) {
            init();
        } else if (id == R.id.btn_login) {
            loginOut();
        } else if (id == R.id.rl_version) {
            // This row shows the numeric version code, while tv_version shows the version name.
            showToast("build: " + SystemWorkUtils.checkAppVersion(this));
        } else if (id == R.id.rl_update) {
            checkAppUpgrade();
        } else if (id == R.id.rl_shiyongxieyi) {
            // Page 11 opens with the usage agreement title and address, and page 12 with the
            // privacy ones. AgreementActivity opens the same two routes with the same values.
            ARouter.getInstance().build("/common/common_h5")
                    .withInt("page", 11)
                    .withString("title", "青禾田云APP使用协议")
                    .withString("url", "http://203.0.113.10:8055/H5/userAgreement.html")
                    .navigation();
        } else if (id == R.id.rl_yinshi) {
            ARouter.getInstance().build("/common/common_h5")
                    .withInt("page", 12)
                    .withString("title", "隐私政策")
                    .withString("url", "http://203.0.113.10:8055/H5/privacyAgreement.html")
                    .navigation();
        }
    }

    /**
     * Progress is shown before the request, and both result handlers dismiss it for loginOut.
     */
    private void loginOut() {
        showProgress();
        Panel.request(myModel(), null, "loginOut");
    }

    /**
     * 检查未来版本更新
     */

    private void checkAppUpgrade() {

        //获取本地版本
        localVersionCode = SystemWorkUtils.checkAppVersion(this);
        localVersionName = SystemWorkUtils.checkAppVersionName(this);

        //远程升级app
        HashMap<String, Object> params = new HashMap<>();
        // The server receives the local version code, version name and platform "android". The
        // reply is handled under isVersionUpdate.
        params.put("versionCode", localVersionCode);
        params.put("versionName", localVersionName);
        params.put("platform", "android");

        Panel.request(myModel(), params, "isVersionUpdate");
    }

    /**
     * 弹出清除缓存对话框
     */
    private void init() {
        // On confirm, the dialog closes, every cache is cleared, and the size is read again so the
        // row shows the new total. Cancel only closes the dialog.
        new CommonDialog(activity, R.style.dialog, "确定要清除所有缓存吗？", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    DataClean.clearAllCache(activity);
                    // If reading the size throws, the exception is printed and the row keeps its
                    // old text.
                    try {
                        ToastUtils.show(activity, "清除成功");
                        tv_cache.setText(DataClean.getTotalCacheSize(activity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog.dismiss();
                }

            }
        }).setTitle("提示").show();
    }
}
