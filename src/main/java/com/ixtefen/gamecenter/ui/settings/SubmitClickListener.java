/*
 * Validates the password and its confirmation, and if both pass, shows loading and sends a
 * SetPassword request. The outcome is then delivered on the bus under "set_password_finished".
 */
package com.ixtefen.gamecenter.ui.settings;

import android.view.View;

import com.ixtefen.gamecenter.network.request.account.AccountChangeRequest;
import com.ixtefen.gamecenter.protocol.user.C2S.SetPassword$Builder;

/**
 * Sends the password once it passes the rules and its repetition matches; the outcome comes back
 * as "set_password_finished".
 */
final class SubmitClickListener implements View.OnClickListener {
    private final GGPasswordActivity$GGPasswordView view;

    SubmitClickListener(GGPasswordActivity$GGPasswordView view) {
        this.view = view;
    }

    static void submit(GGPasswordActivity$GGPasswordView view) {
        String password = view.passwordValidator.getContent();
        boolean valid = GGPasswordActivity$GGPasswordView.validatePassword(view, password);
        // Both checks have already run before the request is considered: the password on the line
        // above, and the confirmation first inside this condition. Both fields therefore show
        // their current error or valid state even when the request is not sent.
        if (NewPasswordValidateListener.validateConfirmation(view, view.newPasswordValidator.getContent()) && valid) {
            view.showLoading("", false);
            new AccountChangeRequest(new SetPassword$Builder().password(password).build(), "set_password_finished").send();
        }
    }

    @Override
    public void onClick(View v) {
        submit(view);
    }
}
