/*
 * Holds a list section's title and description text views, found once by id in the given view so
 * the adapter can fill them on each bind.
 */
package com.ixtefen.gamecenter.game.ui.cell;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.GameIdIds;

public class GameSectionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView descView;

    public GameSectionViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(GameIdIds.text_title);
        descView = (TextView) view.findViewById(GameIdIds.text_desc);
    }
}
