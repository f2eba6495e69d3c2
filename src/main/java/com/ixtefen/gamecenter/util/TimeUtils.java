/*
 * Time helpers on the system clock in milliseconds. isExpired compares an age against a
 * RefreshType's maxAge, and formatDuration prints seconds as zero-padded fields.
 */
package com.ixtefen.gamecenter.util;

/**
 * Wall-clock time and cache ages.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** Whether data of the given kind last refreshed at lastRefresh (millis) is too old. */
    public static boolean isExpired(RefreshType type, long lastRefresh) {
        long age = now() - lastRefresh;
        // A negative age, such as after the clock moved back, counts as expired. With LANDINGPAGE,
        // a refresh exactly 6 hours ago is expired too.
        return age < 0 || age >= type.maxAge;
    }

    /** A duration of seconds as hours, minutes and seconds ("01:02:03"). */
    public static String formatDuration(long seconds) {
        long totalSeconds = Math.max(0, seconds);
        // 3723 gives 01:02:03. Hours are not capped, so 90000 gives 25:00:00, and a negative count
        // gives 00:00:00.
        return String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60);
    }
}
