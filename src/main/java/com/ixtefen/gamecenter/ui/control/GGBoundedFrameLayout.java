/*
 * Acts as a FrameLayout that caps its measured width and height at optional maxima, read from XML
 * attributes or set in code. onMeasure lowers each incoming measure spec size to its cap, keeping
 * the spec's mode, before the normal FrameLayout measurement runs.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixtefen.gamecenter.res.Styleable;

public class GGBoundedFrameLayout extends FrameLayout {
    /**
     * Zero means no limit, and both stay zero when the view is built without attributes.
     */
    private int maxWidth, maxHeight;

    public GGBoundedFrameLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    public GGBoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public GGBoundedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs){
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.GGBoundedFrameLayout, 0, 0);
            try {
                maxWidth = a.getDimensionPixelSize(Styleable.GGBoundedFrameLayout_maxWidth, 0);
                maxHeight = a.getDimensionPixelSize(Styleable.GGBoundedFrameLayout_maxHeight, 0);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size changes and the mode is kept, so an AT_MOST 500 spec with a 300 cap
        // becomes AT_MOST 300; a cap larger than the offered size leaves the spec as it is.
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (maxWidth > 0 && maxWidth < specSize) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (maxHeight >0 && maxHeight < specSize) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxWidth(int maxWidth) {
        // Non-positive values are ignored, so a cap cannot be removed through these setters once
        // it is set; a new cap asks for a fresh layout pass.
        if (maxWidth > 0) {
            this.maxWidth = maxWidth;
            requestLayout();
            invalidate();
        }
    }

    public void setMaxHeight(int maxHeight) {
        if (maxHeight > 0) {
            this.maxHeight = maxHeight;
            requestLayout();
            invalidate();
        }
    }
}
