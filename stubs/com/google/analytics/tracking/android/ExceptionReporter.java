// Stand-in for Google Analytics v3's ExceptionReporter: an uncaught-exception handler that sends
// a fatal exception hit to the tracker and then hands the crash on to the handler it was given.
package com.google.analytics.tracking.android;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler originalHandler;
    private final Context context;

    public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager,
                             Thread.UncaughtExceptionHandler originalHandler, Context context) {
        this.tracker = tracker;
        this.originalHandler = originalHandler;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (tracker != null) {
            String description = new StandardExceptionParser(context, null)
                    .getDescription(thread == null ? null : thread.getName(), throwable);
            tracker.send(MapBuilder.createException(description, true).build());
        }
        // The serviceManager argument is ignored in this stub, so no pending hits are dispatched
        // before the crash is handed on, unlike the library, which dispatches through it first.
        if (originalHandler != null) {
            originalHandler.uncaughtException(thread, throwable);
        }
    }
}
