/*
 * Reacts to the session key event by calling checkConnection(0), ignoring the event's data.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.network.NetworkRequests;

/**
 * "get_http_session_key": a web page needs the session key, which comes with a signed-in
 * connection; home connects when it is offline.
 */
final class HttpSessionKeyListener implements BuddyUpdateListener {
    HttpSessionKeyListener(HomeTabActivity activity) {
    }

    @Override
    public void onEvent(Object data) {
        NetworkRequests.getInstance().checkConnection(0);
    }
}
