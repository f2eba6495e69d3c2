/*
 * On the event it logs the user out of the Facebook SDK, opens the activity registered under
 * "login" in AppRegistry and finishes the binding activity. Logging out first means the login
 * screen starts with no Facebook session left.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * The Facebook login ran out: it ends, and the user goes back to the login screen.
 */
final class TokenListener implements EventListener {
    private final GGBindGasAccountActivity activity;

    TokenListener(GGBindGasAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        LoginManager.getInstance().logOut();
        activity.startActivity(new Intent(activity, AppRegistry.getActivityClass("login")));
        activity.finish();
    }
}
