/*
 * Reacts to touches and keys passed on by the video controller. Hiding is rescheduled through
 * VideoPlayerActivity.postHideControls.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.view.KeyEvent;

/**
 * A touch on the controller keeps it up for another 3 s; back leaves the player.
 */
final class ControllerEventHandler implements ControllerEventListener {
    private final VideoPlayerActivity activity;

    ControllerEventHandler(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch() {
        VideoPlayerActivity.postHideControls(activity, 3000);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back is consumed on both press and release, but the player is left only once, on
            // release.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                activity.onBackPressed();
            }
            return true;
        }
        return false;
    }
}
