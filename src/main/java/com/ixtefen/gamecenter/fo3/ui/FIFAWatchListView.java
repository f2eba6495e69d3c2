/*
 * Shows the favorite player list with a profile header, or an empty panel with an add button when
 * there are no favorites. Favorite ids come from FavoritesManager in the constructor and again
 * each time the view becomes visible. Both times the empty state is set from that list and
 * adapter.refresh(0) is called, so the page picks up favorites changed elsewhere while it was
 * hidden.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.fo3.FavoritesManager;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.ui.control.recyclerview.RecyclerItemClickListener;
import com.ixtefen.gamecenter.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FIFAWatchListView extends LinearLayout {
    FIFAPlayerHeaderView headerView;
    private View emptyView;
    private RecyclerView recyclerView;
    /**
     * The initial empty list is replaced in the constructor by the list FavoritesManager returns.
     */
    List<Integer> watchedIds = new ArrayList<>();
    WatchListAdapter adapter;
    private String region = AppConfig.getInstance().getRegion();

    public FIFAWatchListView(Context context) {
        super(context);
        inflate(context, R.layout.com_ixtefen_gamecenter_fo3_watch_list_view, this);
        this.headerView = (FIFAPlayerHeaderView) findViewById(R.id.com_ixtefen_gamecenter_fo3_watch_list_profile_header);
        this.adapter = new WatchListAdapter(this);
        this.headerView.bindClickListeners();
        this.headerView.setActionListener(new HeaderActionListener(this));
        this.watchedIds = FavoritesManager.getInstance().getFavoriteSpids();
        this.emptyView = findViewById(R.id.com_ixtefen_gamecenter_fo3_watch_list_empty_view);
        ViewUtils.setOnClickListener(this.emptyView, R.id.iv_add, new AddPlayerClickListener(this));
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        // Taps on rows are detected by a touch listener on the recycler and passed to
        // ItemClickHandler, which is built with this view.
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new ItemClickHandler(this)));
        showEmptyState(this.watchedIds.isEmpty());
        this.adapter.refresh(0);
    }

    @Override
    protected void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        if (i == 0) {
            this.watchedIds = FavoritesManager.getInstance().getFavoriteSpids();
            showEmptyState(this.watchedIds.isEmpty());
            this.adapter.refresh(0);
        }
    }

    /**
     * A true argument means no favorites: header, list and title hide while the empty panel and
     * empty header show. False does the reverse, so all five views are always set together.
     */
    final void showEmptyState(boolean z) {
        if (z) {
            this.headerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            ViewUtils.setVisibility(this, R.id.com_ixtefen_gamecenter_fo3_watch_list_title_view, View.GONE);
            ViewUtils.setVisibility(this, R.id.com_ixtefen_gamecenter_fo3_watch_list_view_empty_header, View.VISIBLE);
            return;
        }
        this.headerView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        ViewUtils.setVisibility(this, R.id.com_ixtefen_gamecenter_fo3_watch_list_title_view, View.VISIBLE);
        ViewUtils.setVisibility(this, R.id.com_ixtefen_gamecenter_fo3_watch_list_view_empty_header, View.GONE);
    }
}
