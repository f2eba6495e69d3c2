/*
 * WebView that decides, when a touch goes down, whether an enclosing ViewPager may take the
 * gesture. On attach it walks up the parent chain to the nearest ViewPager. On each touch it turns
 * the raw screen point into density-independent coordinates relative to this view and asks the
 * owner's hitTest whether the point falls on a page-reported area. All events still go on to
 * normal WebView handling.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

public class TouchWebView extends WebView
{
    /**
     * This must be set before touches arrive while a pager is present, because onTouchEvent calls
     * hitTest on it without a null check.
     */
    public DiscoverWebView owner;
    public float density = getResources().getDisplayMetrics().density;
    private ViewPager viewPager;
    private int[] screenLocation = new int[2];


    public TouchWebView(Context context)
    {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public final boolean hasViewPager()
    {
        return this.viewPager != null;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent())
        {
            if (parent instanceof ViewPager)
            {
                viewPager = (ViewPager) parent;
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        float screenX = (int) event.getRawX();
        float screenY = (int) event.getRawY();

        getLocationOnScreen(this.screenLocation);
        // For example, rawX 500 with the view at screen x 100 and density 2 gives x 200.
        int x = (int) ((screenX - (float) this.screenLocation[0]) / this.density);
        int y = (int) ((screenY - (float) this.screenLocation[1]) / this.density);

        // Keep the enclosing pager from taking the gesture when it starts on a scrollable page area.
        if (viewPager != null)
        {
            // 0 is ACTION_DOWN, so the decision is made once per gesture; 1 is ACTION_UP, which
            // clears it.
            if (action == 0)
            {
                if (this.owner.hitTest(x, y))
                {
                    this.viewPager.requestDisallowInterceptTouchEvent(true);
                }
                else
                {
                    this.viewPager.requestDisallowInterceptTouchEvent(false);
                }
            }
            else if (action == 1)
            {
                this.viewPager.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }
}
