/*
 * Rounds the progress down to a multiple of one twelfth, so an input of 0.49 gives 5/12 and the
 * icon jumps between steps instead of turning smoothly.
 */
package com.ixtefen.gamecenter.ui.control.list;

import android.view.animation.Interpolator;

/**
 * Turns the loading icon in twelve steps, as a spinner does.
 */
final class ProgressInterpolator implements Interpolator {
    private static final int STEPS = 12;

    ProgressInterpolator(BBRefreshableChatListView list) {
    }

    @Override
    public float getInterpolation(float input) {
        return (float) Math.floor(input * STEPS) / STEPS;
    }
}
