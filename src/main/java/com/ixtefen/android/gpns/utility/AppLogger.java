/*
 * Thin static wrappers over the logging library. The message is passed as the argument to "%s", so
 * a % inside it is not read as a format.
 */
package com.ixtefen.android.gpns.utility;

import com.logging.core.Logger;

/** The push library's log. */
public final class AppLogger {
    private AppLogger() {
    }

    public static void d(String message) {
        Logger.debug("%s", message);
    }

    public static void e(Throwable e) {
        Logger.error(e);
    }
}
