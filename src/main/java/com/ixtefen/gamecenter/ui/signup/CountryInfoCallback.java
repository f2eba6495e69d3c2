/*
 * Fills the e-mail form's country views once a region is known: the region is shown as is, and its
 * calling code is looked up in PhoneCodeManager's table.
 */
package com.ixtefen.gamecenter.ui.signup;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.ui.signup.phonecode.PhoneCode;
import com.ixtefen.gamecenter.ui.signup.phonecode.PhoneCodeManager;

/**
 * The e-mail form's country, once located: its region code and calling code.
 */
final class CountryInfoCallback implements BannerDataListener<String> {
    private final GGSignUpActivity$GGSignUpView view;

    CountryInfoCallback(GGSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void setData(String region) {
        // find may return null, for example for an unknown region or a table not yet loaded; the
        // region is still shown and the calling code view is cleared to an empty string.
        PhoneCode country = PhoneCodeManager.getInstance().find(region);
        view.countryNameView.setText(region);
        view.countryCodeView.setText(country == null ? "" : country.code);
    }

    @Override
    public void onError(ErrorEvent error) {
    }
}
