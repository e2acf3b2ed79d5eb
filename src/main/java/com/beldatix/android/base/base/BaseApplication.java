/*
 * Process-wide Application that stores static handles to itself and its application context, then
 * sets up logging, ARouter, the crash handler, the page-move bus module and OkHttpUtils in
 * onCreate, in that order. Its public fields hold shared state that activities write, such as the
 * class name of the top activity. The postMoveEvent overloads and postH5RedirectNativeEvent fill a
 * PageMoveReqEvent and post it on the default EventBus, where PageMoveModule registers in
 * registerBizModules. Helper methods configure JPush, ENVConfig and NCMediator, and initNCMediator
 * reads the trackingId that initEnvConfig sets.
 */
package com.beldatix.android.base.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.beldatix.android.base.R;
import com.beldatix.android.base.event.PageMoveReqEvent;
import com.beldatix.android.base.pageredirect.PageMoveModule;
import com.beldatix.android.base.service.CXBUserCenter;
import com.beldatix.android.base.service.User;
import com.beldatix.android.base.util.AppUtils;
import com.beldatix.android.base.util.CXBSaxParseService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilia.baselib.util.LogProfile;
import com.garrilia.baselib.util.XLog;
import com.garrilia.datacollection.MessageCollectionType;
import com.garrilia.datacollection.NCMediator;
import com.garrilia.mvvmcommon.util.ENVConfig;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.lzy.okhttputils.model.HttpParams;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BaseApplication extends Application {
    public static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * Stays empty until initEnvConfig runs, and stays empty if ENVConfig has no xmlParser;
     * initNCMediator passes it to setContext.
     */
    private static String trackingId = "";
    private ENVConfig mEnvConfig;
    /**
     * Public mutable fields written from activities, for example BaseActivity.onResume; no
     * synchronization is applied.
     */
    public boolean isMainTabActivityOnTop = false;
    public boolean isAppRuning = false;
    public String topActivity = null;
    public String registrationId;
    public Activity mainActivity = null;
    /**
     * Both statics are assigned at the start of onCreate; getContext and getInstance return null
     * before then.
     */
    private static Context mContext;
    private static BaseApplication application;

    public static Context getContext() {
        return mContext;
    }

    public static BaseApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        mContext = this.getApplicationContext();
        // Log levels and profiles are set up first so that the XLog calls below already use them.
        initLogConfig();
        initARouter();
        initUncatchHandler();
        XLog.i("isDebug", ConfigCenter.IS_DEBUG);
        registerBizModules();
        // params is empty, so addCommonParams adds no common parameters.
        HttpParams params = new HttpParams();

        OkHttpUtils.init(this);
        // Connect, read and write timeouts are each 10000 ms, and cookies persist through
        // PersistentCookieStore.
        OkHttpUtils
                .getInstance()
                .debug("OkHttpUtils")
                .setConnectTimeout(10000)
                .setReadTimeOut(10000)
                .setWriteTimeOut(10000)
                .setCookieStore(new PersistentCookieStore())//cookie持久化存储，如果cookie不过期，则一直有效
                .addCommonParams(params);
    }

    private void initARouter() {
        // ARouter only honours openLog and openDebug when they are called before init.
        ARouter.openLog();     // 打印日志
        ARouter.openDebug();   // 开启调试模式
        ARouter.init(this);
    }

    private void initJPush() {
        JPushInterface.init(this);
        // The registration id is stored in the public registrationId field and logged at error
        // level.
        registrationId = JPushInterface.getRegistrationID(this);
        Log.e("JPush", "run:--------->registrationId: " + registrationId);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files are available from then on.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The platform only calls onTerminate in emulated processes, so this cleanup does not run
        // on real devices.
        EventBus.getDefault().unregister(this);
        unregisterBizModules();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the RUNNING_LOW level triggers the warning and System.gc(); other levels only reach
        // super.
        if (ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW == level) {
            //Alert Low memory.
            XLog.w(TAG, "alert Low memory");
            System.gc();
        }
    }

    private void initEnvConfig(Context context) {
        mEnvConfig = new ENVConfig();
        ENVConfig.configurationEnvironment(context);

        // The SAX parser is built from R.raw.environment_config and installed as ENVConfig's
        // parser before trackingId is read.
        CXBSaxParseService saxParseService = CXBSaxParseService.shareInstance(this, R.raw.environment_config);
        ENVConfig.setSaxParseService(saxParseService);

        trackingId = ENVConfig.xmlParser != null ? ENVConfig.xmlParser.getTrackingId() : "";
    }


    private void initNCMediator() {
        // The channel comes from the manifest meta-data key MARKET_CHANNEL.
        String channelId = AppUtils.getMetaData(mContext, "MARKET_CHANNEL");
        NCMediator mediatior = NCMediator.shareInstance();
        mediatior.setCollectionType(MessageCollectionType.ALL);
        mediatior.setContext(mContext, trackingId);
        if (ConfigCenter.IS_DEBUG.equals("true")) {
            mediatior.setAutoCaughtException(true);
        } else {
            mediatior.setAutoCaughtException(true);
        }
        // A user id is reported only when a user object exists; otherwise the user field is an
        // empty string.
        if (CXBUserCenter.getInstance().getUser() != null) {
            User user = CXBUserCenter.getInstance().getUser();
            mediatior.setAPPInfo(ConfigCenter.APP_CODE, channelId, user.userId + "", "");
        } else {
            mediatior.setAPPInfo(ConfigCenter.APP_CODE, channelId, "", "");
        }
        mediatior.setDebug(true);
        mediatior.setIsLogin(CXBUserCenter.getInstance().isLogin());
        mediatior.setDataMap(DataCollectConfig.dataMap);
        mediatior.setDescMap(DataCollectConfig.descMap);
        // A static limit shared by every NCMediator user, set to 5.
        NCMediator.MC_MSG_MAX_COUNT = 5;
    }

    private void initUncatchHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
    }

    private void initLogConfig() {
        // Debug mode uses DEBUG, otherwise INFO; each profile below copies that level when it is
        // created, so a later change to defaultLevel does not reach them.
        boolean isDebug = ConfigCenter.IS_DEBUG.equals("true");
        //Set the default log level.
        if (isDebug) {
            XLog.defaultLevel = LogProfile.XLevel.DEBUG;
        } else {
            XLog.defaultLevel = LogProfile.XLevel.INFO;
        }

        //Init network log config.
        LogProfile naConfig = new LogProfile("NetworkAccess");
        // NetworkAccess logs go to a file only in debug builds, while the CrashHandler, torque and
        // DataCollection profiles always write to the external storage root.
        if (isDebug) {
            naConfig.outputToFile = true;    //Set true if want to output to file
            naConfig.outputDir = Environment.getExternalStorageDirectory().toString();
        }
        naConfig.logLevel = XLog.defaultLevel;
        XLog.instance().addProfile(naConfig);
        XLog.d(TAG, "Add NetworkAccess log config!!!");

        //Init crash handler log config.
        LogProfile crashConfig = new LogProfile("CrashHandler");
        crashConfig.outputToFile = true;    //crash log should output to file
        crashConfig.outputDir = Environment.getExternalStorageDirectory().toString();
        crashConfig.logLevel = XLog.defaultLevel;
        XLog.instance().addProfile(crashConfig);
        XLog.d(TAG, "Add CrashHandler log config!!!");

        //Init torque log config.
        LogProfile torqueConf = new LogProfile("torque");
        torqueConf.outputToFile = true;    //torque log should output to file
        torqueConf.outputDir = Environment.getExternalStorageDirectory().toString();
        torqueConf.logLevel = XLog.defaultLevel;
        XLog.instance().addProfile(torqueConf);
        XLog.d(TAG, "Add torque log config!!!");

        //Init data collection log config.
        LogProfile messageConfig = new LogProfile("DataCollection");
        messageConfig.outputToFile = true;    //Message log should output to file
        messageConfig.outputDir = Environment.getExternalStorageDirectory().toString();
        messageConfig.logLevel = XLog.defaultLevel;
        XLog.instance().addProfile(messageConfig);
        XLog.d(TAG, "Add DataCollection log config!!!");
    }

    /**
     * resultCode is left at its default here; the next overload also sets it.
     */
    public void postMoveEvent(boolean isNative, String action, boolean needFinishSrc, boolean hasParms, HashMap<String, Object> parms, Activity src) {
        PageMoveReqEvent event = new PageMoveReqEvent();
        event.isNative = isNative;
        event.action = action;
        event.needFinishSrc = needFinishSrc;
        event.hasParms = hasParms;
        event.parms = parms;
        event.src = src;
        EventBus.getDefault().post(event);
    }

    public void postMoveEvent(boolean isNative, String action, boolean needFinishSrc, boolean hasParms, HashMap<String, Object> parms, Activity src, int resultcode) {
        PageMoveReqEvent event = new PageMoveReqEvent();
        event.isNative = isNative;
        event.action = action;
        event.needFinishSrc = needFinishSrc;
        event.hasParms = hasParms;
        event.parms = parms;
        event.src = src;
        // Same as the overload above, plus the result code.
        event.resultCode = resultcode;
        EventBus.getDefault().post(event);
    }

    public void postH5RedirectNativeEvent(String action, Activity activity, int requestCode) {
        PageMoveReqEvent event = new PageMoveReqEvent();
        // Always a native page with no parameters that keeps the source activity; requestCode is
        // stored in the event's resultCode field.
        event.isNative = true;
        event.action = action;
        event.needFinishSrc = false;
        event.hasParms = false;
        event.parms = null;
        event.src = activity;
        event.resultCode = requestCode;
        EventBus.getDefault().post(event);
    }

    private void registerBizModules() {
        // Registers the page-move module on the bus that the post methods publish to.
        PageMoveModule.getInstance().registerBus();
    }

    private void unregisterBizModules() {
        PageMoveModule.getInstance().unRegisterBus();
    }

    public boolean checkRunPermission(Context context, String permission) {
        // checkSelfPermission is called twice, once for the log line and once for the result.
        XLog.d(TAG, "check permission:" + permission + " -> " + ContextCompat.checkSelfPermission(context, permission));
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }
}
