/*
 * Runs when the e-mail form's phone confirm dialog is accepted: the form is saved and the captcha
 * screen is started under 37667, which EventHandler37667 handles.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A confirmed phone number goes on to the captcha (37667), with the form's values.
 */
final class PhoneConfirmDialogCallback extends MaterialDialog.ButtonCallback {
    private final GGSignUpActivity$GGSignUpView view;

    PhoneConfirmDialogCallback(GGSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // keeps the form in the activity's extraBundle
        view.onSaveInstanceState();
        // The captcha screen gets captcha_type 1 and the freshly saved bundle; the bundle it
        // returns is what the code screen uses later.
        view.activity.startActivityForResult(new Intent(view.activity, GGCaptchaActivity.class).putExtra("captcha_type", 1)
                .putExtra("extra_bundle", view.activity.extraBundle), 37667);
    }
}
