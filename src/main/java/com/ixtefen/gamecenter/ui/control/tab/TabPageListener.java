/*
 * Pager listener for a SlidingTabLayout. Each pager event first moves the strip's indicator and
 * scrolls the header row. It is then forwarded to the layout's own pageChangeListener, if one is
 * set.
 */
package com.ixtefen.gamecenter.ui.control.tab;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Follows the pager with the strip's indicator and scroll position, then passes the change on.
 */
final class TabPageListener implements ViewPager.OnPageChangeListener {
    private final SlidingTabLayout tabs;
    /**
     * Last scroll state reported by the pager; it starts at 0, which is
     * ViewPager.SCROLL_STATE_IDLE.
     */
    private int scrollState;

    TabPageListener(SlidingTabLayout tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = tabs.tabStrip.getChildCount();
        // Ignores pager events for positions that have no header, such as before the strip is
        // filled.
        if (count == 0 || position < 0 || position >= count) {
            return;
        }
        tabs.tabStrip.onPageScrolled(position, positionOffset);
        View tab = tabs.tabStrip.getChildAt(position);
        // The header row scrolls by the same fraction of the current tab's width; e.g. offset 0.5
        // on a 200-pixel tab passes 100.
        tabs.scrollToTab(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
        if (tabs.pageChangeListener != null) {
            tabs.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While dragging or settling, onPageScrolled already moves the indicator. Only a selection
        // made while idle, such as a jump without animation, needs this snap.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            tabs.tabStrip.onPageScrolled(position, 0f);
            tabs.scrollToTab(position, 0);
        }
        if (tabs.pageChangeListener != null) {
            tabs.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (tabs.pageChangeListener != null) {
            tabs.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
