/*
 * Chains the connect animation to the tag fade-out: when it ends, the view's fadeOutAnimation
 * starts on tagLayout. Its start and repeat are ignored.
 */
package com.ixtefen.gamecenter.ui.facebook.connect;

import android.view.animation.Animation;

/**
 * The link has turned in: the tags fade out after a while.
 */
final class ConnectAnimationListener implements Animation.AnimationListener {
    private final FacebookGasConnectionView view;

    ConnectAnimationListener(FacebookGasConnectionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.tagLayout.startAnimation(view.fadeOutAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
