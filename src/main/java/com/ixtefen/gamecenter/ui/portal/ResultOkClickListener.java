package com.ixtefen.gamecenter.ui.portal;

import android.view.View;

import com.ixtefen.gamecenter.game.GameSession;

/** Closes the prize dialog; the reminder of the next spin is set when owed. */
final class ResultOkClickListener implements View.OnClickListener {
    private final GGGameMagicSpinFragment fragment;

    ResultOkClickListener(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.resultDialog.dismiss();
        int seconds = fragment.giftManager.getExpiryTime() - fragment.giftManager.getServerTime();
        if (!fragment.cooldownCleared && GameSession.getInstance().isNotifyEnabled() && seconds > 0) {
            fragment.scheduleCooldownAlarm(seconds);
        }
    }
}
