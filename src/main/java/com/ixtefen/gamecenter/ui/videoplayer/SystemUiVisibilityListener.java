/*
 * Works with the immersive flags set by HideSystemUiRunnable: when a swipe brings the bars back,
 * the player's own chrome is shown in step with them.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.view.View;

/**
 * When the system bars come back on their own (a swipe from the edge), the player shows its
 * toolbar and controls with them.
 */
final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final VideoPlayerActivity activity;

    SystemUiVisibilityListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A cleared FULLSCREEN bit means the status bar is showing. The systemUiVisible check
        // stops a second toggle when the player itself showed the bars.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && !activity.systemUiVisible) {
            VideoPlayerActivity.toggleSystemUi(activity);
        }
    }
}
