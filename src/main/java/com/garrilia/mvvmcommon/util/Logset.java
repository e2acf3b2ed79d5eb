/*
 * Passes debug and error messages, with their tag, straight to XLog without adding anything.
 */
package com.garrilia.mvvmcommon.util;

import com.garrilia.baselib.util.XLog;

/**
 * Short log calls of the common layer, written through XLog.
 */
public class Logset {
    public static void d(String tag, String msg) {
        XLog.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        XLog.e(tag, msg);
    }
}
