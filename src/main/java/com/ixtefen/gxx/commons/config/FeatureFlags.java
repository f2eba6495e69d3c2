/*
 * Switches read from Prefs on every call, plus a counter that hands out ids for messages made
 * locally.
 */
package com.ixtefen.gxx.commons.config;

import com.ixtefen.gamecenter.app.Prefs;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Switches and app-wide values of the gxx screens.
 */
public final class FeatureFlags {
    /** Local ids go down from -1, so they never meet the server's ids. */
    private static final AtomicLong LOCAL_ID = new AtomicLong(0);

    private FeatureFlags() {
    }

    /** The dark look of the gxx screens, off unless turned on ("pref_dark_mode"). */
    public static boolean isDarkModeEnabled() {
        return Prefs.getInstance().getBoolean("pref_dark_mode", false);
    }

    /** A new id for a message made here, before the server gives it its own. */
    public static long nextLocalId() {
        // decrementAndGet is atomic, so callers on different threads get different ids. The first
        // call gives -1 and the next -2. The counter starts again at 0 each time the class is
        // loaded.
        return LOCAL_ID.decrementAndGet();
    }
}
