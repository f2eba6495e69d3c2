/*
 * Dialog button handler that, on yes, sends a game connect request for the stored game id, with
 * the fragment's banner listener as its callback.
 */
package com.ixtefen.gamecenter.ui.portal;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.game.api.connection.GameConnectRequest;

/** The question to connect the game to Facebook: yes sends the connection. */
final class FacebookConnectConfirmCallback extends MaterialDialog.ButtonCallback {
    private final GGGameMagicSpinFragment fragment;
    private final long gameId;

    FacebookConnectConfirmCallback(GGGameMagicSpinFragment fragment, long gameId) {
        this.fragment = fragment;
        this.gameId = gameId;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The id is sent as a decimal string, with an empty second argument.
        GameConnectRequest request = new GameConnectRequest(String.valueOf(gameId), "");
        request.setCallback(fragment.bannerListener);
        // The callback is attached and the loading indicator shown before the request is sent.
        fragment.showLoading(false);
        request.send();
    }
}
