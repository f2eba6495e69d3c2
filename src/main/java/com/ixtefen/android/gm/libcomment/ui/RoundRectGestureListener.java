/*
 * Only a single tap up leads to a click; every other gesture keeps the base listener's defaults.
 */
package com.ixtefen.android.gm.libcomment.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a tap on the pill text view into its click, since the view handles its own touches.
 */
final class RoundRectGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final GMCommentRoundRectTextView view;

    RoundRectGestureListener(GMCommentRoundRectTextView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down is what lets the detector go on to report onSingleTapUp.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Without a click listener, the tap is reported as not handled and no click runs.
        return view.clickListener != null && view.performClick();
    }
}
