/*
 * Gesture callback held by a RecyclerItemClickListener; the detector asks it whether a finger lift
 * counts as a tap.
 */
package com.ixtefen.gamecenter.ui.control.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Counts a single tap (finger lifted without a scroll or fling) as an item click.
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private final RecyclerItemClickListener owner;

    GestureListener(RecyclerItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap counts as handled only when an owner was given; with a null owner every tap is
        // unhandled.
        return owner != null;
    }
}
