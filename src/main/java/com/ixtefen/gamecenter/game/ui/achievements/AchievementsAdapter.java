/*
 * RecyclerView adapter that keeps its own copy of the achievement groups and a map from game id to
 * the last ScrollInfo of that game's strip. Each TimelineView it creates reports scrolls back to
 * this adapter, which stores a copy. On binding, the row gets its group and the stored position,
 * or null if that game was never scrolled. Taps go straight to the InteractListener given at
 * construction.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.game.data.AchievementGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The timeline's rows, one TimelineView per game; each game's trophy strip keeps where it was
 * scrolled to when its row is shown again.
 */
final class AchievementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollListener {
    private final InteractListener listener;
    private final List<AchievementGroup> groups = new ArrayList<AchievementGroup>();
    /**
     * Keyed by game id, not adapter position, so saved positions follow a game when rows reorder,
     * and setGroups does not clear them.
     */
    private final Map<Long, ScrollInfo> positions = new HashMap<Long, ScrollInfo>();

    AchievementsAdapter(InteractListener listener) {
        this.listener = listener;
    }

    void setGroups(List<AchievementGroup> groups) {
        this.groups.clear();
        // The groups are copied in, so later changes to the caller's list don't reach the adapter
        // without a new setGroups.
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TimelineView row = new TimelineView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOnInteractListener(listener);
        row.setOnScrollListener(this);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The group's game id is looked up in positions, so a game with no saved scroll binds with
        // null.
        AchievementGroup group = groups.get(position);
        ((TimelineView) holder.itemView).bindData(group, positions.get(group.getGame().getId()));
    }

    @Override
    public void onScroll(long gameId, ScrollInfo info) {
        // A copy is stored because ScrollTracker keeps writing into the same ScrollInfo object it
        // reports.
        positions.put(gameId, info.copy());
    }
}
