/*
 * Returns whatever the controller's dispatchKeyEvent returns, so keys the controller does not
 * handle continue on their usual path.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on the window go to the video controller (media keys, seeking), except back and menu,
 * which the activity handles.
 */
final class DecorKeyListener implements View.OnKeyListener {
    private final VideoPlayerActivity activity;

    DecorKeyListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves back and menu unconsumed, so they reach the activity's own
        // handling instead of the controller.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        return activity.videoController.dispatchKeyEvent(event);
    }
}
