/*
 * Reloads the games' states through the fragment whenever the game connection list updates,
 * ignoring the event's data.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** The game connection list came ("game_connection_list_updated"): the games' states are taken again. */
final class GameListUpdatedListener implements EventListener {
    private final GGGameLuckyDrawFragment fragment;

    GameListUpdatedListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        fragment.loadGameStates();
    }
}
