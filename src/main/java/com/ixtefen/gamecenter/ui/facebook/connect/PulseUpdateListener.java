/*
 * Resizes the background layout on every frame of the pulse: each side is its base size times the
 * animated value. Only bgLayout is changed here.
 */
package com.ixtefen.gamecenter.ui.facebook.connect;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * The pulse of the connect animation: the background and the tags shrink with the animated value.
 */
final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FacebookGasConnectionView view;
    private final int width;
    private final int height;

    PulseUpdateListener(FacebookGasConnectionView view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires a float animator; an animator of any other value type fails here with
        // ClassCastException.
        float value = (Float) animator.getAnimatedValue();
        ViewGroup.LayoutParams background = view.bgLayout.getLayoutParams();
        // For a base of 200×160 and a value of 0.9 the layout becomes 180×144; the int cast drops
        // any fraction.
        background.width = (int) (width * value);
        background.height = (int) (height * value);
        view.bgLayout.setLayoutParams(background);
    }
}
