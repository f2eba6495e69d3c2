/*
 * Runnable that loads buddies through BuddyManager only when an account is signed in, and
 * otherwise does nothing.
 */
package com.ixtefen.gamecenter.app;

import android.content.Context;

import com.ixtefen.gamecenter.buddies.BuddyManager;

/** The first work after the start: the signed-in account's buddies are read from its store. */
class StartupTask implements Runnable {
    StartupTask(Context context) {
    }

    @Override
    public void run() {
        if (AppState.getInstance().isLoggedIn()) {
            BuddyManager.getInstance().loadBuddies();
        }
    }
}
