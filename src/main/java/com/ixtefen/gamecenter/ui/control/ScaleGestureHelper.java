/*
 * Holds the pinch view and its touch slop, the distance from ViewConfiguration scaled to this
 * context's display density.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * The pinch view's gesture limits: the distance a finger moves before it counts as a move.
 */
final class ScaleGestureHelper {
    final BBPinchImageView view;
    final int touchSlop;

    ScaleGestureHelper(BBPinchImageView view, Context context) {
        this.view = view;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
