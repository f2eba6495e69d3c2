/*
 * A ViewPager whose swipe paging can be switched off, and it starts switched off. While paging is
 * disabled, both touch handlers return false, so the pager neither intercepts nor consumes touches
 * and its children get them. Pages can still be changed from code.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GameViewPager extends ViewPager {
    private boolean pagingEnabled = false;

    public GameViewPager(Context context) {
        super(context);
    }

    public GameViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    /**
     * Takes effect from the next touch event.
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
