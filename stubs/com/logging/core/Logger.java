package com.logging.core;

import android.util.Log;

/**
 * Stand-in for the logging facade that the app imports under several package names (the calls
 * were pointed at this one class). Writes to Android's log under the tag "GAS"; format strings
 * take String.format arguments.
 */
public final class Logger {
    private static final String TAG = "GAS";

    private Logger() {
    }

    private static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void d(String format, Object... args) {
        debug(format, args);
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void e(String format, Object... args) {
        error(format, args);
    }

    public static void a(String format, Object... args) {
        error(format, args);
    }

    public static void logMessage(String message) {
        Log.w(TAG, message);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void exception(Throwable throwable) {
        error(throwable);
    }

    public static void log(Throwable throwable) {
        error(throwable);
    }

    public static void logException(Throwable throwable) {
        error(throwable);
    }
}
