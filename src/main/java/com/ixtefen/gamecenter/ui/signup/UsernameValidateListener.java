/*
 * Checks the user name on each change and refreshes the sign-up button when the field's validity
 * flips.
 */
package com.ixtefen.gamecenter.ui.signup;

import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.ui.signup.control.ValidateListener;

/**
 * Checks the user name (and online, whether it is free); offline a name within the rules counts as
 * valid. The password is checked again, as it must differ from the name.
 */
final class UsernameValidateListener implements ValidateListener {
    private final GGSignUpActivity$GGSignUpView view;

    UsernameValidateListener(GGSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void onContentChanged(String content) {
        // Online, a name within the rules waits for SignUpCheckResultCallback to confirm it is
        // free; offline, no answer can come, so the field is marked valid at once.
        if (GGSignUpActivity$GGSignUpView.validateUsername(view, content) && !NetworkUtils.isNetworkAvailable()) {
            view.usernameValidator.showValid();
        }
        // The password is checked against the new name after the name check; an empty password
        // field is left unchecked.
        String password = view.passwordValidator.getContent();
        if (password.length() > 0) {
            GGSignUpActivity$GGSignUpView.validatePassword(view, password);
        }
    }

    @Override
    public void onValidStatusChanged(boolean valid) {
        GGSignUpActivity$GGSignUpView.updateSignUpButton(view);
    }
}
