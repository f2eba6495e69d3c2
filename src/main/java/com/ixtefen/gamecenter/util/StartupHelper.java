/*
 * One check run at start: restoreSession is called only when isLoggedIn holds and isSessionActive
 * does not, so a running session is left alone.
 */
package com.ixtefen.gamecenter.util;

import com.ixtefen.gamecenter.app.AppState;

/** Home's start: a signed-in account's stored session is taken up if the app has not yet. */
public final class StartupHelper {
    private StartupHelper() {
    }

    public static void init() {
        if (AppState.getInstance().isLoggedIn() && !AppState.getInstance().isSessionActive()) {
            AppState.getInstance().restoreSession();
        }
    }
}
