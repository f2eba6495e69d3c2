/*
 * Closes the e-mail sign-up form when the code screen started under 37697 returns RESULT_OK, which
 * OTPView sets only after the account is registered.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.app.Activity;
import android.content.Intent;

import com.ixtefen.gamecenter.ui.base.ChatActivityListener;

/**
 * The account is made: the form closes (the success screen shows).
 */
final class EventHandler37697 implements ChatActivityListener {
    private final GGSignUpActivity$GGSignUpView view;

    EventHandler37697(GGSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            view.activity.finish();
        }
    }
}
