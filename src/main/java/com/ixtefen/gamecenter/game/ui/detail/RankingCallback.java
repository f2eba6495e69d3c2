/*
 * Hands a loaded ranking to the tab's adapter, which copies it and redraws. A null ranking leaves
 * the list empty, and a failed load changes nothing on screen.
 */
package com.ixtefen.gamecenter.game.ui.detail;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.model.RankingItem;

import java.util.ArrayList;

/** The game's ranking came: the tab lists it (without it the tab stays empty). */
final class RankingCallback implements BannerDataListener<ArrayList<RankingItem>> {
    private final GameRankingTabView view;

    RankingCallback(GameRankingTabView view) {
        this.view = view;
    }

    @Override
    public void setData(ArrayList<RankingItem> ranking) {
        view.adapter.setItems(ranking);
    }

    @Override
    public void onError(ErrorEvent error) {
    }
}
