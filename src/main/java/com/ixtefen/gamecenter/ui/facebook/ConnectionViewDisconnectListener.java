/*
 * Bus listener holding a GGGameConnectionView; every event, whatever its data, goes to the view
 * class's static restartActivity.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * The Facebook account was disconnected: the screen is made again, as the connect screen.
 */
final class ConnectionViewDisconnectListener implements EventListener {
    private final GGGameConnectionView view;

    ConnectionViewDisconnectListener(GGGameConnectionView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        GGGameConnectionView.restartActivity(view);
    }
}
