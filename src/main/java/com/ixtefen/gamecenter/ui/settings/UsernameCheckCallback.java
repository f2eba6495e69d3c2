/*
 * Handles the server's answer about whether a typed user name is free, marking the field valid or
 * showing why not.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.util.Pair;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gas.R;

/**
 * The server's answer whether the typed user name is free; an answer for a name the user has
 * typed over since is dropped.
 */
final class UsernameCheckCallback implements BannerDataListener<Pair<String, String>> {
    private final GGUserNameActivity$GGUserNameView view;

    UsernameCheckCallback(GGUserNameActivity$GGUserNameView view) {
        this.view = view;
    }

    @Override
    public void setData(Pair<String, String> checked) {
        // The name in the answer's second element is compared with the field's current text. If
        // the user typed "abc" then "abcd", an answer for "abc" is ignored.
        if (checked.second.equals(view.validator.getContent())) {
            view.validator.showValid();
        }
    }

    @Override
    public void onError(ErrorEvent error) {
        view.validator.showError(ErrorEvent.NETWORK_ERROR.equals(error) ? R.string.com_ixtefen_gamecenter_network_error
                : R.string.com_ixtefen_gamecenter_username_taken);
    }
}
