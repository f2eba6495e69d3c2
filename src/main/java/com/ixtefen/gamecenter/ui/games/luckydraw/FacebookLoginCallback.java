/*
 * Receives the Facebook sign-in result: success sends the access token to link the account, an
 * error opens the connect-failed dialog, and a cancel does nothing.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.ixtefen.gamecenter.network.request.facebook.FacebookConnectRequest;

/** The Facebook sign-in for linking: its token is sent to link the account; a failure is shown. */
final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    private final GGGameLuckyDrawFragment fragment;

    FacebookLoginCallback(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginResult result) {
        // Only the token string is taken from the login result; the rest of it is not used.
        new FacebookConnectRequest().connect(result.getAccessToken().getToken(), false, false);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        fragment.showGameConnectFailedDialog();
    }
}
