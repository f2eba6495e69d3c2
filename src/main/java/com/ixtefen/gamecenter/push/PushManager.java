/*
 * A process-wide singleton that reads the stored push token from AppState, under the key
 * TokenRefreshTask writes; the empty default is returned when no token is stored.
 */
package com.ixtefen.gamecenter.push;

import com.ixtefen.gamecenter.app.AppState;

/**
 * The device's push id: the token last registered with the server ("pref_notify_token").
 */
public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getPushId() {
        return AppState.getInstance().getString("pref_notify_token", "");
    }
}
