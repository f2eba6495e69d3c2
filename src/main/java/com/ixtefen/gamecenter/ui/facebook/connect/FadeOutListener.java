/*
 * Hides the tag layout once its fade-out animation ends; start and repeat are ignored.
 */
package com.ixtefen.gamecenter.ui.facebook.connect;

import android.view.View;
import android.view.animation.Animation;

/**
 * The tags have faded out: they stay hidden.
 */
final class FadeOutListener implements Animation.AnimationListener {
    private final FacebookGasConnectionView view;

    FadeOutListener(FacebookGasConnectionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A view Animation only changes how the view is drawn, so without this the tags would be
        // drawn again after the fade unless the animation keeps its end state. INVISIBLE keeps
        // their space in the layout, unlike GONE.
        view.tagLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
