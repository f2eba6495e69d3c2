/*
 * Bus listener holding a GGGameConnectionView; every event, whatever its data, calls the view
 * class's static reloadGames with it.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * A new game connection list: the games show again.
 */
final class ConnectionViewGameListListener implements EventListener {
    private final GGGameConnectionView view;

    ConnectionViewGameListListener(GGGameConnectionView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        GGGameConnectionView.reloadGames(view);
    }
}
