/*
 * Keeps the icon, name and status views of one game cell and fills them from a GameInfo. Game data
 * either comes in directly through bindGame or arrives through onDataLoaded, which passes it on
 * only when the load reports success; the status image is only looked up here.
 */
package com.ixtefen.gamecenter.game.ui.cell;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.data.DataListener;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.data.ErrorEvent;

public class GameConnectViewHolder extends RecyclerView.ViewHolder implements DataListener {

    public final ImageView iconView;
    public final TextView nameView;
    public final ImageView statusView;

    public GameConnectViewHolder(View itemView) {
        super(itemView);
        iconView = ((ImageView) itemView.findViewById(GameIdIds.com_ixtefen_gamecenter_game_connect_icon));
        nameView = ((TextView) itemView.findViewById(GameIdIds.com_ixtefen_gamecenter_game_connect_name));
        statusView = ((ImageView) itemView.findViewById(GameIdIds.com_ixtefen_gamecenter_game_connect_status));
    }

    @Override
    public final void onDataLoaded(Object data, ErrorEvent error) {
        // The cast runs before the error check, so data must be a GameInfo or null whatever the
        // outcome.
        GameInfo game = (GameInfo) data;
        if (error == ErrorEvent.SUCCESS) {
            bindGame(game);
        }
    }

    public final void bindGame(GameInfo g) {
        if (g != null) {
            g.loadIcon(iconView);
            nameView.setText(g.getName());
        }
    }
}
