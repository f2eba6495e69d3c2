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
        return age < 0 || age >= type.maxAge;
    }
}
