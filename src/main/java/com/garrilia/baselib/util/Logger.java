/*
 * Writes log entries at four levels to XLog under one module name. Each entry is tagged with the
 * class and method that built its StackTraceAnchor. Callers get the single instance through
 * toggle() and pass a level and an anchor to eat().
 */
package com.garrilia.baselib.util;

/**
 * The network, json and database layers' log: each entry goes to XLog's "NetworkAccess" module
 * with the place it was written from.
 */
public class Logger {
    private static final Logger INSTANCE = new Logger();
    private static final String MODULE = "NetworkAccess";

    public enum Level {debug, info, warn, error}

    public static Logger toggle() {
        return INSTANCE;
    }

    public void eat(Level level, StackTraceAnchor anchor) {
        // With no caller frame, the module name is used as the tag as well.
        String tag = anchor.caller == null ? MODULE : anchor.caller.getClassName() + "." + anchor.caller.getMethodName();
        switch (level) {
            case debug:
                XLog.d(MODULE, tag, anchor.message);
                break;
            case info:
                XLog.i(MODULE, tag, anchor.message);
                break;
            case warn:
                XLog.w(MODULE, tag, anchor.message);
                break;
            // error and any other level both end up as XLog.e.
            default:
                XLog.e(MODULE, tag, anchor.message);
        }
    }

    public static class StackTraceAnchor {
        final String message;
        final StackTraceElement caller;

        public StackTraceAnchor(String format, Object... args) {
            // The message is formatted only when arguments are given, so a format with no args is
            // passed on as written, even if it contains %. A null format stays null.
            message = args.length > 0 && format != null ? String.format(format, args) : format;
            StackTraceElement[] trace = new Throwable().getStackTrace();
            // trace[0] is this constructor, so trace[1] is the code that created the anchor.
            caller = trace.length > 1 ? trace[1] : null;
        }
    }
}
