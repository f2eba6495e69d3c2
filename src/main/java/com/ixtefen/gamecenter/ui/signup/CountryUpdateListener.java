/*
 * Checks the typed phone number again whenever the phone form's country changes.
 */
package com.ixtefen.gamecenter.ui.signup;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;

/**
 * The phone form's country changed: a typed number is checked again for it.
 */
final class CountryUpdateListener implements BuddyUpdateListener {
    private final GGMobileSignUpActivity$GGSignUpView view;

    CountryUpdateListener(GGMobileSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object region) {
        // The passed region is not read; the check uses the form's current views, and an empty
        // number field is left unchecked.
        String phone = view.validator.getContent();
        if (phone.length() > 0) {
            GGMobileSignUpActivity$GGSignUpView.validatePhone(view, phone);
        }
    }
}
