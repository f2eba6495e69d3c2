/*
 * Checkbox listener that stores the reminder choice in the shared GameSession and sets or cancels
 * the fragment's alarm to match.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.widget.CompoundButton;

import com.ixtefen.gamecenter.game.GameSession;

/**
 * The reminder box: keeps the setting (sent to the server with the next cooldown) and sets or
 * cancels the reminder of a running cooldown.
 */
final class NotifyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final GGGameLuckyDrawFragment fragment;

    NotifyCheckedListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        GameSession.getInstance().setNotifyEnabled(checked);
        // The dirty flag is set on every change, on or off, so the choice is always marked for
        // sending.
        GameSession.getInstance().setNotifySettingDirty(true);
        // Seconds left of the cooldown: an expiry of 1000 and a server time of 940 give 60.
        int seconds = fragment.giftManager.getExpiryTime() - fragment.giftManager.getServerTime();
        // An alarm is set only while a cooldown timer exists and time remains. Unchecking always
        // cancels, even with no timer.
        if (checked && fragment.cooldownTimer != null && seconds > 0) {
            fragment.scheduleAlarm(seconds);
        } else if (!checked) {
            fragment.cancelAlarm();
        }
    }
}
