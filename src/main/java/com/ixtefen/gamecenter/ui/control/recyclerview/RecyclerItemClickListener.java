/*
 * Turns taps on RecyclerView items into OnItemClickListener calls. Each event the RecyclerView
 * offers for interception is fed to a GestureDetector built with GestureListener; when the
 * detector returns true for an event over a child, the child and its position go to the listener
 * and the event is claimed.
 */
package com.ixtefen.gamecenter.ui.control.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnItemTouchListener;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements OnItemTouchListener {

    private OnItemClickListener clickListener;
    GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        clickListener = listener;

        gestureDetector = new GestureDetector(context, new GestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // Null when the touch falls on empty space or padding, and then no click is reported.
        View childView = view.findChildViewUnder(e.getX(), e.getY());

        // The detector only sees events that fall over a child while a listener is set, because
        // the checks before it short-circuit.
        if (childView != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onItemClick(childView, view.getChildPosition(childView));
            // After true is returned, the RecyclerView sends the rest of the gesture to
            // onTouchEvent, which does nothing here.
            return true;
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
