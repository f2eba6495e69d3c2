/*
 * When run, it shows the link image and starts both parts of the connect animation together.
 */
package com.ixtefen.gamecenter.ui.facebook.connect;

import android.view.View;

/**
 * Starts the connect animation: the link turns in and the background pulses.
 */
final class DelayedConnectRunnable implements Runnable {
    private final FacebookGasConnectionView view;

    DelayedConnectRunnable(FacebookGasConnectionView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The image must be visible before its animation starts, or the animation would not be
        // seen.
        view.connectImage.setVisibility(View.VISIBLE);
        view.connectImage.startAnimation(view.connectAnimationSet);
        view.pulseAnimator.start();
    }
}
