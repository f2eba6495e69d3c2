/*
 * Places the tab arrow under the top players tab without changing the selection. It reads laid-out
 * tab edges, so it must run after layout.
 */
package com.ixtefen.gamecenter.fo3.ui;

/**
 * After the first layout: the arrow goes under the (selected) top players tab.
 */
final class TopPlayerPostTask implements Runnable {
    private final FIFAView view;

    TopPlayerPostTask(FIFAView view) {
        this.view = view;
    }

    @Override
    public void run() {
        SwitchTabListener.pointArrowAt(view, view.topPlayerTab);
    }
}
