/*
 * Passes each password change to the e-mail form's validatePassword, and refreshes the form's
 * sign-up button when the field's validity flips.
 */
package com.ixtefen.gamecenter.ui.signup;

import com.ixtefen.gamecenter.ui.signup.control.ValidateListener;

/**
 * Checks the password against the written rules.
 */
final class PasswordValidateListener implements ValidateListener {
    private final GGSignUpActivity$GGSignUpView view;

    PasswordValidateListener(GGSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void onContentChanged(String content) {
        GGSignUpActivity$GGSignUpView.validatePassword(view, content);
    }

    @Override
    public void onValidStatusChanged(boolean valid) {
        GGSignUpActivity$GGSignUpView.updateSignUpButton(view);
    }
}
