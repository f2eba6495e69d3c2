/*
 * Draws one circle per page of a ViewPager and fills the circle at index current. setViewPager
 * registers this view as the pager's page listener. From then on, onPageSelected updates current
 * and redraws, and so does onPageScrolled unless snap is set. The circle count is read from the
 * pager's adapter at every draw, so it follows adapter changes on the next redraw.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ixtefen.gamecenter.util.Dimens;

/**
 * A row of circles under a pager, one per page; the current page's circle is filled.
 */
public class BBCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * Circle radius in pixels, derived from Dimens.unit; it sets both the circle size and the gap
     * of three radii between centres.
     */
    private static final int RADIUS = Dimens.unit * 2;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    protected int current;
    private boolean snap;

    public BBCirclePageIndicator(Context context) {
        this(context, null, 0);
    }

    public BBCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.GRAY);
        fillPaint.setColor(Color.DKGRAY);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        pager = view;
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        current = initialPosition;
    }

    /** Whether the filled circle jumps to the page selected (rather than moving while it scrolls). */
    public void setSnap(boolean snap) {
        this.snap = snap;
    }

    /** Shows the pager's page. */
    public void setCurrentItem(int item) {
        // The pager must already be set through setViewPager.
        pager.setCurrentItem(item);
        current = item;
        invalidate();
    }

    /** The number of circles: the pager's pages. */
    public int getCount() {
        // With no pager or no adapter there are zero circles, so onDraw draws nothing.
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at the paddings plus one diameter plus one pixel above and below,
        // which matches the y used in onDraw.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getPaddingTop() + getPaddingBottom() + 2 * RADIUS + 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float step = RADIUS * 3;
        // Centres the row. With 3 circles of radius r the centres span 6r, so the first sits at
        // (width - 6r) / 2 and the middle one at width / 2.
        float x = (getWidth() - step * (count - 1)) / 2f;
        float y = getPaddingTop() + RADIUS + 1;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, y, RADIUS, i == current ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!snap) {
            // Fills whichever page covers more of the screen: at position 2, an offset of 0.7
            // fills the circle of page 3 and an offset of 0.3 fills that of page 2.
            current = positionOffset > 0.5f ? position + 1 : position;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
