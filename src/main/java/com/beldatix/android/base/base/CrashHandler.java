/*
 * Registers itself as the process-wide default uncaught-exception handler and remembers the
 * handler that was there before. A crash is first logged through XLog and then passed down that
 * chain. Nothing happens until init has been called, and getInstance always returns the same
 * object.
 */
package com.beldatix.android.base.base;

import android.content.Context;

import com.garrilia.baselib.util.XLog;

/**
 * Default handler of uncaught exceptions: writes the crash to the "CrashHandler" log, then hands it
 * to the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getSimpleName();
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Calling init twice does not make the handler chain to itself, because the current default is
     * saved only when it is a different object. The context argument is not used.
     */
    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A failure while logging is swallowed, so the earlier handler still receives the crash.
        try {
            XLog.e("CrashHandler", TAG, "uncaught exception in thread " + thread.getName(), ex);
        } catch (Throwable ignored) {
        }
        // With no earlier handler, the crash is only logged here and nothing further is done.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
