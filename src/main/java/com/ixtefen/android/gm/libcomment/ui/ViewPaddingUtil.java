/*
 * Relies on the platform's TouchDelegate, of which a parent holds only one at a time.
 */
package com.ixtefen.android.gm.libcomment.ui;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Grows the touch area of a small view beyond its bounds, through its parent.
 */
public final class ViewPaddingUtil {
    private ViewPaddingUtil() {
    }

    /**
     * The amounts are pixels added beyond each edge, and a view with no parent is skipped.
     * Example: a hit rect of 0,0,40,40 with 10 on every side becomes -10,-10,50,50. Calling this
     * for a second child of the same parent replaces the first child's delegate.
     */
    public static void expandHitArea(final View view, final int left, final int top, final int right, final int bottom) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Bounds are known only after layout.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect area = new Rect();
                view.getHitRect(area);
                area.left -= left;
                area.top -= top;
                area.right += right;
                area.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(area, view));
            }
        });
    }
}
