/*
 * Click handler that passes its view to the static connectFacebook of
 * GGFacebookAccountActivity$GGFacebookAccountView, whatever button was tapped.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.view.View;

/**
 * Connects the user's Facebook account.
 */
class ConnectClickListener implements View.OnClickListener {
    private final GGFacebookAccountActivity$GGFacebookAccountView view;

    ConnectClickListener(GGFacebookAccountActivity$GGFacebookAccountView view) {
        this.view = view;
    }

    @Override
    public void onClick(View button) {
        GGFacebookAccountActivity$GGFacebookAccountView.connectFacebook(view);
    }
}
