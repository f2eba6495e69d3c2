/*
 * An Android countdown that drives the wheel's cooldown clock. Each tick shows the remaining time
 * and, while needed, schedules the reminder alarm. At the end, the timer removes itself from the
 * fragment and has the fragment recompute the cooldown state.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.os.CountDownTimer;

import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.util.TimeUtils;

/** Counts down to the next spin on the clock; a reminder still owed is set; at zero the wheel may spin. */
final class CooldownTimer extends CountDownTimer {
    private final GGGameMagicSpinFragment fragment;

    CooldownTimer(GGGameMagicSpinFragment fragment, long millis, long interval) {
        super(millis, interval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long remaining) {
        // Remaining milliseconds become whole seconds; for example, 65400 ms is formatted as 65
        // seconds.
        fragment.countdownClock.setTime(TimeUtils.formatDuration(remaining / 1000));
        if (!fragment.cooldownCleared && GameSession.getInstance().isNotifyEnabled()) {
            fragment.scheduleCooldownAlarm((int) (remaining / 1000));
        }
    }

    @Override
    public void onFinish() {
        // Nulled first, so updateCooldown runs with no timer recorded.
        fragment.cooldownTimer = null;
        fragment.updateCooldown();
    }
}
