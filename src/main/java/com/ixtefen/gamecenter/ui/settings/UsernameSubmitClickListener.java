/*
 * Sends the user name change once the field is valid.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.view.View;

import com.ixtefen.gamecenter.network.request.account.AccountChangeRequest;
import com.ixtefen.gamecenter.protocol.user.C2S.UserChangeName$Builder;

/**
 * Sends the checked user name to the server; the outcome comes back as "set_username_finished".
 */
final class UsernameSubmitClickListener implements View.OnClickListener {
    private final GGUserNameActivity$GGUserNameView view;

    UsernameSubmitClickListener(GGUserNameActivity$GGUserNameView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Taps while the field is not valid are ignored, so no request goes out and no loading is
        // shown.
        if (!view.validator.isValid()) {
            return;
        }
        view.showLoading("", false);
        new AccountChangeRequest(new UserChangeName$Builder().newNickName(view.validator.getContent()).build(),
                "set_username_finished").send();
    }
}
