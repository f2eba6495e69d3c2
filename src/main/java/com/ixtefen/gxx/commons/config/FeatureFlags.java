package com.ixtefen.gxx.commons.config;

import com.ixtefen.gamecenter.app.Prefs;

/**
 * Switches of the gxx screens that the user or the app turns on.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** The dark look of the gxx screens, off unless turned on ("pref_dark_mode"). */
    public static boolean isDarkModeEnabled() {
        return Prefs.getInstance().getBoolean("pref_dark_mode", false);
    }
}
