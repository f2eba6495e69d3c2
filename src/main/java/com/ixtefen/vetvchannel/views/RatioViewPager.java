/*
 * ViewPager whose measured height is always 9/16 of its measured width, replacing whatever height
 * its layout params or parent ask for.
 */
package com.ixtefen.vetvchannel.views;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

public class RatioViewPager extends ViewPager {
    public RatioViewPager(Context context) {
        super(context);
        initLayoutParams(context);
    }

    public RatioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutParams(context);
    }

    private void initLayoutParams(Context context) {
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        // getSize fills the Point with the default display's size in pixels.
        display.getSize(size);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size.y));
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For example, a 1080-pixel width gives 1080 * 9 / 16 = 607, since integer division drops
        // the half.
        setMeasuredDimension(width, width * 9 / 16);
    }
}
