/*
 * A bus listener that asks the me tab to redraw its shell count. It runs the fragment's refresh on
 * every event and ignores the data.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.UiEventListener;

/** The me tab shows its data again when the event comes (shells). */
final class ShellsUpdateListener implements UiEventListener {
    private final GGMeTabFragment fragment;

    ShellsUpdateListener(GGMeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        fragment.refreshShells();
    }
}
