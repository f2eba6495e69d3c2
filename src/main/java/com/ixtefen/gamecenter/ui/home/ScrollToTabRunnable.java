/*
 * Posted to run later, it selects the discover tab at the stored index on the fragment's tab
 * strip.
 */
package com.ixtefen.gamecenter.ui.home;

/** Selects a discover tab once the tabs are laid out. */
final class ScrollToTabRunnable implements Runnable {
    private final GGDiscoverTabFragment fragment;
    private final int index;

    ScrollToTabRunnable(GGDiscoverTabFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        // The tab strip may not exist yet, or may be gone, when this runs; in that case nothing is
        // selected.
        if (fragment.tabLayout != null) {
            fragment.tabLayout.setSelectedIndex(index);
        }
    }
}
