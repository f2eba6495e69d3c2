/*
 * Once the session key arrives, the gift store is fetched and then the fragment loads its gift
 * data. The event's data is not read.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** The session of the game servers came ("get_http_session_key"): the wheels and prizes are loaded. */
final class SessionKeyListener implements EventListener {
    private final GGGameLuckyDrawFragment fragment;

    SessionKeyListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        fragment.giftStore.fetch(null);
        fragment.loadGiftData();
    }
}
