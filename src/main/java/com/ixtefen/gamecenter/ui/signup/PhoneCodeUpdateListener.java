/*
 * Sets the phone form's calling code from PhoneCodeManager once its table reports loaded, then
 * passes the found region to the view's countryLoadListener.
 */
package com.ixtefen.gamecenter.ui.signup;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.ui.signup.phonecode.PhoneCode;
import com.ixtefen.gamecenter.ui.signup.phonecode.PhoneCodeManager;

/**
 * The country table is loaded: the phone form shows the calling code of its country.
 */
final class PhoneCodeUpdateListener implements BuddyUpdateListener {
    private final GGMobileSignUpActivity$GGSignUpView view;

    PhoneCodeUpdateListener(GGMobileSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object table) {
        // The country is looked up by the text CountryLoadCallback put in countryNameView before
        // loading. An unknown region leaves the prefix unchanged and notifies nothing.
        PhoneCode country = PhoneCodeManager.getInstance().find(view.countryNameView.getText().toString());
        if (country != null) {
            view.phonePrefixView.setText(country.code);
            view.countryLoadListener.onEvent(country.region);
        }
    }
}
