/*
 * Dismisses the result dialog, then sets the next-spin alarm when none is ready, reminders are on
 * and the cooldown has time left.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.view.View;

import com.ixtefen.gamecenter.game.GameSession;

/** Closes the prize dialog; the reminder of the next spin is set when owed. */
final class ResultOkClickListener implements View.OnClickListener {
    private final GGGameLuckyDrawFragment fragment;

    ResultOkClickListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.resultDialog.dismiss();
        // Expiry 500 and server time 500 give 0, so no alarm is set.
        int seconds = fragment.giftManager.getExpiryTime() - fragment.giftManager.getServerTime();
        if (!fragment.alarmReady && GameSession.getInstance().isNotifyEnabled() && seconds > 0) {
            fragment.scheduleAlarm(seconds);
        }
    }
}
