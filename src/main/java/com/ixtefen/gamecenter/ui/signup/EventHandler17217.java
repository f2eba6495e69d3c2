/*
 * Handles the e-mail form's country picker result (17217). A cancelled result or a missing intent
 * is ignored; otherwise the country is shown.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.app.Activity;
import android.content.Intent;

import com.ixtefen.gamecenter.ui.base.ChatActivityListener;

/**
 * The country picked for the e-mail form; a typed number is checked again for it.
 */
final class EventHandler17217 implements ChatActivityListener {
    private final GGSignUpActivity$GGSignUpView view;

    EventHandler17217(GGSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        CountryClickListener.showCountry(data, view.countryNameView, view.countryCodeView);
        // An empty number is not checked, so no verdict is shown on a field the user has not
        // filled; a filled number is checked again for the new calling code.
        String phone = view.phoneValidator.getContent();
        if (phone.length() > 0) {
            GGSignUpActivity$GGSignUpView.validatePhone(view, phone);
        }
    }
}
