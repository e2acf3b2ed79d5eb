// Stand-in for Google Analytics v3's Logger: the SDK's log level switch.
package com.google.analytics.tracking.android;

public interface Logger {

    /**
     * Only VERBOSE and ERROR exist here, while the library's LogLevel also has INFO and WARNING.
     */
    enum LogLevel {
        VERBOSE,
        ERROR
    }

    void setLogLevel(LogLevel level);

    LogLevel getLogLevel();
}
