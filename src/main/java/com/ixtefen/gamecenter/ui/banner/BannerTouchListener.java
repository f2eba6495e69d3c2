/*
 * Sets the pager's paused flag on every touch event, so AutoScrollHandler skips page turns while a
 * finger is down.
 */
package com.ixtefen.gamecenter.ui.banner;

import android.view.MotionEvent;
import android.view.View;

/** A finger on the banners holds their auto-scroll until it lifts. */
final class BannerTouchListener implements View.OnTouchListener {
    private final BannerPager pager;

    BannerTouchListener(BannerPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        pager.paused = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        // Returning false leaves the event for the ViewPager's own swipe handling.
        return false;
    }
}
