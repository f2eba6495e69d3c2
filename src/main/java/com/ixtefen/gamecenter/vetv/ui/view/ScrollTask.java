/*
 * Advances the top pager one page with a smooth scroll when the adapter has more than one item;
 * with one item or none it does nothing.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

/**
 * Turns the most viewed pager to its next video.
 */
final class ScrollTask implements Runnable {
    private final VetvHomeView view;

    ScrollTask(VetvHomeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.topVideoAdapter.getCount() > 1) {
            view.topViewPager.setCurrentItem(view.topViewPager.getCurrentItem() + 1, true);
        }
    }
}
