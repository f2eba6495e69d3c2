/*
 * A deferred step that selects the stored index on the VeTV fragment's tab strip. It reads the
 * strip only when run, so the strip must exist by then.
 */
package com.ixtefen.gamecenter.ui.home;

/**
 * Selects a tab of the VeTV page once its tabs are laid out.
 */
final class SelectTabRunnable implements Runnable {
    private final GGVetvTabFragment fragment;
    private final int tab;

    SelectTabRunnable(GGVetvTabFragment fragment, int tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void run() {
        fragment.tabLayout.setSelectedIndex(tab);
    }
}
