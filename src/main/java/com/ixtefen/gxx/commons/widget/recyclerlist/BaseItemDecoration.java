/*
 * Draws a one-pixel line along the bottom of every row that shouldDrawDivider accepts, running
 * from the list's left padding plus an inset to its right padding.
 */
package com.ixtefen.gxx.commons.widget.recyclerlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel divider under the rows that shouldDrawDivider allows, indented on the left.
 */
public class BaseItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Left indent of the line, in pixels.
     */
    private final int inset;
    private final Paint paint = new Paint();

    public BaseItemDecoration(Context context, int inset) {
        this.inset = inset;
        // Translucent black.
        paint.setColor(0x1F000000);
    }

    protected boolean shouldDrawDivider(View view, RecyclerView recyclerView) {
        // By default every row gets a line; subclasses override this to skip rows.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (shouldDrawDivider(child, parent)) {
                // The rectangle covers the child's last pixel row, from bottom - 1 to bottom, so
                // it takes no extra space between rows.
                canvas.drawRect(parent.getPaddingLeft() + inset, child.getBottom() - 1,
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom(), paint);
            }
        }
    }
}
