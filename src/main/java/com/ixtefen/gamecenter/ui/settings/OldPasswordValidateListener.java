/*
 * Revalidates the password whenever it changes. It then rechecks an existing confirmation, so a
 * match or mismatch follows edits to either field.
 */
package com.ixtefen.gamecenter.ui.settings;

import com.ixtefen.gamecenter.ui.signup.control.ValidateListener;

/**
 * Checks the typed password against the written rules; a confirmation typed before it is checked
 * again.
 */
final class OldPasswordValidateListener implements ValidateListener {
    private final GGPasswordActivity$GGPasswordView view;

    OldPasswordValidateListener(GGPasswordActivity$GGPasswordView view) {
        this.view = view;
    }

    @Override
    public void onContentChanged(String content) {
        GGPasswordActivity$GGPasswordView.validatePassword(view, content);
        String confirmation = view.newPasswordValidator.getContent();
        // An empty confirmation is left alone, so the user sees no mismatch error before typing in
        // that field.
        if (confirmation.length() > 0) {
            NewPasswordValidateListener.validateConfirmation(view, confirmation);
        }
    }

    @Override
    public void onValidStatusChanged(boolean valid) {
    }
}
