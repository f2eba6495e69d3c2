/*
 * LinearLayout that paints over its children in onDraw. Every setter stores its value and
 * invalidates. The pager listener feeds in position and offset so the indicator slides between
 * tabs, and all drawing shares one Paint.
 */
package com.ixtefen.gamecenter.ui.control.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab headers: draws the selected tab's indicator (following the pager while it
 * scrolls), dividers between tabs and a border line along one edge. Sizes are in pixels.
 */
final class TabStrip extends LinearLayout {
    private final Paint paint = new Paint();
    private int[] indicatorColors = {0xFF33B5E5};
    private int[] dividerColors = {0x20000000};
    private int indicatorThickness;
    private int borderThickness;
    private int borderColor;
    private BottomBorderAlignment borderAlignment = BottomBorderAlignment.BOTTOM;
    /**
     * Tab the indicator starts from and the fraction of the way toward the next tab, both set
     * through onPageScrolled.
     */
    private int position;
    private float offset;

    TabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw by default; clearing this flag lets the indicator, dividers
        // and border paint.
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
    }

    void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        invalidate();
    }

    void setSelectedIndicatorThickness(int thickness) {
        indicatorThickness = thickness;
        invalidate();
    }

    void setDividerColors(int... colors) {
        dividerColors = colors;
        invalidate();
    }

    void setBottomBorderThickness(int thickness) {
        borderThickness = thickness;
        invalidate();
    }

    void setBottomBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    void setBottomBorderAlignment(BottomBorderAlignment alignment) {
        borderAlignment = alignment;
        invalidate();
    }

    void onPageScrolled(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int count = getChildCount();
        // Nothing is drawn for an empty strip, for a stale position past the last tab, or for zero
        // thickness.
        if (count > 0 && position < count && indicatorThickness > 0) {
            View tab = getChildAt(position);
            float left = tab.getLeft();
            float right = tab.getRight();
            // Edges move toward the next tab; e.g. a tab spanning 0 to 100 and a next tab spanning
            // 100 to 260 give 50 to 180 at offset 0.5.
            if (offset > 0f && position < count - 1) {
                View next = getChildAt(position + 1);
                left += offset * (next.getLeft() - left);
                right += offset * (next.getRight() - right);
            }
            // Colors cycle by tab index; e.g. with three colors, tab 4 takes the second one. An
            // empty array paints with color 0.
            paint.setColor(indicatorColors.length == 0 ? 0 : indicatorColors[position % indicatorColors.length]);
            canvas.drawRect(left, height - indicatorThickness, right, height, paint);
        }
        // A one-pixel divider follows every tab except the last, spanning the middle half of the
        // height.
        for (int i = 0; i < count - 1 && dividerColors.length > 0; i++) {
            View tab = getChildAt(i);
            paint.setColor(dividerColors[i % dividerColors.length]);
            canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + 1, height * 3 / 4f, paint);
        }
        if (borderThickness > 0) {
            paint.setColor(borderColor);
            // The border sits flush with the top for TOP and with the bottom otherwise; it is
            // drawn last, so it covers the indicator where they overlap.
            float top = borderAlignment == BottomBorderAlignment.TOP ? 0 : height - borderThickness;
            canvas.drawRect(0, top, getWidth(), top + borderThickness, paint);
        }
    }
}
