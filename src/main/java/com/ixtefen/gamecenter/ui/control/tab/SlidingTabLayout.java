/*
 * A horizontal scroll view holding a single TabStrip, into which populateTabs adds one header per
 * TabAdapter entry; each header is tagged with its index, weighted equally and given a minimum
 * width of a quarter of the screen. setViewPager keeps the pager and registers a TabPageListener
 * on it, and the click and page listeners are built with this view, which exposes viewPager,
 * tabStrip and pageChangeListener to them as package fields. scrollToTab scrolls so that the
 * chosen tab sits at the middle of the screen.
 */
package com.ixtefen.gamecenter.ui.control.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixtefen.gamecenter.app.ScreenInfo;

public class SlidingTabLayout extends HorizontalScrollView {
    ViewPager viewPager;

    private int tabOffset;

    final TabStrip tabStrip;

    ViewPager.OnPageChangeListener pageChangeListener;


    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // Half the screen width, the x position at which scrollToTab places the centre of a tab.
        tabOffset = (int) (ScreenInfo.screenWidth * 0.5);

        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setSelectedIndicatorThickness(int dip) {
        tabStrip.setSelectedIndicatorThickness(dip);
    }

    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    public void setBottomBorderThickness(int dip) {
        tabStrip.setBottomBorderThickness(dip);
    }

    public void setBottomBorderColor(int color) {
        tabStrip.setBottomBorderColor(color);
    }

    public void setBottomBorderAlignment(BottomBorderAlignment alignment) {
        tabStrip.setBottomBorderAlignment(alignment);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * A null pager is allowed and gets no listener; each call adds a new listener to the pager it
     * is given.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new TabPageListener(this));
        }
    }

    public final void populateTabs(TabAdapter adapter) {
        // Headers from a previous adapter are removed first, so calling this again replaces the
        // tabs rather than adding to them.
        tabStrip.removeAllViews();
        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                final View tabView = adapter.createView(getContext(), i);
                tabView.setTag(String.valueOf(i));
                tabView.setOnClickListener(new TabClickListener(this));
                // A view from the adapter must carry LinearLayout.LayoutParams or none at all, or
                // the cast fails.
                LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                if (tabParams == null) {
                    tabParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                }
                tabParams.weight = 1;
                // Example: on a 1080-pixel screen each tab is at least 270 wide, so six tabs make
                // a strip 1620 wide that scrolls, while three tabs fill the width through their
                // weights.
                tabView.setMinimumWidth(ScreenInfo.screenWidth / 4);
                tabStrip.addView(tabView, tabParams);
            }
        }
    }

    /**
     * Returns null when no header has that index, for example -1.
     */
    public final View getTabAt(int position) {
        return tabStrip.findViewWithTag(String.valueOf(position));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Bad indices and an empty strip are ignored, so callers can pass any index.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Example: with tabOffset 540, a tab at left 810 that is 270 wide gives 810 - (540 -
            // 135) = 405, which puts the tab's centre at x 540 on screen.
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child or are mid-scroll, make sure we obey the offset
                targetScrollX -= (tabOffset - selectedChild.getWidth() / 2);
            }

            // HorizontalScrollView limits scrollTo to the valid range, so the first and last tabs
            // can't be scrolled past the ends.
            scrollTo(targetScrollX, 0);
        }
    }
}
