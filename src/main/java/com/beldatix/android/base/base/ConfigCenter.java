/*
 * Holds the app's shared constants: relative service and page paths, dialog texts, coupon status
 * codes, per-environment server addresses and the database version, plus mutable statics.
 * printMarketChannels copies the MARKET_CHANNEL and IS_DEBUG meta-data from the application
 * manifest into APP_STORE_RES and IS_DEBUG. Code that reads those fields before the call sees the
 * defaults declared here; after a successful call it sees the manifest values.
 */
package com.beldatix.android.base.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * description:app配置中心
 */
public class ConfigCenter {
    public static final String CREDITS_URL = "/service/userCenter/personIntegration/0";

    public static final String CALL_URL = "/html/call/";

    public static final int VEL_MIN_YEAR = 1999;
    /**
     * 30 * 1000 gives 30000 milliseconds, that is 30 seconds.
     */
    public static final int LOCATION_TIME_OUT = 30 * 1000; // 定位超时（毫秒）

    public static final String USER_CONTRACT_URL = "service/activityPresent/findActivityPresentByUserID";

    public static final String MEMBER_AUTH_URL = "/html/memberJoin.html";

    public static final String REMIND_PECCANCY_URL = "/html/event/peccancyNotificationSet";
    public static final String USER_POINT_URL = "/service/member/peccancyRightApply/event/peccancyNotificationApply";
    public static final String BANNER_URL = "/service/member/peccancyRightApply/0";


    public static final String OBD_Explain_URL = "/box/sms/specs01/specs.shtml";

    public static final String PECCANCY_URL = "/htm/event/peccancy";

    //本地存储的app入口判断
    public static String APP_CODE = "MongoToC";

    public static final String DRIVING_URL = "designatedDrivingNotificationApply";

    public static final String INVITECODE = "/storage/inviteCode";

    //个人身份认证
    public static final String IDENTIFICATION = "/user/identification";

    public static final String SHARE_APP_TITLE = "我在使用农业大脑家";
    public static final String SHARE_APP_URL = "http://share.app.example/service/version/getLatestAppVersion/0";
    public static final String USER_CALL_PHONE = "/call";

    /**
     * Default channel, kept when reading the manifest fails and returned by printMarketChannels in
     * that case.
     */
    public static String APP_STORE_RES = "CXB0000";

    /**
     * The debug flag is held as text, not as a boolean, and is replaced by the manifest's IS_DEBUG
     * value when printMarketChannels reads it.
     */
    public static String IS_DEBUG = "true";

    public static final String GET_RIGHTS = "/notification/getRight/fare";
    public static final String GET_RIGHTS_2 = "/notification/getRight/coupons";

    public static final String MEMBER_MISSION_URL = "member/userMission/missionCode";


    //以下dialog提示
    public static final String NOTICE_CANCEL = "您确定要取消推送提醒吗？";
    public static final String NOTICE_ALERT_DELETE_PVEL = "车辆已经设置违章提醒，您确定解除绑定吗？";
    public static final String NOTICE_ALERT_DELETE_VEL = "您确定要删除车辆吗？";

    public static final String NOTICE_ALREADY_SETTED = "您已经设置了违章提醒的车辆，请取消后再进行设置";
    public static final String NOTICE_ALERT_PAY = "违章提醒权益兑换需要消耗您99积分，确认兑换码？";
    public static final String NOTICE_SUCCEED = "权益兑取成功";

    public static final String GO_TO_GicCoupon = "/pjgl_bqy_list";//优惠券
    public static final String SHARE_PENGYOUQUAN = "/pjgl_pyq_share";//朋友圈
    public static final String SHARE_WEIXIN = "/pjgl_weixin_share";//微信分享
    public static final String SHARE_SINA = "/pjgl_sina_share";//微博

    public static final String OBD_TRIP_URL = "/trip/tripSummaryByMonthH5_cxb";


    /**
     * Coupon status codes are strings from "0" to "3", so callers compare them as text rather than
     * as numbers.
     */
    public static final String HAS_MAINT_AND_COUPON = "3";
    public static final String HAS_COUPON = "2";
    public static final String HAS_MAINT_COUPON = "1";
    public static final String NO_COUPON = "0";


    /**
     * Base addresses for each environment; none of them is chosen inside this class.
     */
    public static final String GRAPE_PRE_IP = "http://10.32.87.146:8080";
    public static final String GRAPE_DEV_IP = "http://10.32.17.191:8080";
    public static final String GRAPE_SIT_IP = "http://10.32.140.183:8080";
    public static final String GRAPE_PRD_IP = "http://grape.app.example";
    public static final int DATABASE_VERSION = 4;

    /**
     * 读取manifest.xml中application的配置.
     *
     * @param context 上下文
     * @return 获取到的渠道值,读取出错时为当前的APP_STORE_RES
     */
    public static String printMarketChannels(Context context) {
        try {
            // Without the GET_META_DATA flag the returned metaData bundle would be null.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // A missing key gives null here, so toString throws and the catch below runs, leaving
            // APP_STORE_RES unchanged.
            Object value = appInfo.metaData.get("MARKET_CHANNEL");
            String channels = value.toString();
            Log.d("TAG", "printMarketChannels:" + channels);
            // The channel is stored before IS_DEBUG is read, so a missing IS_DEBUG key leaves the
            // new channel in place but the old debug flag.
            APP_STORE_RES = channels;

            Object value2 = appInfo.metaData.get("IS_DEBUG");
            String is_debug = value2.toString();
            Log.d("TAG", "is_debug:" + is_debug);
            IS_DEBUG = is_debug;

        } catch (Exception e) {
            // Any failure, including an unknown package name, is only logged; the method still
            // returns normally.
            Log.e("TAG", "printMarketChannels:" + e.getMessage());
        }
        // The method returns the static field, so the result is either the value just read or the
        // previous one.
        return APP_STORE_RES;
    }
}
