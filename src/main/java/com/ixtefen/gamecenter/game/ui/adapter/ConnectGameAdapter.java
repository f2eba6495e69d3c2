/*
 * Lists games for a connect step; each row has a status button whose image and click handler come
 * from a per-position ConnectState. setGames replaces the list and marks every row CHECKED. Click
 * listeners created on each bind receive the adapter and the row position. markConnecting turns
 * CHECKED rows into CONNECTING and UNCHECKED rows into NULL, and setState changes a single row.
 * States are keyed by position, not by game, so they only match the list passed to the latest
 * setGames.
 */
package com.ixtefen.gamecenter.game.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.model.GameConnection;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.ui.cell.GameConnectViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectGameAdapter extends RecyclerView.Adapter
{
    private List<GameConnection> games;
    /**
     * Position-to-state map. setGames fills one entry per position; it is package-private, so
     * listener classes in this package can reach it.
     */
    Map<Integer, ConnectState> checkStates;
    private final Context context;
    ConnectListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        GameConnectViewHolder h = (GameConnectViewHolder)holder;
        GameConnection game = games.get(position);
        // A fresh GameInfo for the game's id is bound and attached to the holder on every bind.
        GameInfo info = new GameInfo(game.id);
        h.bindGame(info);
        info.attach(h);
        
        // Each case sets both the image and the listener, so a recycled holder never keeps a
        // listener from its previous state. CONNECTED, CONNECTING and NULL rows are not clickable.
        switch (checkStates.get(position))
        {
        case CHECKED:
            h.statusView.setImageResource(GameDrawableIds.button_green_facebook_connect);
            h.statusView.setOnClickListener(new CheckedClickListener(this, position));
            break;
        case UNCHECKED:
            h.statusView.setImageResource(GameDrawableIds.button_green_box_facebook_connect);
            h.statusView.setOnClickListener(new UncheckedClickListener(this, position));
            break;
        case CONNECTED:
            h.statusView.setImageResource(GameDrawableIds.tick_bluegreen);
            h.statusView.setOnClickListener(null);
            break;
        case CONNECTING:
            h.statusView.setImageResource(GameDrawableIds.com_ixtefen_gamecenter_progress_loading);
            h.statusView.setOnClickListener(null);
            break;
        case FAIL:
            h.statusView.setImageResource(GameDrawableIds.symbol_warning_orange);
            h.statusView.setOnClickListener(new FailClickListener(this, position));
            break;
        case NULL:
            // Resource id 0 clears the image.
            h.statusView.setImageResource(0);
            h.statusView.setOnClickListener(null);
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        View itemView = LayoutInflater.from(context).inflate(GameLayoutIds.com_ixtefen_gamecenter_game_connect_item, parent, false);
        holder = new GameConnectViewHolder(itemView);
        return holder;
    }

    public ConnectGameAdapter(Context context, ConnectListener listener)
    {
        this.games = new ArrayList();
        this.checkStates = new HashMap();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return this.games.size();
    }

    /**
     * Example: states CHECKED, UNCHECKED, FAIL become CONNECTING, NULL, FAIL. Rows already
     * CONNECTED, CONNECTING, FAIL or NULL are left as they are, and the whole list is refreshed
     * afterwards.
     */
    public final void markConnecting()
    {
        for (int position = 0; position < this.games.size(); ++position) {
            if (this.checkStates.get(position) == ConnectState.CHECKED) {
                this.checkStates.put(position, ConnectState.CONNECTING);
            }
            else if (this.checkStates.get(position) == ConnectState.UNCHECKED) {
                this.checkStates.put(position, ConnectState.NULL);
            }
        }

        this.notifyDataSetChanged();
    }

    public final void setState(int position, ConnectState state)
    {
        checkStates.put(position, state);
        notifyItemChanged(position);
    }

    /**
     * The map is cleared before refilling, so states from a longer earlier list do not linger. The
     * list is stored by reference, not copied.
     */
    public final void setGames(List<GameConnection> games) {
        this.checkStates.clear();
        this.games = games;

        for(int position = 0; position < games.size(); ++position) {
            this.checkStates.put(position, ConnectState.CHECKED);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Positions come back in ascending order, for example [0, 2] when rows 0 and 2 are CHECKED and
     * row 1 is not; with no games the result is empty.
     */
    public final List<Integer> getCheckedPositions()
    {
        List<Integer> result = new ArrayList();

        for (int position = 0; position < this.games.size(); ++position) {
            if (this.checkStates.get(position) == ConnectState.CHECKED) {
                result.add(position);
            }
        }

        return result;
    }
}
