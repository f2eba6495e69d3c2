/*
 * Linear layout measured at 1/2.5 of its measured width, with a 9:16 height taken from the first
 * width seen and shared by every instance.
 */
package com.ixtefen.vetvchannel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RatioLinearLayout extends LinearLayout {
    public RatioLinearLayout(Context context) {
        super(context);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private static int cachedHeight = 0;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (cachedHeight == 0) {
            cachedHeight = width * 9 / 16;
        }
        // A 1000-pixel width yields 400 wide, while the height stays at the cached value, such as
        // 562 if 1000 was also the first width.
        setMeasuredDimension((int) (width / 2.5), cachedHeight);
    }
}
