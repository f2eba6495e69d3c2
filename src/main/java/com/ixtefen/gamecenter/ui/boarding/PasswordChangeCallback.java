/*
 * Dialog button callback whose only action, on the positive button, clears AppConfig's
 * password-changed flag; other buttons leave it set.
 */
package com.ixtefen.gamecenter.ui.boarding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.app.AppConfig;

/** OK on the changed-password warning: the warning was seen. */
final class PasswordChangeCallback extends MaterialDialog.ButtonCallback {
    PasswordChangeCallback(GPLoginActivity activity) {
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        AppConfig.getInstance().setPasswordChanged(false);
    }
}
