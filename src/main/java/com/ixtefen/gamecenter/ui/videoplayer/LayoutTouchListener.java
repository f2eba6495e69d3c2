/*
 * Returns the detector's answer; a false for the down event would stop this view from receiving
 * the rest of the gesture, including the tap.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the video area go to the player's gesture detector.
 */
final class LayoutTouchListener implements View.OnTouchListener {
    private final VideoPlayerActivity activity;

    LayoutTouchListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
