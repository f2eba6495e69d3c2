/*
 * Forwards each click to the fastForward() of the controller it was created with; the controller
 * decides how far to seek.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.view.View;

/**
 * The controller's fast-forward button: 5 s ahead.
 */
final class FastForwardClickListener implements View.OnClickListener {
    private final VideoController controller;

    FastForwardClickListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.fastForward();
    }
}
