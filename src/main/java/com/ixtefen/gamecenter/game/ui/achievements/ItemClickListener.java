/*
 * Adds nothing to TrophyClickListener, so a tap here reads the same holder's trophy tag and
 * reports it.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

/** A tap on a trophy's cell beside the trophy: as a tap on the trophy. */
final class ItemClickListener extends TrophyClickListener {
    ItemClickListener(TimelineAdapter.TrophyViewHolder holder, TimelineAdapter adapter) {
        super(holder, adapter);
    }
}
