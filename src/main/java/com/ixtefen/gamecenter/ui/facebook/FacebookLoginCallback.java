/*
 * Facebook SDK login callback: success starts the server connect with the new token, a cancel does
 * nothing, and an SDK error shows the token error text.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.request.facebook.FacebookConnectRequest;
import com.ixtefen.gas.R;

/**
 * The Facebook login of the connect button: its token is connected to the user's account.
 */
final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    private final GGFacebookAccountActivity$GGFacebookAccountView view;

    FacebookLoginCallback(GGFacebookAccountActivity$GGFacebookAccountView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(LoginResult result) {
        view.showLoading("", false);
        // The wait shown here is ended by FacebookConnectListener when the answer arrives.
        new FacebookConnectRequest().connect(result.getAccessToken().getToken(), false, false);
    }

    /**
     * A canceled login leaves the screen as it was and shows no message.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_error_facebook_token);
    }
}
