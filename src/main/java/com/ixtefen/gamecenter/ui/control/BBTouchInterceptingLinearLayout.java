package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * LinearLayout that takes over a touch stream from its children once it moves horizontally past
 * the touch slop.
 */
public class BBTouchInterceptingLinearLayout extends LinearLayout {

    /**
     * Original x value from ACTION_DOWN event
     *
     */
    private float downX;

    /**
     * True if the user is currently dragging horizontally inside this layout. This is
     * false if the user is not touching the screen.
     *
     */
    private boolean isDragging;

    /**
     * Minimum distance to move before capping as a {@link #isDragging}
     * event.
     */
    private int touchSlop;


    public BBTouchInterceptingLinearLayout(Context context) {
        super(context);
        init();
    }

    public BBTouchInterceptingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The masked action makes secondary-pointer events fall to no case and get ignored.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // Only X is recorded, so vertical movement never starts a drag.
                downX = event.getX();
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    int deltaX = (int) (event.getX() - downX);
                    if (Math.abs(deltaX) > touchSlop) {
                        isDragging = true;
                        // From here on this layout gets the rest of the gesture in onTouchEvent.
                        return true;
                    }
                } else {
                    return true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                // Reset so a stray move before the next down compares against 0.
                downX = 0;
                break;
        }

        return false;
    }
}
