/*
 * Bus listener for connect results. The wait always ends first. The event data is then compared
 * with FacebookConnectRequest's status constants to choose one of three paths.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.api.connection.GameListRequest;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.request.facebook.FacebookConnectRequest;
import com.ixtefen.gas.R;

/**
 * The server's answer to connecting ("fb_connect"): connected (the games connected through it are
 * asked for), already connected to another account, or refused.
 */
final class FacebookConnectListener implements EventListener {
    private final GGFacebookAccountActivity$GGFacebookAccountView view;

    FacebookConnectListener(GGFacebookAccountActivity$GGFacebookAccountView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object status) {
        view.dismissLoading();
        // Comparing through Integer.valueOf matches boxed data, and null or any non-Integer data
        // falls through to the failure branch.
        if (Integer.valueOf(FacebookConnectRequest.CONNECTED).equals(status)) {
            // The game list's answer arrives later on the bus, e.g. to
            // AccountViewGameListListener.
            new GameListRequest().send();
        } else if (Integer.valueOf(FacebookConnectRequest.ALREADY_CONNECTED).equals(status)) {
            GGFacebookAccountActivity$GGFacebookAccountView.showAlreadyConnectedDialog(view);
        } else {
            // Any other status, unknown codes included, shows the generic failure text.
            ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_toast_fail);
        }
    }
}
