/*
 * Its only work is the fragment's refreshNetworkState. The event's data is never read, which is
 * why the buttons can call it with null.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** Loads the wheels again, or shows why it can't (offline); the screen's refresh buttons call it. */
final class RefreshListener implements EventListener {
    private final GGGameLuckyDrawFragment fragment;

    RefreshListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        fragment.refreshNetworkState();
    }
}
