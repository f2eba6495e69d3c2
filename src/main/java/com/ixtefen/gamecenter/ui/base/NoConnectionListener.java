/*
 * Event listener that asks the activity to show its network error for any posted event; the event
 * data is ignored.
 */
package com.ixtefen.gamecenter.ui.base;

import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * Tells the user when the network is lost while the screen is in front.
 */
final class NoConnectionListener implements EventListener {
    private final BBBaseActivity activity;

    NoConnectionListener(BBBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        activity.showNetworkError();
    }
}
