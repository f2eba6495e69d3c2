/*
 * Shows a ranking in plain rows: setItems replaces the whole list and redraws, and getView fills a
 * row's three text views from the item at that position.
 */
package com.ixtefen.gamecenter.game.ui.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.model.RankingItem;

import java.util.ArrayList;
import java.util.List;

/** The ranking's rows: place, player and score. */
final class RankingAdapter extends BaseAdapter {
    private final List<RankingItem> items = new ArrayList<RankingItem>();

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not show; null clears the ranking.
     */
    void setItems(List<RankingItem> ranking) {
        items.clear();
        if (ranking != null) {
            items.addAll(ranking);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RankingItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when offered; the three text views are looked up again on every bind.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(GameLayoutIds.com_ixtefen_gamecenter_game_ranking_item, parent, false);
        RankingItem item = getItem(position);
        ((TextView) row.findViewById(GameIdIds.text_rank)).setText(String.valueOf(item.rank));
        ((TextView) row.findViewById(GameIdIds.text_name)).setText(item.name);
        ((TextView) row.findViewById(GameIdIds.text_score)).setText(String.valueOf(item.score));
        return row;
    }
}
