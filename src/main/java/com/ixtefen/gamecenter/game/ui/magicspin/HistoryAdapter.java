/*
 * Feeds the shared PrizeHistoryAdapter from this package's HistoryView, reading its list on each
 * call. It uses the _dark history row layout, which is its only difference from the lucky draw
 * version.
 */
package com.ixtefen.gamecenter.game.ui.magicspin;

import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.model.GiftPrize;
import com.ixtefen.gamecenter.game.ui.luckydraw.PrizeHistoryAdapter;

import java.util.List;

/** The rows of the history view: the prizes it holds. */
final class HistoryAdapter extends PrizeHistoryAdapter {
    private final HistoryView view;

    HistoryAdapter(HistoryView view) {
        this.view = view;
    }

    @Override
    protected List<GiftPrize> items() {
        return view.historyList;
    }

    @Override
    protected int getItemLayout() {
        return GameLayoutIds.com_ixtefen_gamecenter_lucky_draw_history_item_dark;
    }
}
