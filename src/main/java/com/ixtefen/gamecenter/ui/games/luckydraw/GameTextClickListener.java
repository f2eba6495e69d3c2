/*
 * Opens the game picker when the title is tapped, unless the wheel is spinning.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.view.View;

/** The game's title: opens the list of games to pick another wheel. */
final class GameTextClickListener implements View.OnClickListener {
    private final GGGameLuckyDrawFragment fragment;

    GameTextClickListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Blocked during a spin, so the game can't change under a running wheel.
        if (!fragment.spinning) {
            fragment.showGamePicker();
        }
    }
}
