/*
 * Holds the region switches of the gxx screens; the toolbar switch answers true without looking up
 * any region.
 */
package com.ixtefen.gxx.commons.util;

/**
 * What the app's region decides for the gxx screens.
 */
public final class RegionUtils {
    private RegionUtils() {
    }

    /** The web screens show their toolbar in every region the app serves. */
    public static boolean isToolbarEnabled() {
        return true;
    }
}
