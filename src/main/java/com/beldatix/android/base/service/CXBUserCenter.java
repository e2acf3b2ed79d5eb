/*
 * Keeps the logged-in user and app flags: the user is cached in memory and persisted through
 * PersistenceUtil under USER_INFO, while flags, the item index and the home city live in
 * ENVConfig.sp. setUser updates the cache, the preferences and UserCenter together, and getUser
 * refills the cache from preferences only when it is empty, so isLogin and getUserCode see the
 * last saved user. Network checks and date string conversions sit alongside.
 */
package com.beldatix.android.base.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;

import com.garrilia.baselib.util.XLog;
import com.garrilia.mvvmcommon.util.ENVConfig;
import com.garrilia.mvvmcommon.util.PersistenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CXBUserCenter {

    private final static String TAG = CXBUserCenter.class.getSimpleName();
    /**
     * In-memory cache of the current user; null means not loaded yet or logged out, and getUser
     * tries preferences again on the next call.
     */
    private User user;

    public boolean isCurrentDownload =false;

    private static CXBUserCenter cxbUserCenter = null;
    private static UserCenter baseUserCenter = null;

    private static final String USER_INFO = "USER_INFO";
    private static final String HOME_CITY_NAME = "HOME_CITY_NAME";

    private static final String IS_NULL = "";

    private CXBUserCenter() {
        baseUserCenter = UserCenter.getInstance();
    }

    /**
     * Lazy singleton with a second check under the class lock, so concurrent first calls create
     * one instance; its constructor also fetches the UserCenter instance.
     */
    public static CXBUserCenter getInstance() {
        if (cxbUserCenter == null) {
            synchronized (CXBUserCenter.class) {
                if (cxbUserCenter == null) {
                    cxbUserCenter = new CXBUserCenter();
                }
            }
        }
        return cxbUserCenter;
    }

    public boolean isLogin() {
        // Reloads through getUser, so a cached user is reused; a null userId counts as
        // not logged in.
        user = getUser();
        if (user == null || user.userId == null || user.userId.intValue() == 0 || user.token == null)
            return false;
        return true;
    }

    public int getItem(){
        int i = ENVConfig.sp.getInt("item", 0);
        return i;
    }

    public void setItem(int item){
        SharedPreferences.Editor editor = ENVConfig.sp.edit();
        editor.putInt("item", item);
        editor.commit();
    }

    public User getUser() {
        if (user == null) {
            Object object = PersistenceUtil.getObjectFromSharePreferences(USER_INFO, User.class);
            // The persistence helper hands back a String instead of a User when nothing usable is
            // stored: an empty string means no saved user, any other text is logged as an error,
            // and the cache stays null in both cases.
            if (object instanceof String) {
                String objString = (String) object;
                if (objString.equals(IS_NULL)) {
                    Log.d("userCenter", "获取用户信息为空！");
                } else {
                    Log.e("userCenter", "获取的用户信息为空！且有错误！空信息为：" + objString);
                }
                user = null;
            } else if (object instanceof User) {
                user = (User) object;
            }
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        baseUserCenter.setUser(user);
        // A null user removes the stored entry instead of saving a null object.
        if (user != null) {
            PersistenceUtil.saveObjectToSharePreferences(user, USER_INFO);
        } else {
            SharedPreferences.Editor editor = ENVConfig.sp.edit();
            editor.remove(USER_INFO);
            editor.commit();
        }
    }

    /**
     * The upgrade flag and the half-year message flag default to false when never set; the
     * first-open flag below defaults to true.
     */
    public boolean getIsNeedUpgrate() {
        return ENVConfig.sp.getBoolean(IS_NEED_UPGRATE, false);
    }

    public void setIsNeedUpgrate(boolean isNeedUpgrate) {
        SharedPreferences.Editor editor = ENVConfig.sp.edit();
        editor.putBoolean(IS_NEED_UPGRATE, isNeedUpgrate);
        editor.commit();
    }

    public HomeCity getHomeCity() {
        HomeCity city = null;
        // Read from preferences on every call with no cache; a String result is handled as in
        // getUser.
        Object object = PersistenceUtil.getObjectFromSharePreferences(HOME_CITY_NAME, HomeCity.class);
        if (object instanceof String) {
            String objString = (String) object;
            if (objString.equals(IS_NULL)) {
                XLog.i(TAG, "获取首页城市为空！");
            } else {
                XLog.i(TAG, "获取首页城市为空！且有错误！空信息为：" + objString);
            }
            city = null;
        } else if (object instanceof HomeCity) {
            city = (HomeCity) object;
        }
        return city;
    }

    public void setHomeCity(HomeCity city) {
        if (city != null) {
            PersistenceUtil.saveObjectToSharePreferences(city, HOME_CITY_NAME);
        } else {
            // A null city removes the stored entry instead of saving one.
            SharedPreferences.Editor editor = ENVConfig.sp.edit();
            editor.remove(HOME_CITY_NAME);
            editor.commit();
            XLog.i(TAG, "保存首页城市失败！");
        }
    }

    public void setIsNeedGetMsgForHalfYear(boolean isNeedGetMsgForHalfYear) {
        SharedPreferences.Editor editor = ENVConfig.sp.edit();
        editor.putBoolean(IS_NEED_GET_MSG_FOR_HALF_YEAR, isNeedGetMsgForHalfYear);
        editor.commit();
    }

    public boolean isNeedGetMsgForHalfYear() {
        return ENVConfig.sp.getBoolean(IS_NEED_GET_MSG_FOR_HALF_YEAR, false);
    }

    public void setIsVeryFirstTime(boolean isVeryFirstTime) {
        SharedPreferences.Editor editor = ENVConfig.sp.edit();
        editor.putBoolean(IS_FIRST_OPENAPP, isVeryFirstTime);
        editor.commit();
    }

    public boolean isVeryFirstTime() {
        return ENVConfig.sp.getBoolean(IS_FIRST_OPENAPP, true);
    }

    public boolean isNetworkConnected(Context context) {
        // A null context or no active network gives false; otherwise the active network's
        // isAvailable decides.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public boolean isWifi(Context context) {
        // Unlike isNetworkConnected, the context is not checked, so it must not be null; any
        // active network other than Wi-Fi, or none, gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public long stringToLong(String strTime, String formatType)

    {
        Date date = null;

        // formatType is a SimpleDateFormat pattern read in the default time zone; a string that
        // does not match it leaves date null and the method returns 0.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);  //初始化Formatter的转换格式。

        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
        }

        if (date == null) {
            return 0;
        } else {
            long currentTime = date.getTime();  //将date转化成毫秒。
            return currentTime;
        }
    }

    public String longToString(long currentTime, String formatType) {

        String strTime = "";

        // The reverse of stringToLong with the same pattern rules and default time zone; a round
        // trip drops whatever the pattern omits, such as seconds under yyyy-MM-dd HH:mm.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);  //初始化Formatter的转换格式。

        Date syncCurrentTime = new Date(currentTime);

        strTime = formatter.format(syncCurrentTime);

        return strTime;

    }

    public String getUserCode() {
        String userCode = "";
        // Gives an empty string with no user; a stored user whose userId is null yields the text
        // null from String.valueOf.
        if (getUser() != null) {
            userCode = String.valueOf(getUser().userId);
        }
        return userCode;
    }

    private static final String LASTEST_SPLASH_AD_INFO = "LASTEST_SPLASH_AD_INFO";
    private static final String IS_FIRST_OPENAPP = "IS_VERY_FIRST_TIME_OPEN";
    private static final String IS_NEED_GET_MSG_FOR_HALF_YEAR = "IS_NEED_GET_MSG_FOR_HALF_YEAR";
    private static final String IS_NEED_UPGRATE = "IS_NEED_UPGRATE";


    /**
     * Scales dp by the display density, so 10 dp at a density of 2.0 gives 20 px.
     */
    private float convertDPToPX(Context context, int dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return px;
    }

}
