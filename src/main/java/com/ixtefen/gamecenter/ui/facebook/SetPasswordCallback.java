/*
 * Dialog button handler that opens the password screen through the given view when the positive
 * button is pressed. The other buttons keep ButtonCallback's default behaviour.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.settings.GGPasswordActivity;

/**
 * An account made through Facebook sets a password before it lets Facebook go.
 */
class SetPasswordCallback extends MaterialDialog.ButtonCallback {
    private final BBBaseActionView view;

    SetPasswordCallback(BBBaseActionView view) {
        this.view = view;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        view.startActivity(GGPasswordActivity.class);
    }
}
