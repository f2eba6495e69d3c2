/*
 * Shows the prize history as HistoryManager holds it at the moment of the tap.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.view.View;

import com.ixtefen.gamecenter.game.manager.HistoryManager;

/** The gift box button: shows the prizes won. */
final class HistoryClickListener implements View.OnClickListener {
    private final GGGameLuckyDrawFragment fragment;

    HistoryClickListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showHistory(HistoryManager.getInstance().getHistory());
    }
}
