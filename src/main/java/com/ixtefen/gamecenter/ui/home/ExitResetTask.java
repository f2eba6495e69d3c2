/*
 * Clears the activity's exitPending flag when run, so the next back press is treated as the first
 * one.
 */
package com.ixtefen.gamecenter.ui.home;

/** Two seconds after the first back, a back press warns again instead of leaving. */
final class ExitResetTask implements Runnable {
    private final HomeTabActivity activity;

    ExitResetTask(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
