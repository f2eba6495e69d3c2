/*
 * Toggles only on a confirmed single tap, so the first tap of a double tap does not toggle the
 * bars.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A tap on the video shows or hides the system bars with the controls.
 */
final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final VideoPlayerActivity activity;

    PlayerGestureListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming every down is needed; otherwise the gesture's later events never reach the
        // detector and no tap is confirmed.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        VideoPlayerActivity.toggleSystemUi(activity);
        return true;
    }
}
