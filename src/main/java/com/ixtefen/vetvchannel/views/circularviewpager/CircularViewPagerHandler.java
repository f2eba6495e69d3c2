/*
 * Page-change listener that makes a ViewPager over a padded adapter loop. It starts on page 1, and
 * 300 ms after a padding page at either end is selected it jumps, without animation, to the
 * matching real page. Positions passed to the delegate are shifted down by one so they index real
 * items; a padding page reports -1 or the item count.
 */
package com.ixtefen.vetvchannel.views.circularviewpager;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    private OnPageChangeListener delegate;
    public CircularViewPagerHandler(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager's adapter must already be set, since ViewPager ignores setCurrentItem while it
        // has no adapter or no pages.
        viewPager.setCurrentItem(1, false);
    }

    public final void setDelegate(OnPageChangeListener delegate) {
        this.delegate = delegate;
    }

    // Jumps from a wrap-around page at either end to the matching real page
    private void handleSetCurrentItem(int position) {
        // With 3 items the count is 5 and lastPosition is 4, so page 0 goes to 3, the last real
        // item, and page 4 goes to 1.
        int lastPosition = viewPager.getAdapter().getCount() - 1;
        if (position == 0) {
            viewPager.setCurrentItem(lastPosition - 1, false);
        } else if (position == lastPosition) {
            viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // Each selection posts its own runnable; for a real page it changes nothing.
        viewPager.postDelayed(new DelayedPageSelect(this, position), 300);
        if (delegate != null) { // every pageSelect must wrap with a -1
            delegate.onPageSelected(position - 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (delegate != null) {
            delegate.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (delegate != null) {
            delegate.onPageScrolled(position - 1, positionOffset, positionOffsetPixels);
        }
    }

    private static class DelayedPageSelect implements Runnable {
        private final CircularViewPagerHandler handler;
        private final int position;

        DelayedPageSelect(CircularViewPagerHandler handler, int position) {
            this.handler = handler;
            this.position = position;
        }

        @Override
        public void run() {
            handler.handleSetCurrentItem(position);
        }
    }
}
