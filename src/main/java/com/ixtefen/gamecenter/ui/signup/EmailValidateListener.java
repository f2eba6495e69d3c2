/*
 * Checks the e-mail field on each change and refreshes the sign-up button when the field's
 * validity flips.
 */
package com.ixtefen.gamecenter.ui.signup;

import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.ui.signup.control.ValidateListener;

/**
 * Checks the e-mail address (and online, whether it is free); offline a well-formed address counts
 * as valid.
 */
final class EmailValidateListener implements ValidateListener {
    private final GGSignUpActivity$GGSignUpView view;

    EmailValidateListener(GGSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void onContentChanged(String content) {
        // Online, a well-formed address stays unconfirmed until SignUpCheckResultCallback gets an
        // answer for exactly this text; offline, no answer can come, so the field is marked valid
        // at once.
        if (GGSignUpActivity$GGSignUpView.validateEmail(view, content) && !NetworkUtils.isNetworkAvailable()) {
            view.emailValidator.showValid();
        }
    }

    @Override
    public void onValidStatusChanged(boolean valid) {
        GGSignUpActivity$GGSignUpView.updateSignUpButton(view);
    }
}
