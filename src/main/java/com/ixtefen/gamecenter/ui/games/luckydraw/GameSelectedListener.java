/*
 * Shows the wheel of a game chosen elsewhere by passing its id to selectGame; data that isn't a
 * number is ignored.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** A game was chosen elsewhere ("lucky_draw_on_game_selected" with its id): its wheel shows. */
final class GameSelectedListener implements EventListener {
    private final GGGameLuckyDrawFragment fragment;

    GameSelectedListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        if (data instanceof Number) {
            // intValue narrows the number, so a Long id beyond the int range does not come through
            // unchanged.
            fragment.selectGame(((Number) data).intValue());
        }
    }
}
