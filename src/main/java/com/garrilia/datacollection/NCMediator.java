/*
 * Dispatches tracking calls to the GA, BaiduMTJ and Umeng manager and mediator classes, chosen by
 * one static collectionType. Setup methods run on the shareInstance singleton, while the event,
 * page, exception and lifecycle methods are static; both kinds read the same static
 * collectionType, context and isTracking. Call setCollectionType before setContext, because
 * setContext initialises only the backends selected at that moment and, under DEFAULT, just stores
 * the context. The instance also holds the data map, description map, match rule and location that
 * NigraAspect and NCMessage read when they build events.
 */
package com.garrilia.datacollection;

import android.content.Context;

import com.garrilia.baselib.util.XLog;
import com.garrilia.datacollection.baidumtj.BaiduMTJManager;
import com.garrilia.datacollection.baidumtj.BaiduMTJMediator;
import com.garrilia.datacollection.ga.GAManager;
import com.garrilia.datacollection.ga.GAMediator;
import com.garrilia.datacollection.umeng.UmengManager;
import com.garrilia.datacollection.umeng.UmengMediator;
import com.garrilia.datacollection.util.Utils;

import java.util.Map;

public class NCMediator {

    public static final String PAGE = "page";
    public static final String TAG = "DataCollection";

	public static int MC_MSG_MAX_COUNT = 5;
	/**
	 * Shared by every instance and static method; under the initial DEFAULT value, no dispatching
	 * method calls any backend.
	 */
	private static MessageCollectionType collectionType = MessageCollectionType.DEFAULT;
	/**
	 * Set by setContext and null until then; the static methods pass it to the Baidu and GA calls
	 * instead of any context argument they receive.
	 */
	public static Context context;
	private static NCMediator collector;

    /**
     * Written only by setLocation and copied into each NCMessage when it is constructed, so a
     * later change leaves existing messages untouched.
     */
    public String latitude;
    public String longitude;
    /**
     * Maps keys of the form page + matchRule + method to data codes; NigraAspect reads it on each
     * intercepted call, and while it is null no event is sent.
     */
    private Map<String, String> dataMap;
    /**
     * Maps data codes to the description text that NigraAspect puts into NCMessage.desc.
     */
    private Map<String, String> descMap;
    /**
     * Separator that NigraAspect uses both to join page and method into a dataMap key and to split
     * a data code from its suffix.
     */
    private String matchRule = "@";

	/**
	 * Gate checked by onEvent, onPageStart, onPageStop and onException; onResume and onPasue
	 * ignore it.
	 */
	private static Boolean isTracking = true;
	
	/**
	 * The instance is created inside a lock on the class, so concurrent first calls still build
	 * only one collector.
	 */
	public static NCMediator shareInstance() {
		synchronized (NCMediator.class) {
			if (collector == null) {
				collector = new NCMediator();
			}
		}
		return collector;
	}

	/**
	 * 设置上下文
	 * @param context 上下文
	 */
	public final void setContext(Context context, String appKey) {
		// The context is stored before the type check, so it is available to the static methods
		// even under DEFAULT.
		NCMediator.context = context;
		if (collectionType != MessageCollectionType.DEFAULT) {
			if (collectionType == MessageCollectionType.GA) {
				GAManager.sharedInstance().initEasyTracker(context, appKey);

			} else if (collectionType == MessageCollectionType.BAIDUMTJ) {
				BaiduMTJManager.sharedInstance().setTrackerDefault(context, appKey);

			} else if (collectionType == MessageCollectionType.UMENG) {
				UmengManager.sharedInstance().setContext(context);

			} else if (collectionType == MessageCollectionType.ALL) {
				GAManager.sharedInstance().initEasyTracker(context, appKey);
				BaiduMTJManager.sharedInstance().setTrackerDefault(context, appKey);
				UmengManager.sharedInstance().setContext(context);

			}
		}
	}

	/**
	 * 设置数据上传工具
	 * @param type 工具类型
	 */
	public final void setCollectionType(MessageCollectionType type) {
		collectionType = type;
	}

