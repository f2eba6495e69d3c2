/*
 * Returns the region from AppState on every call, with no caching.
 */
package com.ixtefen.gxx.commons.config;

import com.ixtefen.gamecenter.app.AppState;

/**
 * The region the app serves the user in ("SG", "VN", ...).
 */
public final class RegionUtils {
    private RegionUtils() {
    }

    public static String getRegion() {
        return AppState.getInstance().getRegion();
    }
}
