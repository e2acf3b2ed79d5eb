/*
 * Runs the splash screen's startup sequence. On the first launch it shows AgreementActivity and
 * waits for its result; on later launches it asks for location and storage permissions right away.
 * Once fine location is held, init() loads the environment config, registers device data
 * collection and schedules a version check four seconds later on a Timer. The reply reaches
 * jetDataOnUiThread, which opens AppUpGradeActivity, restores the saved session and routes to
 * MainTabActivity or LoginActivity, or does both; a failed request goes straight to the login
 * check. Request code 100 links the agreement result to the permission callback, and 400 marks the
 * return from the settings dialog.
 */
package com.beldatix.android.base.business.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.beldatix.android.base.MainTabActivity;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.base.ConfigCenter;
import com.beldatix.android.base.base.DataCollectConfig;
import com.beldatix.android.base.business.login.LoginActivity;
import com.beldatix.android.base.service.CXBUserCenter;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.service.User;
import com.beldatix.android.base.util.AppUtils;
import com.beldatix.android.base.util.CXBSaxParseService;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.beldatix.android.base.util.SystemWorkUtils;
import com.garrilia.baselib.net.ClientAuthStub;
import com.garrilia.baselib.util.XLog;
import com.garrilia.datacollection.MessageCollectionType;
import com.garrilia.datacollection.NCMediator;
import com.garrilia.mvvmcommon.app.XRouter;
import com.garrilia.mvvmcommon.util.ENVConfig;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity<SplashModel> {

    /**
     * Set by initEnvConfig from the parsed environment XML and passed to NCMediator.setContext, so
     * initEnvConfig must run before initNCMediator; a missing parser leaves it empty.
     */
    private static String trackingId = "";

    private static final String TAG = SplashActivity.class.getSimpleName();
    private Activity activity;
    SharedPreferences sharedPreferences;

    private ENVConfig mEnvConfig;
    /**
     * Filled by checkAppUpgrade and compared with the server's version code when the reply
     * arrives, so both fields must be set before jetDataOnUiThread runs.
     */
    private int localVersionCode;
    private String localVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        activity = this;

        // The "firstrun" preferences file holds one flag, "first", which defaults to true so a
        // fresh install always sees the agreement page; it is cleared only after the agreement
        // returns RESULT_OK.
        sharedPreferences = getSharedPreferences("firstrun", 0);
        Boolean firstrun = sharedPreferences.getBoolean("first", true);

        if (firstrun) {
            // 首次运行，先进入协议页
            Intent intent = new Intent(this, AgreementActivity.class);
            // Request code 100 is matched in onActivityResult; any result other than RESULT_OK
            // leaves the flag set and starts no permission request, so the agreement shows again
            // on the next launch.
            startActivityForResult(intent, 100);
        } else {
            // 获取权限
            AndPermission.with(activity)
                    .requestCode(100)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                            .READ_EXTERNAL_STORAGE)
                    .callback(listener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            // Shows the library's dialog explaining why the permissions are needed
                            // before the system prompt is repeated.
                            AndPermission.rationaleDialog(activity, rationale).show();
                        }
                    })
                    .start();
        }


    }

    /**
     * 协议页返回后记录已运行并获取权限
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 400 is the return from the settings dialog opened by the listener. resultCode is
        // not checked here; only whether fine location is now held decides between init() and
        // closing the splash.
        if (requestCode == 400) {
            if (AndPermission.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                init();
            } else {
                finish();
            }
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // commit() writes synchronously, so the flag is stored before the permission
                    // prompt appears.
                    sharedPreferences.edit().putBoolean("first", false).commit();
                    // 获取权限
                    AndPermission.with(activity)
                            .requestCode(100)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                                    .READ_EXTERNAL_STORAGE)
                            .callback(listener)
                            .rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                    AndPermission.rationaleDialog(activity, rationale).show();
                                }
                            })
                            .start();
                    break;


            }
        }
    }

    // 获取权限列表监听,成功或失败
    private PermissionListener listener = new PermissionListener() {

        // Location is checked again before init(); if it is still missing, the settings dialog
        // opens under code 400, whose return onActivityResult handles.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Successfully.
            if (requestCode == 100) {
                if (AndPermission.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    init();
                } else {
                    AndPermission.defaultSettingDialog(activity, 400).show();
                }
            }
        }

        // There are two denial paths. If a denied permission is marked never-ask-again, the user
        // is sent to settings unless location is already held. On a plain denial only the
        // environment config is loaded and the app goes to LoginActivity, with no device data
        // collection and no version check.
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Failure.
            if (requestCode == 100) {
                if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                    if (AndPermission.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        init();
                    } else {
                        AndPermission.defaultSettingDialog(activity, 400).show();
                    }
                } else {
                    initEnvConfig(activity);
                    XRouter.xNext(activity, LoginActivity.class, null, Integer.MIN_VALUE);
                    finish();
                }

            }
        }
    };

    /**
     * Called only once fine location is held, since every caller checks that first. The config is
     * loaded before initNCMediator because that method reads trackingId.
     */
    private void init() {
        // 初始化环境配置
        initEnvConfig(this);


        // A failure in device data collection is logged and ignored, so startup still reaches the
        // version check.
        try {
            //设备信息上报
            initNCMediator();
        } catch (Exception e) {
            XLog.e(TAG, "初始化设备异常");
        }
        // 设置启动页时间
        TimerTask task = new TimerTask() {
            public void run() {
                checkAppUpgrade();
            }
        };
        // The 4000 ms delay keeps the splash on screen. run() executes on the Timer's background
        // thread, so checkAppUpgrade sends its request off the UI thread.
        timer.schedule(task, 4000);
    }

    // 检查用户登录状态
    private void checkLoginStatus() {
        // An oldVersionCode of 0 (never stored) is treated as a fresh install: the saved token is
        // cleared, the current version code is stored and the user goes to login. Every later
        // start takes the else branch and restores the saved session.
        if ((int) SharePreferenceUtil.get(SplashActivity.this, "oldVersionCode", 0) == 0) {
            SharePreferenceUtil.put(SplashActivity.this, "token", "");
            SharePreferenceUtil.put(SplashActivity.this, "oldVersionCode", SystemWorkUtils.checkAppVersion
                    (SplashActivity.this));
            XRouter.xNext(activity, LoginActivity.class, null, Integer.MIN_VALUE);
        } else {
            String userToken = (String) SharePreferenceUtil.get(SplashActivity.this, "token", "");
            int UnitId = (int) SharePreferenceUtil.get(SplashActivity.this, "UnitId", 0);
            String UserPhone = (String) SharePreferenceUtil.get(SplashActivity.this, "UserPhone", "");
            String UserName = (String) SharePreferenceUtil.get(SplashActivity.this, "UserName", "");
            int usersRole = (int) SharePreferenceUtil.get(SplashActivity.this, "roleId", 0);
            int Id = (int) SharePreferenceUtil.get(SplashActivity.this, "id", 0);
            String realName = (String) SharePreferenceUtil.get(SplashActivity.this, "realName", "");
            String HeadPic = (String) SharePreferenceUtil.get(SplashActivity.this, "HeadPic", "");
            // register_step defaults to 4, so a missing value counts as a completed registration.
            int register_step = (int) SharePreferenceUtil.get(SplashActivity.this, "register_step", 4);
            String Levels = (String) SharePreferenceUtil.get(SplashActivity.this, "Levels",
                    "district");
            String UnitName = (String) SharePreferenceUtil.get(SplashActivity.this, "UnitName", "");
            float SoilArea = (float) SharePreferenceUtil.get(SplashActivity.this, "SoilArea", (float) 0);
            float DeepStandard = (float) SharePreferenceUtil.get(SplashActivity.this, "DeepStandard", (float) 0);
            String ProvinceCod = (String) SharePreferenceUtil.get(SplashActivity.this, "ProvinceCode", "");
            String CityCode = (String) SharePreferenceUtil.get(SplashActivity.this, "CityCode", "");
            String RegionCode = (String) SharePreferenceUtil.get(SplashActivity.this, "RegionCode", "");

            // Both token and phone must be non-empty for a saved session to be reused.
            // register_step 4 or 0 means registration is complete; any other value sends the user
            // back to LoginActivity to continue.
            if (!"".equals(userToken) && !"".equals(UserPhone)) {
                //登录成功，用户注册信息全部完成
                if (register_step == 4 || register_step == 0) {
                    // The token goes into ClientAuthStub as well as ContextInfo, and the other
                    // saved fields rebuild the in-memory profile from preferences.
                    ClientAuthStub.instance().token = userToken;
                    ContextInfo.UserToken = userToken;
                    ContextInfo.UnitId = UnitId;
                    ContextInfo.UserPhone = UserPhone;
                    ContextInfo.UserName = UserName;
                    ContextInfo.usersRole = usersRole;
                    ContextInfo.RealName = realName;
                    ContextInfo.Id = Id;
                    ContextInfo.Levels = Levels;
                    ContextInfo.UnitName = UnitName;
                    ContextInfo.SoilArea = SoilArea;
                    ContextInfo.DeepStandard = DeepStandard;
                    ContextInfo.ProvinceCode = ProvinceCod;
                    ContextInfo.CityCode = CityCode;
                    ContextInfo.RegionCode = RegionCode;
                    // An empty saved picture leaves the current ContextInfo.HeadPic as it is
                    // instead of overwriting it.
                    if (!"".equals(HeadPic)) {
                        ContextInfo.HeadPic = HeadPic;
                    }
                    XRouter.xNext(activity, MainTabActivity.class, null, Integer.MIN_VALUE);
                } else {
                    //不是正式用户，是需要完成注册步骤的用户
                    XRouter.xNext(activity, LoginActivity.class, null, Integer.MIN_VALUE);
                }
            } else {
                // 未登录
                XRouter.xNext(activity, LoginActivity.class, null, Integer.MIN_VALUE);
            }
        }
        // Every branch above routes to a screen before the splash closes.
        finish();
    }

    /**
     * 检查版本更新
     */
    private void checkAppUpgrade() {
        // The local version is kept in fields because the comparison happens later, in
        // jetDataOnUiThread, after the reply arrives.
        localVersionCode = SystemWorkUtils.checkAppVersion(SplashActivity.this);
        localVersionName = SystemWorkUtils.checkAppVersionName(SplashActivity.this);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("versionCode", localVersionCode);
        params.put("versionName", localVersionName);
        params.put("platform", "android");
        // The parameter keys match the @Convention args of SplashService.isVersionUpdate, and
        // SplashModel.doPacks and jetDataOnUiThread both switch on this same tag.
        Panel.request(myModel(), params, SplashService.SVC_IS_VERSION_UPDATE);
    }


    /**
     * Runs the delayed version check that init() schedules.
     */
    private Timer timer = new Timer();

    /**
     * 根据回调数据更新界面
     *
     * @param splashModel
     * @param response_tag
     */
    @Override
    public void jetDataOnUiThread(SplashModel splashModel, String response_tag) {
        super.jetDataOnUiThread(splashModel, response_tag);
        switch (response_tag) {
            case SplashService.SVC_IS_VERSION_UPDATE:
                // appUpGradeBean is stored by SplashModel.doPacks only when the response code was
                // 0.
                int serverCode = myModel().appUpGradeBean.getVersionData().getVersionCode();
                // Login goes ahead unless a newer forced update exists. With local 5: server 6 and
                // force false runs checkLoginStatus and also opens the upgrade page on top; server
                // 6 and force true opens only the upgrade page; server 5 runs only the login
                // check.
                if (serverCode <= localVersionCode || !myModel().appUpGradeBean.isForce()) {
                    checkLoginStatus();
                }
                if (serverCode > localVersionCode) {
                    Intent intent = new Intent(SplashActivity.this, AppUpGradeActivity.class);


                    // The extras pass the server's version name, release notes, force flag and
                    // download URL to AppUpGradeActivity.
                    intent.putExtra("versionName", myModel().appUpGradeBean.getVersionData().getVersion());
                    intent.putExtra("desc", myModel().appUpGradeBean.getVersionData().getRemark());
                    intent.putExtra("force_upgrade", myModel().appUpGradeBean.isForce());
                    intent.putExtra("download_url", myModel().appUpGradeBean.getVersionData().getDownloadUrl());
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // Any request failure, a failed version check included, skips the update and goes straight
        // to the login check.
        checkLoginStatus();
    }

    /**
     * 初始化环境参数配置
     */

    private void initEnvConfig(Context ctx) {
        mEnvConfig = new ENVConfig();
        // The environment is configured before the XML parser is attached, and trackingId is then
        // read from the parsed R.raw.environment_config.
        ENVConfig.configurationEnvironment(ctx);

        //初始化xml文件解析
        CXBSaxParseService saxParseService = CXBSaxParseService.shareInstance(SplashActivity.this,
                R.raw.environment_config);
        ENVConfig.setSaxParseService(saxParseService);


        trackingId = null == ENVConfig.xmlParser ? "" : ENVConfig.xmlParser.getTrackingId();
    }

    /**
     * 设置设备相关参数
     */
    private void initNCMediator() {

        // 取得渠道ID
        String channelID = AppUtils.getMetaData(this, "MARKET_CHANNEL");
        NCMediator mNCMediatior = NCMediator.shareInstance();

        // 初始化设备相关参数
        mNCMediatior.setCollectionType(MessageCollectionType.ALL);
        mNCMediatior.setContext(SplashActivity.this, trackingId);

        // 设置自动捕获异常
        if (ConfigCenter.IS_DEBUG.equals("true")) {
            mNCMediatior.setAutoCaughtException(true);
        } else {
            mNCMediatior.setAutoCaughtException(true);
        }

        // The user id is reported only when CXBUserCenter already holds a user; otherwise it is
        // sent empty.
        if (CXBUserCenter.getInstance().getUser() != null) {
            User user = CXBUserCenter.getInstance().getUser();
            mNCMediatior.setAPPInfo(ConfigCenter.APP_CODE, channelID, user.userId + "", "");
        } else {
            mNCMediatior.setAPPInfo(ConfigCenter.APP_CODE, channelID, "", "");

        }

        mNCMediatior.setDebug(true);

        mNCMediatior.setIsLogin(CXBUserCenter.getInstance().isLogin());

        // 动态注册数据采集Map
        mNCMediatior.setDataMap(DataCollectConfig.dataMap);
        // The data and description maps come from DataCollectConfig, and the in-memory message
        // cache is then capped at 5 entries.
        mNCMediatior.setDescMap(DataCollectConfig.descMap);

        // 内存最大缓存条数
        NCMediator.MC_MSG_MAX_COUNT = 5;

    }

}
