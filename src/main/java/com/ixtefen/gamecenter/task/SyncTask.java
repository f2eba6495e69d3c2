/*
 * When AppState reports a signed-in account, opens the server connection and then asks GroupStore
 * to refresh. With no account it does nothing.
 */
package com.ixtefen.gamecenter.task;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.network.NetworkState;

/**
 * Brings the signed-in account's session up to date with the server: opens the connection, on
 * which the account signs in again with its token, and asks for the user's groups and clans
 * (GroupStore takes the group list that the server sends after the sign-in).
 */
public class SyncTask {
    public void start() {
        if (AppState.getInstance().isLoggedIn()) {
            // The store is obtained before connect is called, so it already exists when the
            // connection opens.
            GroupStore groups = GroupStore.getInstance();
            NetworkState.getInstance().connect();
            groups.refresh();
        }
    }
}
