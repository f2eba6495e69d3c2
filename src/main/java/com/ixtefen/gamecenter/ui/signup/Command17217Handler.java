/*
 * Handles the phone form's country picker result (17217) in the same way as a picked calling code,
 * by reusing Command17223Handler unchanged.
 */
package com.ixtefen.gamecenter.ui.signup;

/**
 * The country picked for the phone form: shown like a picked calling code.
 */
final class Command17217Handler extends Command17223Handler {
    Command17217Handler(GGMobileSignUpActivity$GGSignUpView view) {
        super(view);
    }
}
