/*
 * Ends the disconnect shake. The link image goes back to its resting position, then the connected
 * image is made visible and fades in with the given animation.
 */
package com.ixtefen.gamecenter.ui.facebook.connect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * After the shake the link is at rest, and the connected mark fades in.
 */
final class ShakeEndListener extends AnimatorListenerAdapter {
    private final FacebookGasConnectionView view;
    private final AlphaAnimation fadeIn;

    ShakeEndListener(FacebookGasConnectionView view, AlphaAnimation fadeIn) {
        this.view = view;
        this.fadeIn = fadeIn;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The last frame need not leave the offset at exactly 0, so the position is reset here.
        view.connectImage.setTranslationY(0);
        view.connectedImage.setVisibility(View.VISIBLE);
        view.connectedImage.startAnimation(fadeIn);
    }
}
