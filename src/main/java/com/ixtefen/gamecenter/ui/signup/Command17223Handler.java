/*
 * Handles a picker result on the phone form. A cancelled result or a missing intent changes
 * nothing; otherwise the picked country's region and calling code are shown, and the region is
 * passed to the view's countryLoadListener.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.app.Activity;
import android.content.Intent;

import com.ixtefen.gamecenter.ui.base.ChatActivityListener;

/**
 * The calling code picked for the phone form; the number is checked again for its country.
 */
class Command17223Handler implements ChatActivityListener {
    private final GGMobileSignUpActivity$GGSignUpView view;

    Command17223Handler(GGMobileSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The views are filled before the listener runs, so whatever it reads from the form
        // already holds the new country.
        CountryClickListener.showCountry(data, view.countryNameView, view.phonePrefixView);
        view.countryLoadListener.onEvent(data.getStringExtra("region"));
    }
}
