/*
 * Shows short toasts but drops repeats of the same message. Each message text, or the decimal form
 * of a string resource id, maps to the time it was last shown, and a repeat within three seconds
 * of that time is dropped. Accepted messages are posted to a handler on the main looper, so the
 * toast is built on the UI thread whichever thread calls show.
 */
package com.garrilia.mvvmcommon.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashMap;

/*
 * 	The class is designed to toast some information on the screen.
 */
public class ToastUtils {
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static Object synObj = new Object();
	//the string hash map.
	private static HashMap<String,Long> msgByString = new HashMap<String,Long>();
	/**
	 * Window in milliseconds. The check is strict, so a repeat exactly 3000 ms later is still
	 * dropped. Example: a message shown at 0 and repeated at 2500 is dropped, and the stored time
	 * stays 0, so a third call at 3500 is shown and stores 3500.
	 */
	private static final long INVALIDATATIME = 3000;
	private static long currTime;
	/*
	 * public interface.
	 */
	public static void show(final Activity act, final String msg){
		currTime = System.currentTimeMillis();
		if(!msgByString.containsKey(msg)){
			msgByString.put(msg, currTime);
		}else{
			long msgTime = msgByString.get(msg);
			if(currTime - msgTime > INVALIDATATIME){
				msgByString.put(msg, currTime);
			}else{
				return;
			}
		}
		showMessage(act,msg,0);
	}
	/*
	 * public interface.
	 */
	public static void show(final Activity act, final int msg){
		currTime = System.currentTimeMillis();
		// Resource ids share the map with text keys through their decimal string, so id 42 and the
		// text "42" suppress each other.
		if(!msgByString.containsKey(String.valueOf(msg))){
			msgByString.put(String.valueOf(msg), currTime);
		}else{
			long msgTime = msgByString.get(String.valueOf(msg));
			if(currTime - msgTime > INVALIDATATIME){
				msgByString.put(String.valueOf(msg), currTime);
			}else{
				return;
			}
		}
		showMessage(act,msg,0);
	}
	/*
	 * implement toast string.
	 */
	private static void showMessage(final Activity act, final String msg, int len){
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	/*
	 * implement toast string resource.
	 */
	private static void showMessage(final Activity act, final int msg, int len){
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(act, act.getResources().getText(msg), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
