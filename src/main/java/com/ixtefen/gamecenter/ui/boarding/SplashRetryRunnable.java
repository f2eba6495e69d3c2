/*
 * Runs SplashDelayedLaunch's launch unchanged under its own type; it adds no behaviour.
 */
package com.ixtefen.gamecenter.ui.boarding;

/**
 * Leaves the splash when no session was restored: to login, or home for a guest.
 */
final class SplashRetryRunnable extends SplashDelayedLaunch {
    SplashRetryRunnable(GPSplashActivity activity) {
        super(activity);
    }
}
