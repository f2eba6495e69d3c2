/*
 * Reuses ConnectAccountView's layout and caption, changing only the headline string that is
 * formatted with the account name.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.content.Context;

import com.ixtefen.gas.R;

/**
 * The account made for the Facebook login: its name, and where it chooses a user name and
 * password later.
 */
final class CreatedAccountView extends ConnectAccountView {
    CreatedAccountView(Context context) {
        super(context, R.string.com_ixtefen_gamecenter_label_facebook_created);
    }
}
