/*
 * A countdown that shows the time left until the next spin on each tick. While a reminder is still
 * owed and notifications are on, it schedules one, and when it finishes it hands control back to
 * the fragment.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.os.CountDownTimer;

import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.util.TimeUtils;

/** Counts down to the next spin; a reminder still owed is set; at zero the wheel may spin. */
final class CooldownTimer extends CountDownTimer {
    private final GGGameLuckyDrawFragment fragment;

    CooldownTimer(GGGameLuckyDrawFragment fragment, long millis, long interval) {
        super(millis, interval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long remaining) {
        // Milliseconds become whole seconds first, so 65,400 ms left is shown as 65 seconds
        // formatted.
        fragment.countdownText.setText(TimeUtils.formatDuration(remaining / 1000));
        // Tried again on every tick while alarmReady stays false, with the seconds left as the
        // delay.
        if (!fragment.alarmReady && GameSession.getInstance().isNotifyEnabled()) {
            fragment.scheduleAlarm((int) (remaining / 1000));
        }
    }

    @Override
    public void onFinish() {
        // The fragment's reference is cleared before startCooldown runs, so the fragment no longer
        // holds this finished timer.
        fragment.cooldownTimer = null;
        fragment.startCooldown();
    }
}
