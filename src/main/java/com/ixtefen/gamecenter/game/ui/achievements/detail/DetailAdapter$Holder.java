/*
 * Caches the views of one row in the achievement detail list, so DetailAdapter can fill them on
 * each bind without repeated lookups.
 */
package com.ixtefen.gamecenter.game.ui.achievements.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.GameIdIds;

public class DetailAdapter$Holder extends RecyclerView.ViewHolder
{
    final DetailAdapter adapter;
    TextView descriptionView;
    TextView rewardView;
    TextView redeemView;
    ImageView iconView;
    ImageView tickView;

    public DetailAdapter$Holder(DetailAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        this.descriptionView = (TextView)view.findViewById(GameIdIds.text_achievement);
        this.rewardView = (TextView)view.findViewById(GameIdIds.text_reward);
        this.redeemView = (TextView)view.findViewById(GameIdIds.btn_redeem);
        this.iconView = (ImageView)view.findViewById(GameIdIds.game_icon);
        this.tickView = (ImageView)view.findViewById(GameIdIds.iv_tick);
        // The listener is built once per holder, not per bind, and receives the holder, the
        // adapter and the row view. The adapter retags that row view with the current achievement
        // on every bind.
        this.redeemView.setOnClickListener(new RedeemClickListener(this, adapter, view));
    }
}
