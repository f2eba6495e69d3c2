/*
 * Recycler adapter for the top-players list. Item count and order come from the owner's loadedIds,
 * and each row's player is looked up in PlayerDatabase by id at bind time. selectedPosition marks
 * the one row whose player is shown in the owner's header view.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;

public class FIFATopPlayersView$PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int selectedPosition = -1;
    final FIFATopPlayersView owner;

    public FIFATopPlayersView$PlayerAdapter(final FIFATopPlayersView view) {
        super();
        this.owner = view;
    }

    /**
     * The highlight or plain border is set on every bind, because a recycled row may still carry
     * the background of the row it showed before.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PlayerViewHolder holder2 = (PlayerViewHolder) holder;
        holder2.bind(this.getPlayer(position));
        if (position == this.selectedPosition) {
            holder2.itemView.setBackgroundResource(R.drawable.list_bg_current);
        } else {
            holder2.itemView.setBackgroundResource(R.drawable.com_ixtefen_gamecenter_fo3_player_border_bg);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return new PlayerViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.com_ixtefen_gamecenter_fifa_player_data_item, viewGroup, false));
    }

    public int getItemCount() {
        return this.owner.loadedIds.size();
    }

    public final void clearSelection() {
        this.selectedPosition = -1;
    }

    /**
     * Selecting the current row again does nothing, which is why the owner clears the selection
     * before reloading. Otherwise it shows the player in the header, rebinds all rows to move the
     * highlight, and scrolls to the top when row 0 is picked.
     */
    public final void selectPosition(final int n) {
        if (n != this.selectedPosition) {
            this.selectedPosition = n;
            this.owner.headerView.setPlayerInfo(this.owner.adapter.getPlayer(n));
            this.notifyDataSetChanged();
            if (n == 0) {
                this.owner.scrollToTop();
            }
        }
    }

    /**
     * Returns null for an index outside loadedIds, and the header then stores no player.
     */
    private PlayerBasic getPlayer(final int i) {
        if (i < 0 || i >= this.owner.loadedIds.size()) {
            return null;
        } else {
            return PlayerDatabase.getInstance().getPlayer(this.owner.loadedIds.get(i));
        }
    }
}
