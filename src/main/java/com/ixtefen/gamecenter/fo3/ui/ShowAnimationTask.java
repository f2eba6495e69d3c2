/*
 * Plays the avatar's show animation on the FO3 view's shared animSet and hides the avatar once it
 * ends.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The floating avatar's entry on the first show of the FO3 home: it grows in, then fades away.
 */
final class ShowAnimationTask implements Runnable {
    private final FIFAView view;

    ShowAnimationTask(FIFAView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.animSet.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f));
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setStartOffset(800);
        view.animSet.addAnimation(fade);
        // The set's 400 ms applies to both parts. The scale runs from 0 to 400 ms, growing from
        // the centre, and the fade runs from 800 to 1200 ms after its offset.
        view.animSet.setDuration(400);
        view.animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE after the fade means the faded avatar takes no layout space and
                // gets no taps.
                view.avatarView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.avatarView.startAnimation(view.animSet);
    }
}
