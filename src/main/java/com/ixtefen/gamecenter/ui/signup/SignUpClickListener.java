/*
 * Dispatches the sign-up button to the confirm dialog of the form it was built for.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.view.View;

/**
 * The sign-up button first asks the user to confirm the phone number that the code goes to.
 */
final class SignUpClickListener implements View.OnClickListener {
    private final GGSignUpActivity$GGSignUpView emailForm;
    private final GGMobileSignUpActivity$GGSignUpView phoneForm;

    SignUpClickListener(GGSignUpActivity$GGSignUpView view) {
        this.emailForm = view;
        this.phoneForm = null;
    }

    SignUpClickListener(GGMobileSignUpActivity$GGSignUpView view) {
        this.emailForm = null;
        this.phoneForm = view;
    }

    @Override
    public void onClick(View button) {
        // The phone form's dialog and the e-mail form's phone dialog are separate methods; which
        // one runs depends only on the constructor used.
        if (phoneForm != null) {
            GGMobileSignUpActivity$GGSignUpView.showConfirmDialog(phoneForm);
        } else {
            GGSignUpActivity$GGSignUpView.showPhoneConfirmDialog(emailForm);
        }
    }
}
