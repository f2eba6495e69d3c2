/*
 * Feeds a list of achievements into trophy item views, binding each one together with its
 * neighbours and attaching click handling to each holder.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.model.Achievement;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter extends
		RecyclerView.Adapter<TimelineAdapter.TrophyViewHolder> {

	/**
	 * setItems copies into this list rather than keeping the caller's list, so later changes to
	 * that list do not reach the adapter.
	 */
	private final List<Achievement> items = new ArrayList();
	InteractListener interactListener;

	@Override
	public void onBindViewHolder(TrophyViewHolder viewHolder, int position) {
		TrophyViewHolder holder = viewHolder;
		// Each trophy gets the previous, current and following achievement, with null at the ends:
		// with 3 items, position 0 binds (null, item 0, item 1) and position 2 binds (item 1, item
		// 2, null).
		Achievement prev = position > 0 ? this.items.get(position - 1) : null;
		Achievement next = items.get(position);
		Achievement nn = position < this.items.size() - 1 ? this.items
				.get(position + 1) : null;
		holder.trophy.bindTrophies(prev, next, nn);
		holder.trophy.setTag(next);
	}

	@Override
	public TrophyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent, so layout parameters declared on the item layout's root are
		// not applied.
		return new TrophyViewHolder(this, LayoutInflater.from(
				parent.getContext()).inflate(
				GameLayoutIds.com_ixtefen_gamecenter_achievement_timeline_item,
				null));
	}

	public final void setInteractListener(InteractListener listener) {
		this.interactListener = listener;
	}

	public final void setItems(List<Achievement> items) {
		this.items.clear();
		// A null list just empties the timeline.
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public static class TrophyViewHolder extends RecyclerView.ViewHolder {

		final TimelineAdapter adapter;
		final TrophyView trophy;

		TrophyViewHolder(TimelineAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			// The item layout must contain a TrophyView with this id; the trophy and the whole row
			// each get their own click listener, tied to this holder and adapter.
			this.trophy = (TrophyView) itemView
					.findViewById(GameIdIds.trophy);
			this.trophy.setOnClickListener(new TrophyClickListener(this, adapter));
			itemView.setOnClickListener(new ItemClickListener(this, adapter));
		}
	}
}
