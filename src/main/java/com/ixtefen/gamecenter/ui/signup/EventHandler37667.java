/*
 * Starts the e-mail sign-up's code screen under 37697 once the captcha screen started by
 * PhoneConfirmDialogCallback returns RESULT_OK.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.ChatActivityListener;

/**
 * The captcha answered: the one-time code screen (37697) takes over with the form and the captcha.
 */
final class EventHandler37667 implements ChatActivityListener {
    private final GGSignUpActivity$GGSignUpView view;

    EventHandler37667(GGSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The bundle comes from the captcha result, not from the form activity: OTPView later
        // reads captcha_key and captcha_text from it, along with the form's own values.
        Bundle form = data.getBundleExtra("extra_bundle");
        view.activity.startActivityForResult(new Intent(view.activity, GGOTPActivity.class).putExtra("extra_bundle", form), 37697);
    }
}
