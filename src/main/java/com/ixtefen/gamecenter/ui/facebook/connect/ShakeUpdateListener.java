/*
 * Moves the link image vertically on a sine wave over the animation: two full cycles, with an
 * amplitude of a quarter of the given height.
 */
package com.ixtefen.gamecenter.ui.facebook.connect;

import android.animation.ValueAnimator;

/**
 * The disconnect animation shakes the link up and down as it fades.
 */
final class ShakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FacebookGasConnectionView view;
    private final int height;

    ShakeUpdateListener(FacebookGasConnectionView view, int height) {
        this.view = view;
        this.height = height;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // With a height of 80, fraction 0.125 gives sin(π/2)·20 = 20 px, fraction 0.375 gives −20
        // px, and fractions 0, 0.25, 0.5 and 1 give 0.
        view.connectImage.setTranslationY((float) Math.sin(animator.getAnimatedFraction() * Math.PI * 4) * height / 4);
    }
}
