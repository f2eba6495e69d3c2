/*
 * Handles the status of a Facebook link attempt that arrives on the bus, choosing between
 * refreshing the game connections and one of two dialogs.
 */
package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.api.connection.GameListRequest;
import com.ixtefen.gamecenter.network.request.facebook.FacebookConnectRequest;

/**
 * The answer to linking Facebook ("fb_connect" with its status): linked, the game connection list
 * is asked again; linked to another account, that is shown; else the failure.
 */
final class FbConnectListener implements EventListener {
    private final GGGameMagicSpinFragment fragment;

    FbConnectListener(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object status) {
        // A payload that is not a number maps to -1 instead of throwing.
        int code = status instanceof Number ? ((Number) status).intValue() : -1;
        if (code == FacebookConnectRequest.CONNECTED) {
            // A new list request is sent so the game connections include the new link.
            new GameListRequest().send();
        } else if (code == FacebookConnectRequest.ALREADY_CONNECTED) {
            fragment.showFacebookAlreadyConnectedDialog();
        } else {
            // Every other code, including unknown ones, shows the failure dialog.
            fragment.showGameConnectFailedDialog();
        }
    }
}
