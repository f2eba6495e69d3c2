/*
 * Sets the start scale at once, then animates both axes to the end scale over 200 ms; the
 * overshoot interpolator passes the end value briefly before it settles back.
 */
package com.ixtefen.android.gm.libcomment.util;

import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * The tap feedback of the like buttons: the view grows from a scale back to another.
 */
public final class ViewAnimator {
    private ViewAnimator() {
    }

    public static void scale(View view, float from, float to) {
        view.setScaleX(from);
        view.setScaleY(from);
        view.animate().scaleX(to).scaleY(to).setDuration(200).setInterpolator(new OvershootInterpolator()).start();
    }
}
