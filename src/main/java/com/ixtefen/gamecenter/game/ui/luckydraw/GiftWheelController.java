/*
 * Animates a wheel view's rotation with one ObjectAnimator at a time. spin starts an endless
 * linear turn, spinTo replaces it with a decelerating run-out to a target angle, and init stops at
 * 0 degrees. Every call cancels the animator before it.
 */
package com.ixtefen.gamecenter.game.ui.luckydraw;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.game.event.AnimationEvent;

/**
 * Turns a lucky draw wheel (either style): spin() turns it on and on while the server picks the
 * prize ("animation" start), spinTo(angle) lets it run out and stop at the angle that brings the
 * prize to the top ("animation" end).
 */
public class GiftWheelController {
    /**
     * While spinning, the wheel makes one full turn every 600 ms; the run-out lasts 3 × 600 = 1800
     * ms.
     */
    static final long TURN_MILLIS = 600;
    static final int RUN_OUT_TURNS = 3;
    private final View wheel;
    private ObjectAnimator animator;

    public GiftWheelController(View wheel) {
        this.wheel = wheel;
    }

    /** Puts the wheel back at rest, its first prize at the top. */
    public void init() {
        stop();
        wheel.setRotation(0);
    }

    /** Starts turning the wheel, until spinTo. */
    public void spin() {
        stop();
        // Only the angle within a turn counts, so the animated values stay small however far the
        // wheel has turned.
        float from = wheel.getRotation() % 360;
        animator = ObjectAnimator.ofFloat(wheel, "rotation", from, from + 360);
        animator.setDuration(TURN_MILLIS);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        EventBus.getInstance().post("animation", new AnimationEvent(AnimationEvent.State.start));
    }

    /** Lets the wheel run out and stop at the angle (degrees; 0 and 360 are the first prize). */
    public void spinTo(int angle) {
        // Read before stop, wherever the spin has got to, so the run-out carries on without a
        // jump.
        float from = wheel.getRotation() % 360;
        stop();
        // Example: a wheel at 200 with angle 90 gives 3 × 360 + 90 = 1170, so it turns 970 degrees
        // more and comes to rest showing 90.
        float to = RUN_OUT_TURNS * 360 + (angle % 360);
        if (to <= from) {
            to += 360;
        }
        animator = ObjectAnimator.ofFloat(wheel, "rotation", from, to);
        animator.setDuration(TURN_MILLIS * RUN_OUT_TURNS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                EventBus.getInstance().post("animation", new AnimationEvent(AnimationEvent.State.end));
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            // Listeners are removed before cancel, since cancelling also ends the animator and
            // would post the "animation" end for a run-out cut short.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }
}
