/*
 * Marks the confirmation field valid or in error, depending on whether it equals the password
 * field exactly.
 */
package com.ixtefen.gamecenter.ui.settings;

import com.ixtefen.gamecenter.ui.signup.control.ValidateListener;
import com.ixtefen.gas.R;

/**
 * The second field repeats the password; it is valid when both are the same.
 */
final class NewPasswordValidateListener implements ValidateListener {
    private final GGPasswordActivity$GGPasswordView view;

    NewPasswordValidateListener(GGPasswordActivity$GGPasswordView view) {
        this.view = view;
    }

    /**
     * Also called from the password listener and from submit. The comparison is case-sensitive and
     * untrimmed. Two empty fields count as a match and show valid.
     */
    static boolean validateConfirmation(GGPasswordActivity$GGPasswordView view, String confirmation) {
        if (confirmation.equals(view.passwordValidator.getContent())) {
            view.newPasswordValidator.showValid();
            return true;
        }
        view.newPasswordValidator.showError(R.string.com_ixtefen_gamecenter_password_not_match);
        return false;
    }

    @Override
    public void onContentChanged(String content) {
        validateConfirmation(view, content);
    }

    @Override
    public void onValidStatusChanged(boolean valid) {
    }
}
