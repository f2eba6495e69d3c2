/*
 * Listens to the top pager's scroll state and removes the posted pendingTask from the handler as
 * soon as the user starts dragging.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

import android.support.v4.view.ViewPager;

/**
 * The user's own swipe of the most viewed pager drops the pending automatic turn.
 */
final class TopPageListener implements ViewPager.OnPageChangeListener {
    private final VetvHomeView view;

    TopPageListener(VetvHomeView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only a touch produces DRAGGING; the pager's own smooth turns only settle, so they do not
        // cancel themselves. The null check covers a home that has not made its task yet.
        if (state == ViewPager.SCROLL_STATE_DRAGGING && view.pendingTask != null) {
            view.handler.removeCallbacks(view.pendingTask);
        }
    }
}
