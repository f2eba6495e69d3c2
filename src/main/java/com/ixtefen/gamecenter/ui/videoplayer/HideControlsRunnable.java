/*
 * Hides the controls first and the system bars second, in one run on the thread that posted it.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

/**
 * The controls' time is up: they hide, and the system bars with them.
 */
final class HideControlsRunnable implements Runnable {
    private final VideoPlayerActivity activity;

    HideControlsRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideControls();
        activity.hideSystemUi();
    }
}