	/**
	 * 设置APP的版本，来源和deviceId
	 * @param appVersion
	 * @param appSource
	 * @param deviceId
	 */
	public final void setAPPInfo(String appVersion, String appSource, String deviceId, String userId) {
		// Only BAIDUMTJ, GA and ALL act here; the GA fields come from Utils with the static
		// context, so setContext should run first, and appSource is the only argument used by
		// these branches.
		if (collectionType == MessageCollectionType.BAIDUMTJ) {
			BaiduMTJManager.sharedInstance().setAppChannel(appSource);
		} else if (collectionType == MessageCollectionType.GA) {
			GAMediator.sharedInstance().appVersion = Utils.appVersion(context);
			GAMediator.sharedInstance().deviceId = Utils.getUuid(context);
			GAMediator.sharedInstance().appSource = appSource;
		} else if (collectionType == MessageCollectionType.ALL) {
			GAMediator.sharedInstance().appVersion = Utils.appVersion(context);
			GAMediator.sharedInstance().deviceId = Utils.getUuid(context);
			GAMediator.sharedInstance().appSource = appSource;
		}
	}

	/**
	 * 是否打开自动捕捉异常的功能
	 * @param isAutoCaughtException
	 */
	public final void setAutoCaughtException(Boolean isAutoCaughtException) {
		// Under DEFAULT nothing is set; ALL forwards the flag to all three managers.
		if (collectionType == MessageCollectionType.GA) {
			GAManager.sharedInstance().setAutoCaughtException(isAutoCaughtException);

		} else if (collectionType == MessageCollectionType.BAIDUMTJ) {
			BaiduMTJManager.sharedInstance().setAutoCaughtException(isAutoCaughtException);

		} else if (collectionType == MessageCollectionType.UMENG) {
			UmengManager.sharedInstance().setAutoCaughtException(isAutoCaughtException);

		} else if (collectionType == MessageCollectionType.ALL) {
			GAManager.sharedInstance().setAutoCaughtException(isAutoCaughtException);
			BaiduMTJManager.sharedInstance().setAutoCaughtException(isAutoCaughtException);
			UmengManager.sharedInstance().setAutoCaughtException(isAutoCaughtException);
		}
	}

	/**
	 * 设置debug模式
	 * @param isDebug
     */
	public final void setDebug(Boolean isDebug) {
		// Under ALL only the GA and Umeng managers receive the flag, while BAIDUMTJ alone reaches
		// BaiduMTJManager.
		if (collectionType != MessageCollectionType.DEFAULT) {
			if (collectionType == MessageCollectionType.GA) {
				GAManager.sharedInstance().setDebugMode(isDebug);

			} else if (collectionType == MessageCollectionType.BAIDUMTJ) {
				BaiduMTJManager.sharedInstance().setDebugMode(isDebug);

			} else if (collectionType == MessageCollectionType.UMENG) {
				UmengManager.sharedInstance().setDebugMode(isDebug);

			} else if (collectionType == MessageCollectionType.ALL) {
				GAManager.sharedInstance().setDebugMode(isDebug);
				UmengManager.sharedInstance().setDebugMode(isDebug);

			}
		}
	}

	/**
	 * 控制是否进行数据搜集
     */
	public final void setIsTracking(Boolean isTracking) {
		// A log line is written only when tracking is switched off, and the static flag then
		// blocks the tracking methods until it is set back to true.
		if (!isTracking) {
            XLog.d(TAG, "setIsTracking", "stop Tracking");
		}
		NCMediator.isTracking = isTracking;
	}

	/**
	 * 设置UserId
	 * @param userId
     */
	public final void setUserId(String userId) {
		// A null id is stored as "0"; only GA and ALL keep it, on GAMediator.
		if (userId == null) {
			userId = "0";
		}

		if (collectionType == MessageCollectionType.GA) {
			GAMediator.sharedInstance().userId = userId;

		} else if (collectionType == MessageCollectionType.ALL) {
			GAMediator.sharedInstance().userId = userId;

		}
	}

