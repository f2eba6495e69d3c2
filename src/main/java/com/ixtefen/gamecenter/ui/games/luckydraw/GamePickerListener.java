/*
 * Passes the id picked in the game popup straight to the fragment's selectGame.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import com.ixtefen.gamecenter.ui.control.PopupSelector;

/** A game picked in the game list: its wheel shows. */
final class GamePickerListener implements PopupSelector.OnItemSelectedListener {
    private final GGGameLuckyDrawFragment fragment;

    GamePickerListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int id) {
        fragment.selectGame(id);
    }
}
