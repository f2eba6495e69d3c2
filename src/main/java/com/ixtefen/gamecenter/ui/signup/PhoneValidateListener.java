/*
 * Serves either sign-up form's phone field, chosen by the constructor used. Each change is checked
 * by that form's validatePhone, and the form's sign-up button is refreshed when the field's
 * validity flips.
 */
package com.ixtefen.gamecenter.ui.signup;

import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.ui.signup.control.ValidateListener;

/**
 * Checks the phone number of either sign-up form; the form's sign-up button follows.
 */
final class PhoneValidateListener implements ValidateListener {
    /**
     * Exactly one of the two forms is set; the other stays null, and that null is what every
     * branch below tests.
     */
    private final GGSignUpActivity$GGSignUpView emailForm;
    private final GGMobileSignUpActivity$GGSignUpView phoneForm;

    PhoneValidateListener(GGSignUpActivity$GGSignUpView view) {
        this.emailForm = view;
        this.phoneForm = null;
    }

    PhoneValidateListener(GGMobileSignUpActivity$GGSignUpView view) {
        this.emailForm = null;
        this.phoneForm = view;
    }

    @Override
    public void onContentChanged(String content) {
        if (phoneForm != null) {
            GGMobileSignUpActivity$GGSignUpView.validatePhone(phoneForm, content);
        } else if (GGSignUpActivity$GGSignUpView.validatePhone(emailForm, content) && !NetworkUtils.isNetworkAvailable()) {
            emailForm.phoneValidator.showValid();
        }
    }

    @Override
    public void onValidStatusChanged(boolean valid) {
        if (phoneForm != null) {
            GGMobileSignUpActivity$GGSignUpView.updateSignUpButton(phoneForm);
        } else {
            GGSignUpActivity$GGSignUpView.updateSignUpButton(emailForm);
        }
    }
}