	/**
	 * 设置是否登陆
	 * @param isLogin
     */
	public final void setIsLogin(Boolean isLogin) {
		// Converts the flag to "Y" or "N" for GAMediator; a null Boolean throws a
		// NullPointerException when it is unboxed in the if.
		String  _isLogin = "N";
		if (isLogin) {
			_isLogin = "Y";
		}

		if (collectionType == MessageCollectionType.GA) {
			GAMediator.sharedInstance().isLogin = _isLogin;

		} else if (collectionType == MessageCollectionType.ALL) {
			GAMediator.sharedInstance().isLogin = _isLogin;

		}
	}

	/**
	 * 统计事件
	 * @param context
	 * @param message
     */
	public static final void onEvent(Context context, NCMessage message) {
		if (!isTracking) {
            XLog.d(TAG, "isTracking is NO!");
			return;
		}

		// Each backend takes different fields: GA gets the whole message, Baidu gets screenName
		// and desc, Umeng gets actionName. Under ALL, all three are called.
		if (collectionType == MessageCollectionType.GA) {
			GAMediator.sharedInstance().onEvent(message);

		} else if (collectionType == MessageCollectionType.BAIDUMTJ) {
			// Baidu receives the static context from setContext, whereas Umeng receives the
			// context passed to this method.
			BaiduMTJMediator.sharedInstance().onEvent(NCMediator.context, message.screenName, message.desc);

		} else if (collectionType == MessageCollectionType.UMENG) {
			UmengMediator.sharedInstance().onEvent(context, message.actionName);

		} else if (collectionType == MessageCollectionType.ALL) {
			GAMediator.sharedInstance().onEvent(message);
			BaiduMTJMediator.sharedInstance().onEvent(NCMediator.context, message.screenName, message.desc);
			UmengMediator.sharedInstance().onEvent(context, message.actionName);
		}
	}

	/**
	 * page方法
	 * @param pageName
     */
	public static final void onPageStart(String pageName) {
		if (!isTracking) {
            XLog.d(TAG, "onPageStart", "isTracking is NO!");
			return;
		}

        XLog.d(TAG, "onPageStart", "start page:" + pageName);

		// Under DEFAULT, no backend is called for the page.
		if (collectionType == MessageCollectionType.DEFAULT) {
			NCMessage message = new NCMessage(pageName, "", NCType.Page, "Page Start");
			return;

		} else if (collectionType == MessageCollectionType.GA) {
			// GA has a single onPage call, and start or end is told apart only by the "Page Start"
			// or "Page End" label.
			GAMediator.sharedInstance().onPage(pageName, "Page Start");

		} else if (collectionType == MessageCollectionType.BAIDUMTJ) {
			BaiduMTJMediator.sharedInstance().onPageStart(context, pageName);

		} else if (collectionType == MessageCollectionType.UMENG) {
			UmengMediator.sharedInstance().onPageStart(pageName);

		} else if (collectionType == MessageCollectionType.ALL) {
			GAMediator.sharedInstance().onPage(pageName, "Page Start");
			NCMessage message = new NCMessage(pageName, "", NCType.Page, "Page Start");
			BaiduMTJMediator.sharedInstance().onPageStart(context, pageName);

			UmengMediator.sharedInstance().onPageStart(pageName);
		}
	}

	/**
	 * 结束page方法
	 * @param pageName
     */
	public static final void onPageStop(String pageName) {
		if (!isTracking) {
            XLog.d(TAG, "onPageStop", "isTracking is NO!");
			return;
		}

        XLog.d(TAG, "onPageStart", "stop page:" + pageName);

		// With DEFAULT no branch matches, so only the log line above is written.
		if (collectionType == MessageCollectionType.GA) {
			GAMediator.sharedInstance().onPage(pageName, "Page End");

		} else if (collectionType == MessageCollectionType.BAIDUMTJ) {
			BaiduMTJMediator.sharedInstance().onPageEnd(context, pageName);

		} else if (collectionType == MessageCollectionType.UMENG) {
			UmengMediator.sharedInstance().onPageEnd(pageName);

		} else if (collectionType == MessageCollectionType.ALL) {
			GAMediator.sharedInstance().onPage(pageName, "Page End");
			BaiduMTJMediator.sharedInstance().onPageEnd(context, pageName);

			UmengMediator.sharedInstance().onPageEnd(pageName);
		}
	}

