/*
 * Activity-result handler for GGBindGasAccountActivity; canceled and other results are ignored.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.app.Activity;
import android.content.Intent;

import com.ixtefen.gamecenter.ui.base.ChatActivityListener;
import com.ixtefen.gas.R;

/**
 * The captcha (37667) answered: making the account is tried again.
 */
final class ErrorListener implements ChatActivityListener {
    private final GGBindGasAccountActivity activity;

    ErrorListener(GGBindGasAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Replays the create button's click through handleClick, so the create step runs as if
            // the button had been pressed again.
            activity.handleClick(activity.findViewById(R.id.com_ixtefen_gamecenter_btn_create));
        }
    }
}
