/*
 * Draws a white box whose top edge carries a small upward triangle, and lays its children out
 * below that triangle. The triangle sits a set distance from the right edge, and changing that
 * distance redraws it.
 */
package com.ixtefen.gxx.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.FrameLayout;

/**
 * A white bubble with a small triangle on its top edge, triMargin from the right, that points at
 * what the bubble belongs to.
 */
public class BubbleLayout extends FrameLayout {
    /**
     * Serves as the triangle's height, as half its base and as the top padding, so the triangle
     * fits exactly in the padded strip.
     */
    static final int TRIANGLE = com.ixtefen.gxx.commons.util.Dimens.dpToPx(6);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int triMargin;

    public BubbleLayout(Context context) {
        super(context);
        // A FrameLayout skips onDraw by default, so without this neither the box nor the triangle
        // would be painted.
        setWillNotDraw(false);
        paint.setColor(0xFFFFFFFF);
        // Moves the children down by the triangle's height so they start where the white box
        // starts.
        setPadding(0, TRIANGLE, 0, 0);
    }

    public void setTriMargin(int triMargin) {
        this.triMargin = triMargin;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, TRIANGLE, getWidth(), getHeight(), paint);
        // With TRIANGLE at 12 px, width 200 and triMargin 20, the tip is at x 168 and the base
        // runs from 156 to 180, so the base's right corner sits triMargin from the right edge.
        float tip = getWidth() - triMargin - TRIANGLE;
        Path triangle = new Path();
        triangle.moveTo(tip - TRIANGLE, TRIANGLE);
        triangle.lineTo(tip, 0);
        triangle.lineTo(tip + TRIANGLE, TRIANGLE);
        triangle.close();
        canvas.drawPath(triangle, paint);
    }
}
