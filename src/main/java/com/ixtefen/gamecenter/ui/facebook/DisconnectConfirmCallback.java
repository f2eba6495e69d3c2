/*
 * Dialog button callback in which only the positive button acts; the other buttons keep
 * ButtonCallback's default behaviour.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.network.request.facebook.FacebookConnectRequest;

/**
 * Yes disconnects the Facebook account from the user's account.
 */
final class DisconnectConfirmCallback extends MaterialDialog.ButtonCallback {
    private final GGFacebookAccountActivity$GGFacebookAccountView view;

    DisconnectConfirmCallback(GGFacebookAccountActivity$GGFacebookAccountView view) {
        this.view = view;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Shows the wait and then sends the disconnect; the wait is ended by the bus listener that
        // receives the outcome, e.g. AccountViewDisconnectListener.
        view.showLoading("", false);
        new FacebookConnectRequest().disconnect();
    }
}
