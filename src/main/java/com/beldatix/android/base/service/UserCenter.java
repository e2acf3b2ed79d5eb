/*
 * Keeps the signed-in user, account name, password and a deprecated key string in one process-wide
 * instance, caching each value in a field and backing it with shared preferences. Each getter
 * reads its preference key only while its field is null. Each setter updates the field and then
 * either saves the value or removes the key through ENVConfig.sp with a synchronous commit.
 */
package com.beldatix.android.base.service;

import android.content.SharedPreferences;

import com.garrilia.mvvmcommon.util.ENVConfig;
import com.garrilia.mvvmcommon.util.Logset;
import com.garrilia.mvvmcommon.util.PersistenceUtil;

public class UserCenter {

	private static final String BASE_USER = "BASE_USER";
	private static UserCenter userCenter = null;
	private BaseUser user = null;

	private static final String USER_ACCOUNT = "USER_ACCOUNT";
	private String userAccout = null;
	private String userPasswd = null;
	private static final String USER_PASSWD = "SAIKE_U_P";
	private static final String USER_PASSWD_PRIVATE_KEY = "SAIKE_U_P_P_K";
	private String privateKey = null;

	private UserCenter() {
	}

	public static UserCenter getInstance() {
		if (userCenter == null) {
			synchronized (UserCenter.class) {
				// The second null check inside the lock stops two threads that both passed the
				// first check from building two instances.
				if (userCenter == null) {
					userCenter = new UserCenter();
				}
			}
		}
		return userCenter;
	}

	public BaseUser getUser() {
		// Only a successful load fills the cache, so while nothing usable is stored each call
		// reads preferences again and returns null.
		if (user == null) {
			Object object = PersistenceUtil.getObjectFromSharePreferences(
					BASE_USER, BaseUser.class);
			// A String result means no user object was found: an empty string logs at debug level,
			// anything else logs as an error, and both leave null.
			if (object instanceof String) {
				String objString = (String) object;
				if (objString.equals("")) {
					Logset.d("userCenter", "获取用户信息为空！");
				} else {
					Logset.e("userCenter", "获取的用户信息为空！且有错误！空信息为：" + objString);
				}
				user = null;
			} else if (object instanceof BaseUser) {
				user = (com.beldatix.android.base.service.BaseUser) object;
			}
		}
		return user;
	}

	public void setUser(BaseUser user) {
		this.user = user;
		if (this.user != null) {
			PersistenceUtil.saveObjectToSharePreferences(this.user, BASE_USER);
		} else {
			// A null user deletes the stored key rather than saving null.
			SharedPreferences.Editor editor = ENVConfig.sp.edit();
			editor.remove(BASE_USER);
			editor.commit();
		}
	}

	public String getUserAccout() {
		if (userAccout == null) {

			Object object = PersistenceUtil.getObjectFromSharePreferences(
					USER_ACCOUNT, String.class);
			if (object instanceof String) {
				userAccout = (String) object;
			}
		}
		return userAccout;
	}

	/**
	 * Public key names for callers; this class stores its own values under the private constants
	 * above.
	 */
	public static final String ACCOUNT = "account";
	public static final String PASSWORD = "password";
	public static final String USER_ID = "userId";

	public void setUserAccount(String userAccout) {
		this.userAccout = userAccout;
		// Null and "" both remove the key, but "" still stays in the field, so getUserAccout then
		// returns "" without reading preferences.
		if (this.userAccout != null && this.userAccout.length() > 0) {
			PersistenceUtil.saveObjectToSharePreferences(this.userAccout,
					USER_ACCOUNT);
		} else {
			SharedPreferences.Editor editor = ENVConfig.sp.edit();
			editor.remove(USER_ACCOUNT);
			editor.commit();
		}
	}

	/**
	 * 重设登录信息
	 */
	public void reset() {

		// Only the cached user is dropped; the saved user, account and password stay, so the next
		// getUser reloads the user from preferences.
		this.user = null;
	}

	public void setUserPassword(String userPasswd) {
		this.userPasswd = userPasswd;
		if (this.userPasswd != null && this.userPasswd.length() > 0) {
			PersistenceUtil.saveObjectToSharePreferences(this.userPasswd,
					USER_PASSWD);
		} else {
			SharedPreferences.Editor editor = ENVConfig.sp.edit();
			editor.remove(USER_PASSWD);
			editor.commit();
		}
	}

	public String getUserPassword() {
		if (userPasswd == null) {
			Object object = PersistenceUtil.getObjectFromSharePreferences(
					USER_PASSWD, String.class);
			if (object instanceof String) {
				userPasswd = (String) object;
			}
		}
		return userPasswd;
	}

	@Deprecated
	public void setPasswdRASPrivateKey(String key) {
		this.privateKey = key;
		// Unlike the account and password setters, only null removes this key, so an empty string
		// is saved.
		if (this.privateKey != null) {
			PersistenceUtil.saveObjectToSharePreferences(this.privateKey,
					USER_PASSWD_PRIVATE_KEY);
		} else {
			SharedPreferences.Editor editor = ENVConfig.sp.edit();
			editor.remove(USER_PASSWD_PRIVATE_KEY);
			editor.commit();
		}
	}

	@Deprecated
	public String getUserPasswdPrivateKey() {
		if (privateKey == null) {
			Object object = PersistenceUtil.getObjectFromSharePreferences(
					USER_PASSWD_PRIVATE_KEY, String.class);
			if (object instanceof String) {
				privateKey = (String) object;
			}
		}
		return privateKey;
	}
}
