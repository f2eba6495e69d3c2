/*
 * Lists the rankings for one game in a tab. Each attach to a window starts a fresh RankingRequest
 * for the game id with a callback that holds this view, and detach removes that callback and drops
 * the request. The adapter is created once and stays bound to the list. Showing the tab records a
 * view event.
 */
package com.ixtefen.gamecenter.game.ui.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ListView;

import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.api.request.RankingRequest;
import com.ixtefen.gamecenter.game.model.RankingItem;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout;
import com.ixtefen.gamecenter.util.EventTracker;

import java.util.ArrayList;

public class GameRankingTabView extends GGScrollableTabLayout.ContentView {
    private long gameId;
    private RankingRequest rankingRequest;
    private BannerDataListener<ArrayList<RankingItem>> rankingCallback = new RankingCallback(this);
    RankingAdapter adapter;

    public GameRankingTabView(Context context, @NonNull long gameId) {
        super(context);
        this.gameId = gameId;
        inflate(context, GameLayoutIds.com_ixtefen_gamecenter_game_ranking_view, this);
        adapter = new RankingAdapter();
        ListView listview = (ListView) findViewById(GameIdIds.list_ranking);
        // The list shows the empty view whenever the adapter has no items, such as before any
        // rankings arrive.
        listview.setEmptyView(findViewById(GameIdIds.emptyview));
        listview.setAdapter(adapter);
    }

    @Override
    public final void onShow() {
        // For game id 42 the event name is games_ranking_42.
        String trackName = "games_ranking_" + gameId;
        EventTracker.track(this.getContext(), trackName, "view");
    }

    @Override
    public final void onHide() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Detach relies on this request being set here, so an attach must come before each detach.
        rankingRequest = new RankingRequest(gameId);
        rankingRequest.addCallback(rankingCallback);
        rankingRequest.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The callback is removed from the request; it and the adapter stay for the next attach.
        rankingRequest.removeCallback(rankingCallback);
        rankingRequest = null;
        super.onDetachedFromWindow();
    }
}
