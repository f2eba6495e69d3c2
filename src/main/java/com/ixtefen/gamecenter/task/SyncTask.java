package com.ixtefen.gamecenter.task;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.network.NetworkState;

/**
 * Brings the signed-in account's session up to date with the server: opens the connection, on
 * which the account signs in again with its token.
 */
public class SyncTask {
    public void start() {
        if (AppState.getInstance().isLoggedIn()) {
            NetworkState.getInstance().connect();
        }
    }
}
