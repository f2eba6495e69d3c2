package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** The session of the game servers came ("get_http_session_key"): the wheels and prizes are loaded. */
final class SessionKeyListener implements EventListener {
    private final GGGameMagicSpinFragment fragment;

    SessionKeyListener(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        fragment.refreshState();
    }
}
