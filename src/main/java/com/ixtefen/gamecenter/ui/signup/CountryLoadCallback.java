/*
 * Shows the phone form's located region at once, then asks PhoneCodeManager to load the country
 * table and report to the view's phoneCodeListener.
 */
package com.ixtefen.gamecenter.ui.signup;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.ui.signup.phonecode.PhoneCodeManager;

/**
 * The phone form's country, once located: its region code shows at once, its calling code once
 * the country table is loaded.
 */
final class CountryLoadCallback implements BannerDataListener<String> {
    private final GGMobileSignUpActivity$GGSignUpView view;

    CountryLoadCallback(GGMobileSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void setData(String region) {
        // The text is set before load is called, because PhoneCodeUpdateListener finds the country
        // again by reading this view's text once the table is ready.
        view.countryNameView.setText(region);
        PhoneCodeManager.getInstance().load(view.phoneCodeListener);
    }

    @Override
    public void onError(ErrorEvent error) {
    }
}
