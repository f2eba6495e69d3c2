/*
 * Goes through onBackPressed, so leaving by the arrow takes the same path as the back key.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.view.View;

/**
 * The toolbar's up arrow leaves the player.
 */
final class NavigationClickListener implements View.OnClickListener {
    private final VideoPlayerActivity activity;

    NavigationClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
