/*
 * Bus listener that ignores its payload and asks BuddyManager to refresh, but only while an
 * account is signed in.
 */
package com.ixtefen.gamecenter.app;

import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;

/** "check_buddy": asks the server for the buddy list again. */
class CheckBuddyListener implements BuddyUpdateListener {
    CheckBuddyListener(GarenaPlusApplication application) {
    }

    @Override
    public void onEvent(Object data) {
        if (AppState.getInstance().isLoggedIn()) {
            BuddyManager.getInstance().refresh();
        }
    }
}
