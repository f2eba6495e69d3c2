/*
 * Click handler that reads the achievement from the trophy view's tag at tap time, so a recycled
 * holder reports whatever was bound last.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.view.View;

import com.ixtefen.gamecenter.game.model.Achievement;

/** A tap on a trophy: the listener hears which achievement. */
class TrophyClickListener implements View.OnClickListener {
    private final TimelineAdapter.TrophyViewHolder holder;
    private final TimelineAdapter adapter;

    TrophyClickListener(TimelineAdapter.TrophyViewHolder holder, TimelineAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Object achievement = holder.trophy.getTag();
        // A null or non-Achievement tag, or no listener on the adapter, makes the tap do nothing.
        if (adapter.interactListener != null && achievement instanceof Achievement) {
            adapter.interactListener.onTrophyClick((Achievement) achievement);
        }
    }
}
