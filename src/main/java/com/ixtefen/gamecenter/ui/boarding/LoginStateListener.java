/*
 * Event-bus listener that runs the splash's delayed launch at once.
 */
package com.ixtefen.gamecenter.ui.boarding;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.task.BackgroundExecutor;

/**
 * A sign-in while the splash shows leaves the splash at once.
 */
final class LoginStateListener implements EventListener {
    private final GPSplashActivity activity;

    LoginStateListener(GPSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        // Cancelling the scheduled run first keeps the launch from happening a second time; run
        // itself switches to the UI thread.
        BackgroundExecutor.getInstance().removeCallbacks(activity.delayedLaunch);
        activity.delayedLaunch.run();
    }
}
