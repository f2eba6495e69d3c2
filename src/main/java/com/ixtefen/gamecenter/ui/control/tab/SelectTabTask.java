/*
 * Runnable that holds a GGScrollableTabLayout and an index; it sets the layout's viewPager and
 * then calls the layout's onPageSelected.
 */
package com.ixtefen.gamecenter.ui.control.tab;

/**
 * Selects a tab once the pager has its pages; the page and tab are told even when the pager
 * already stood on that index.
 */
final class SelectTabTask implements Runnable {
    private final GGScrollableTabLayout layout;
    private final int index;

    SelectTabTask(GGScrollableTabLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void run() {
        layout.viewPager.setCurrentItem(index, false);
        // Called by hand because setCurrentItem on the current index fires no selection event; the
        // false flag makes the pager jump without animation.
        layout.onPageSelected(index);
    }
}
