/*
 * Bus listener bound to a GGFacebookAccountActivity$GGFacebookAccountView; it ignores the event
 * data.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.facebook.login.LoginManager;
import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * The Facebook account is disconnected: its login ends and the screen is made again.
 */
final class AccountViewDisconnectListener implements EventListener {
    private final GGFacebookAccountActivity$GGFacebookAccountView view;

    AccountViewDisconnectListener(GGFacebookAccountActivity$GGFacebookAccountView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        // The wait ends first, then the Facebook SDK login is logged out, and finally the activity
        // is handed to GGFacebookAccountActivity.restart.
        view.dismissLoading();
        LoginManager.getInstance().logOut();
        GGFacebookAccountActivity.restart(view.activity);
    }
}
