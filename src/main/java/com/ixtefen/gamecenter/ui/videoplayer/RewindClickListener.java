/*
 * Forwards each click to the rewind() of the controller it was created with, which decides how far
 * to seek.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.view.View;

/**
 * The controller's rewind button: 5 s back.
 */
final class RewindClickListener implements View.OnClickListener {
    private final VideoController controller;

    RewindClickListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.rewind();
    }
}
