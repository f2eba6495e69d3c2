package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** The game connection list came ("game_connection_list_updated"): the games' states are taken again. */
final class GameConnectionListener implements EventListener {
    private final GGGameMagicSpinFragment fragment;

    GameConnectionListener(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        fragment.loadGameStates();
    }
}
