/*
 * Disables the submit button on every edit. The button is enabled again only when the field later
 * reports it is valid.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.widget.TextView;

import com.ixtefen.gamecenter.ui.signup.control.ValidateListener;

/**
 * Checks the typed user name; the submit button follows the field's validity.
 */
final class UsernameValidateListener implements ValidateListener {
    private final GGUserNameActivity$GGUserNameView view;
    private final TextView submitButton;

    UsernameValidateListener(GGUserNameActivity$GGUserNameView view, TextView submitButton) {
        this.view = view;
        this.submitButton = submitButton;
        submitButton.setEnabled(false);
    }

    @Override
    public void onContentChanged(String content) {
        // Disabled before validating, so the button stays off while a check for the new text is
        // still pending.
        submitButton.setEnabled(false);
        GGUserNameActivity$GGUserNameView.validateUsername(view, content);
    }

    @Override
    public void onValidStatusChanged(boolean valid) {
        submitButton.setEnabled(valid);
    }
}
