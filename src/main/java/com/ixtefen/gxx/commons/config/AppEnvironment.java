/*
 * Two environment switches, both read on every call and both false when unset: one comes from
 * Prefs and the other from AppState.
 */
package com.ixtefen.gxx.commons.config;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;

/**
 * Which of the app's server environments the gxx services talk to.
 */
public final class AppEnvironment {
    private AppEnvironment() {
    }

    /** The test servers, when the "use_test" setting is on. */
    public static boolean isTestEnv() {
        return Prefs.getInstance().getBoolean("use_test", false);
    }

    /** The app servers' test environment, when the "use_app_test" setting is on. */
    public static boolean isAppTestEnv() {
        // This one is read from AppState rather than from Prefs, unlike isTestEnv.
        return AppState.getInstance().getBoolean("use_app_test", false);
    }
}
