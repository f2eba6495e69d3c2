/*
 * Callback for the Facebook login started from LoginView: success opens GGBindGasAccountActivity,
 * cancel does nothing, and an error shows a token error.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.ui.facebook.GGBindGasAccountActivity;
import com.ixtefen.gas.R;

/** A Facebook login from the login screen goes on to binding the Facebook user to an account. */
final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    private final GPLoginActivity activity;

    FacebookLoginCallback(GPLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        // The LoginResult is not passed on; the bind screen is started with a bare intent and the
        // login screen stays open.
        activity.startActivity(new Intent(activity, GGBindGasAccountActivity.class));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        // The same message shows for every FacebookException, whatever its cause.
        ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_error_facebook_token);
    }
}
