/*
 * Click callback shared by every header view of a SlidingTabLayout; it finds which header was
 * tapped by matching the view itself.
 */
package com.ixtefen.gamecenter.ui.control.tab;

import android.view.View;

/**
 * A tapped tab header turns the pager to its page.
 */
final class TabClickListener implements View.OnClickListener {
    private final SlidingTabLayout tabs;

    TabClickListener(SlidingTabLayout tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        // Linear search by view identity; a view that is not in the strip, or a missing pager,
        // changes nothing.
        for (int i = 0; i < tabs.tabStrip.getChildCount(); i++) {
            if (v == tabs.tabStrip.getChildAt(i) && tabs.viewPager != null) {
                tabs.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
