/*
 * Dialog button callback whose only action, on the positive button, clears AppConfig's
 * duplicate-login flag; other buttons leave it set.
 */
package com.ixtefen.gamecenter.ui.boarding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.app.AppConfig;

/** OK on the duplicate-login warning: the warning was seen. */
final class DuplicateLoginCallback extends MaterialDialog.ButtonCallback {
    DuplicateLoginCallback(GPLoginActivity activity) {
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        AppConfig.getInstance().setDuplicateLogin(false);
    }
}
