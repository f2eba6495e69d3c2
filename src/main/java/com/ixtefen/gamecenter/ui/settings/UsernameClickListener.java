/*
 * The user name row of the password screen opens GGUserNameActivity.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.view.View;

/**
 * The user name row of the password screen opens the user name screen, where an account that may
 * still choose its name sets it.
 */
final class UsernameClickListener implements View.OnClickListener {
    private final GGPasswordActivity$GGPasswordView view;

    UsernameClickListener(GGPasswordActivity$GGPasswordView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.startActivity(GGUserNameActivity.class);
    }
}
