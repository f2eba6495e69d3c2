/*
 * A RecyclerView that sets up its own LinearLayoutManager, vertical by default, and can switch to
 * another orientation. Its smooth scrolls use a LinearSmoothScroller whose time for each distance
 * is capped by the set duration when that duration is positive.
 */
package com.ixtefen.gxx.commons.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A linear list whose smooth scrolls take at most the set duration.
 */
public class GGScrollControllableRecyclerView extends RecyclerView {
    private int scrollDuration;

    public GGScrollControllableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Takes LinearLayoutManager.VERTICAL or HORIZONTAL and installs a new, non-reversed manager
     * with it.
     */
    public void setOrientation(int orientation) {
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
    }

    public void setScrollDuration(int millis) {
        scrollDuration = millis;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // A negative position, or a list without a layout manager, is ignored and nothing scrolls.
        if (position < 0 || getLayoutManager() == null) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                int time = super.calculateTimeForScrolling(dx);
                // If the scroller asks 1200 ms for a distance and the duration is 300, it gets
                // 300. A duration of 0 or less leaves the scroller's own time in place.
                return scrollDuration > 0 ? Math.min(time, scrollDuration) : time;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }
}
