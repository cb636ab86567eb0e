/*
 * Thin wrapper over android.util.Log: debug writes at DEBUG level and log writes at INFO level.
 */
package com.talnero.showme;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
