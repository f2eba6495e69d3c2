/*
 * Sets the decor view's visibility flags in one call, replacing whatever flags were set before.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.view.View;

/**
 * Hides the system bars (immersive: they come back with a swipe from the edge).
 */
final class HideSystemUiRunnable implements Runnable {
    private final VideoPlayerActivity activity;

    HideSystemUiRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The LAYOUT flags keep the content laid out at full size behind the bars, so the video
        // does not jump when they hide or show. IMMERSIVE keeps the bars hidden during touches
        // until the user swipes from an edge.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
