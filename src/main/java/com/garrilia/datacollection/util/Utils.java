/*
 * Reads device, SIM, network and package facts from Android system services for data collection;
 * each method stands alone with no shared state. Methods that need READ_PHONE_STATE return null
 * when it is not granted, and otherwise turn a null system value into an empty string. So null
 * means no permission and empty means no value. getIp relies on getNetworkType to choose between
 * the Wi-Fi address and a scan of network interfaces.
 */
package com.garrilia.datacollection.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.garrilia.baselib.util.XLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.UUID;

@SuppressLint("NewApi")
public class Utils {

	static final String TAG = "NetworkUtil";

	/**
	 * 国际移动设备身份码
	 * 
	 * @return 手机IMEI
	 */
	public static String getImei(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (ActivityCompat.checkSelfPermission(ctx,
				android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		String imei = tm.getDeviceId();
		if (imei == null) {
			imei = "";
		}
		return imei;
	}

	/**
	 * 国际移动用户识别码
	 * 
	 * @return 手机IMSI
	 */
	public static String getImsi(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (ActivityCompat.checkSelfPermission(ctx,
				android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		String imsi = tm.getSubscriberId();
		if (imsi == null) {
			imsi = "";
		}
		return imsi;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDateTime() {
		// The pattern yields a 14-digit local timestamp with no separators: a four-digit year,
		// then month, day, 24-hour hour, minute and second.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String datatime = sdf.format(System.currentTimeMillis());
		return datatime;
	}

	/** 检查网络连接 */
	public static boolean isConnection(Context context) {
		boolean isConnection = false;

		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connManager.getActiveNetworkInfo();
		// Only the presence of an active network entry is checked, not whether it has finished
		// connecting.
		if (netInfo != null) {
			isConnection = true;
			XLog.d("DataCollection", "DataCollection", "isConnection"
					+ "abled");
		}
		return isConnection;
	}

	/**
	 * 取得版本号
	 */
	public static String appVersion(Context mContext) {
		String version = "";
		try {
			PackageManager manager = mContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					mContext.getPackageName(), 0);

			version = info.versionName;// 版本名称
			// Both a null and an empty versionName return an empty string. A lookup failure is
			// logged and also yields the initial empty string.
			if (version != null && version.length() > 0) {
				return version;
			} else {
				return "";
			}
		} catch (Exception e) {
			XLog.d("DataCollection", "DataCollection", e.getMessage());
		}
		return version;
	}

	/**
	 * 手机厂商
	 * 
	 * @return String 手机厂商
	 */
	public static String deviceType() {
		String manufacturer = Build.MANUFACTURER;
		if (manufacturer == null) {
			manufacturer = "";
		}
		return manufacturer;
	}

	/**
	 * 屏幕宽*高
	 * 
	 * @param mContext
	 *            上下文
	 * @return String 屏幕宽*高
	 */
	public static String deviceResolution(Context mContext) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// For a screen 1080 pixels wide and 1920 high this yields "1080*1920".
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	/**
	 * 设备版本号
	 * 
	 * @return String 设备版本号
	 */
	public static String deviceOS() {
		String os = Build.VERSION.RELEASE;
		if (os == null) {
			os = "";
		}
		return os;
	}

	// wifi、mobile
	public static String getNetworkType(Context ctx) {
		String type = "";
		ConnectivityManager connMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is checked first, so with both Wi-Fi and mobile connected the result is "wifi".
		// With neither connected it stays empty.
		NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo != null && networkInfo.isConnected()) {
			type = "wifi";
		} else {
			NetworkInfo mobilWorkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobilWorkInfo != null && mobilWorkInfo.isConnected()) {
				type = "mobile";
			}
		}
		return type;
	}

	public static String getIp(Context ctx) {
		String ip = "";
		if ("wifi".equals(getNetworkType(ctx))) {
			WifiManager wifiManager = (WifiManager) ctx
					.getSystemService(Context.WIFI_SERVICE);
			// Wi-Fi is switched on here if the manager reports it disabled, before the connection
			// info is read.
			if (!wifiManager.isWifiEnabled()) {
				wifiManager.setWifiEnabled(true);
			}
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			ip = intToIp(wifiInfo.getIpAddress());
		} else if ("mobile".equals(getNetworkType(ctx))) {// 手机网络下
			try {
				// Every address of every interface is visited, and each non-loopback one
				// overwrites ip, so the last one in enumeration order is returned. A
				// SocketException is logged and leaves the value found so far.
				for (Enumeration<NetworkInterface> en = NetworkInterface
						.getNetworkInterfaces(); en.hasMoreElements();) {
					NetworkInterface intf = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = intf
							.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()) {
							ip = inetAddress.getHostAddress().toString();
						}
					}
				}
			} catch (SocketException ex) {
				XLog.d("DataCollection", "DataCollection", ex.getMessage());
			}
		}
		if (ip == null) {
			ip = "";
		}
		return ip;
	}

	private static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	/**
	 * SIM卡取得SIM卡厂商
	 * 
	 * @return 中国移动、中国联通、中国电信
	 */
	public static String getSimManufacturer(Context ctx) {
		TelephonyManager telManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The SIM operator code is compared with fixed codes, three of which share one name. A
		// null or unmatched code returns an empty string.
		String operator = telManager.getSimOperator();
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")
					|| operator.equals("46007")) {
				return "中国移动";
			} else if (operator.equals("46001")) {
				return "中国联通";
			} else if (operator.equals("46003")) {
				return "中国电信";
			}
		}
		return "";
	}

	/**
	 * 拨号码
	 */
	public static String getPhoneNumber(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Null is returned only when both permissions are missing, so holding either one is enough
		// to read the line number.
		if (ActivityCompat.checkSelfPermission(ctx,
				android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(ctx,
				android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		String phoneNumber = tm.getLine1Number();
		if (phoneNumber == null) {
			phoneNumber = "";
		}
		return phoneNumber;
	}

	/**
	 * 设备唯一标识码
	 * 
	 * @return String
	 */
	public static String getUuid(Context ctx) {

		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (ActivityCompat.checkSelfPermission(ctx,
				android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		// Concatenating with an empty string turns a null result into the text "null", so hashCode
		// never sees null.
		String tmDevice = "" + tm.getDeviceId();

		String tmSerial = "" + tm.getSimSerialNumber();
		String androidId = ""
				+ Settings.Secure.getString(
						ctx.getContentResolver(),
						Settings.Secure.ANDROID_ID);

		// The Android ID hash fills the high 64 bits. The low 64 bits put the device ID hash in
		// the upper 32 and OR in the serial hash, so the UUID stays the same while those three
		// values do.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

		String deviceId = deviceUuid.toString();

		return deviceId;
	}
}