	/**
	 * 捕捉异常
	 * @param pageName
	 * @param exception
	 */
	public static final void onException(String pageName, Throwable exception) {
		if (!isTracking) {
            XLog.d(TAG, "onException", "isTracking is NO!");
			return;
		}

		// Only the GA and ALL types record the exception; BAIDUMTJ just logs, and UMENG and
		// DEFAULT do nothing.
		if (collectionType == MessageCollectionType.GA) {
			GAMediator.sharedInstance().onException(context, pageName, exception);

		} else if (collectionType == MessageCollectionType.BAIDUMTJ) {
            XLog.d(TAG, "onException", "百度统计不支持次API");

		} else if (collectionType == MessageCollectionType.ALL) {
			GAMediator.sharedInstance().onException(context, pageName, exception);

		}
	}
	
	/**
	 * umeng 需要的两个方法
	 * @param context
	 */
	public static final void onResume(Context context) {
		// Only UMENG and ALL forward to UmengMediator; every other type returns at once.
		if (collectionType == MessageCollectionType.DEFAULT) {
			return;
		} else if (collectionType == MessageCollectionType.GA) {
				return;
		} else if (collectionType == MessageCollectionType.BAIDUMTJ) {
				return;
		} else if (collectionType == MessageCollectionType.UMENG) {
			UmengMediator.sharedInstance().onResume(context);
		} else if (collectionType == MessageCollectionType.ALL) {
			UmengMediator.sharedInstance().onResume(context);
		}
	}
	
	/**
	 * Counterpart of onResume with the same routing: only UMENG and ALL reach
	 * UmengMediator.onPause.
	 */
	public static final void onPasue(Context context) {
		if (collectionType == MessageCollectionType.DEFAULT) {
			return;
		} else if (collectionType == MessageCollectionType.GA) {
			return;
		} else if (collectionType == MessageCollectionType.BAIDUMTJ) {
			return;
		} else if (collectionType == MessageCollectionType.UMENG) {
			UmengMediator.sharedInstance().onPause(context);
		} else if (collectionType == MessageCollectionType.ALL) {
			UmengMediator.sharedInstance().onPause(context);
		}
	}

	/**
	 * Forwards to UmengManager whatever collectionType is set to.
	 */
	public void setUmengAppKey(String appKey, String channel, boolean isEncrypt) {
		UmengManager.sharedInstance().setAppKeyChannel(appKey, channel, isEncrypt);
	}


    /**
     * Stores the caller's map reference, so later changes to that map are seen on the next
     * intercepted call.
     */
    public void setDataMap(Map<String, String> data) {
        this.dataMap = data;
    }

    public Map<String, String> getDataMap() {
        return this.dataMap;
    }

    public void setDescMap(Map<String, String> data) {
        this.descMap = data;
    }

    public Map<String, String> getDescMap() {
        return this.descMap;
    }

    /**
     * NigraAspect passes the rule to String.split, which reads it as a regular expression; the
     * default "@" has no special meaning there.
     */
    public void setMatchRule(String rule) {
        this.matchRule = rule;
    }

    public String getMatchRule() {
        return this.matchRule;
    }

    /**
     * 友盟渠道数据，杀进程存储方法
     * @param context
     */
    public static void saveOnKillProcess(Context context) {
        // Forwards to UmengManager whatever collectionType is set to, and does not check
        // isTracking.
        UmengManager.sharedInstance().saveOnProcess(context);
    }

    /**
     * Messages built after this call carry the new coordinates.
     */
    public void setLocation(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
