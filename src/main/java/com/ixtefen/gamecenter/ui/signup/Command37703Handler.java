/*
 * Closes the phone sign-up form when the code screen it started under 37703 returns RESULT_OK;
 * MobileOTPView sets that result only after the server accepted the code, so a cancel leaves the
 * form open.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.app.Activity;
import android.content.Intent;

import com.ixtefen.gamecenter.ui.base.ChatActivityListener;

/**
 * The phone number is confirmed with its code: the form closes, the sign-up goes on.
 */
final class Command37703Handler implements ChatActivityListener {
    private final GGMobileSignUpActivity$GGSignUpView view;

    Command37703Handler(GGMobileSignUpActivity$GGSignUpView view) {
        this.view = view;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            view.activity.finish();
        }
    }
}
