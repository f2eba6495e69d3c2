/*
 * Runs when the phone form's confirm dialog is accepted: the form is saved and the phone code
 * screen is started for a result under 37703, which Command37703Handler handles.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A confirmed phone number goes on to the one-time code screen (37703), with the form's values.
 */
final class ConfirmDialogCallback extends MaterialDialog.ButtonCallback {
    private final GGMobileSignUpActivity$GGSignUpView view;

    ConfirmDialogCallback(GGMobileSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // keeps the form in the activity's extraBundle
        view.onSaveInstanceState();
        // The code screen reads country_code and mobile_no from this bundle, so the save must
        // happen before extraBundle is read here.
        view.activity.startActivityForResult(new Intent(view.activity, GGMobileOTPActivity.class)
                .putExtra("extra_bundle", view.activity.extraBundle), 37703);
    }
}
