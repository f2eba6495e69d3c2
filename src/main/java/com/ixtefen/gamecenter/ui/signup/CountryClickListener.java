/*
 * Opens a picker activity for a result when a country or calling code view is tapped. The
 * constructor used sets which form the listener serves. The phone form may open either picker; the
 * e-mail form only opens the country picker. The picker's answer comes back through the form
 * activity to a result handler, which calls showCountry.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.signup.phonecode.GGPhoneCodeActivity;
import com.ixtefen.gamecenter.ui.signup.phonecode.GGPhoneCodeSelectionActivity;
import com.ixtefen.gas.R;

/**
 * The country of a sign-up form opens the country picker (17217); on the phone form, the calling
 * code opens the calling code picker (17223). The form shows the picked country as its region code,
 * which the phone check goes by, beside its calling code.
 */
final class CountryClickListener implements View.OnClickListener {
    private final BBBaseActionView view;
    /**
     * Set only by the constructor: true for the phone form, false for the e-mail form.
     */
    private final boolean phoneCodes;

    CountryClickListener(GGSignUpActivity$GGSignUpView view) {
        this.view = view;
        this.phoneCodes = false;
    }

    CountryClickListener(GGMobileSignUpActivity$GGSignUpView view) {
        this.view = view;
        this.phoneCodes = true;
    }

    @Override
    public void onClick(View clicked) {
        // The prefix view opens the calling code picker only on the phone form; any other click,
        // and every click on the e-mail form, opens the country picker.
        if (phoneCodes && clicked.getId() == R.id.com_ixtefen_gamecenter_tv_phone_prefix) {
            GGPhoneCodeActivity.start(view.getActivity(), 17223);
        } else {
            GGPhoneCodeSelectionActivity.start(view.getActivity(), 17217);
        }
    }

    /** Shows a picker's country: its region code and its calling code. */
    static void showCountry(Intent picked, TextView region, TextView code) {
        region.setText(picked.getStringExtra("region"));
        code.setText(picked.getStringExtra("country_code"));
    }
}
