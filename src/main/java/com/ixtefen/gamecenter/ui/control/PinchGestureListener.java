/*
 * Gesture callbacks for BBPinchImageView: double taps go to toggleZoom and confirmed single taps
 * go to performClick.
 */
package com.ixtefen.gamecenter.ui.control;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A double tap toggles the pinch view between fit and double size around the tapped point; a
 * confirmed single tap is the view's click.
 */
final class PinchGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final BBPinchImageView view;

    PinchGestureListener(BBPinchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.toggleZoom((int) e.getX(), (int) e.getY());
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A single tap is confirmed only once no second tap follows, so a double tap never also
        // counts as a click.
        return view.performClick();
    }
}
