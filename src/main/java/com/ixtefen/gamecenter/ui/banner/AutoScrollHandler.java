/*
 * Main-thread handler that, while the pager's autoScrolling flag is set, moves the banner
 * ViewPager forward one page and schedules itself again every PERIOD milliseconds.
 */
package com.ixtefen.gamecenter.ui.banner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Turns the banners every five seconds while auto-scrolling and not held by a finger. */
final class AutoScrollHandler extends Handler {
    static final long PERIOD = 5000;
    private final BannerPager pager;

    AutoScrollHandler(BannerPager pager) {
        super(Looper.getMainLooper());
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message message) {
        if (!pager.autoScrolling) {
            // Clearing autoScrolling stops the loop: the next message returns without scheduling
            // another.
            return;
        }
        // A paused pager, a missing adapter or a single banner skips the move but keeps the timer
        // going.
        if (!pager.paused && pager.adapter != null && pager.adapter.getCount() > 1) {
            pager.viewPager.setCurrentItem(pager.viewPager.getCurrentItem() + 1, true);
        }
        sendEmptyMessageDelayed(0, PERIOD);
    }
}
