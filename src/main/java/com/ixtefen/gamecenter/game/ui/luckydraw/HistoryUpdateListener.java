/*
 * Swaps the list HistoryView shows for the event's data and redraws its rows. The data must be a
 * List of GiftPrize; null shows no rows.
 */
package com.ixtefen.gamecenter.game.ui.luckydraw;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.model.GiftPrize;

import java.util.List;

/** A new list of won prizes ("lucky_draw_history"): the view shows it. */
final class HistoryUpdateListener implements EventListener {
    private final HistoryView view;

    HistoryUpdateListener(HistoryView view) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onEvent(Object data) {
        view.historyList = (List<GiftPrize>) data;
        view.historyAdapter.notifyDataSetChanged();
    }
}
