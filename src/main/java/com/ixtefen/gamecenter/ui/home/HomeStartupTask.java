/*
 * Runnable that refreshes the buddy list through BuddyManager when a user is signed in; for a
 * guest it does nothing.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.BuddyManager;

/** Home's first work: a signed-in user's buddy list is asked for again. */
final class HomeStartupTask implements Runnable {
    HomeStartupTask(HomeTabActivity activity) {
    }

    @Override
    public void run() {
        if (AppState.getInstance().isLoggedIn()) {
            BuddyManager.getInstance().refresh();
        }
    }
}
