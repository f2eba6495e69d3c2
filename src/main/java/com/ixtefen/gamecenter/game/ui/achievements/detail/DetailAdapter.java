/*
 * Feeds one AchievementGroup into a RecyclerView of achievement detail rows. setData swaps the
 * group and refreshes the whole list. getItemCount reads the group's count, while onBindViewHolder
 * reads its achievement list by position, so both must describe the same number of items.
 */
package com.ixtefen.gamecenter.game.ui.achievements.detail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.model.Achievement;
import com.ixtefen.gamecenter.game.data.AchievementGroup;

public class DetailAdapter extends RecyclerView.Adapter
{
    /**
     * Null until setData is first called; until then the list reports zero rows.
     */
    private AchievementGroup dataSet;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        DetailAdapter$Holder h = (DetailAdapter$Holder)holder;
        Achievement achievement = (Achievement)dataSet.getAchievements().get(position);
        // The row view is tagged with its achievement, so code holding only the row view can find
        // the achievement bound to it.
        h.itemView.setTag(achievement);
        h.descriptionView.setText(achievement.getDescription());
        h.rewardView.setText(achievement.getRewardText());

        // An achieved item shows the redeem button and hides the tick. Otherwise the button is
        // INVISIBLE, keeping its space, and the tick shows only for a redeemed item.
        if (achievement.isAchieved())
        {
            h.tickView.setVisibility(View.GONE);
            h.redeemView.setVisibility(View.VISIBLE);
        }
        else 
        {
            h.redeemView.setVisibility(View.INVISIBLE);

            if (achievement.isRedeemed())
            {
                h.tickView.setVisibility(View.VISIBLE);
            }
            else 
            {
                h.tickView.setVisibility(View.GONE);
            }
        }

        achievement.loadIcon(h.iconView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with a null parent, so the layout root's own layout_ attributes are not turned
        // into LayoutParams.
        View view = LayoutInflater.from(parent.getContext()).inflate(GameLayoutIds.com_ixtefen_gamecenter_achievements_detail_item, null);
        DetailAdapter$Holder holder = new DetailAdapter$Holder(this, view);
        return holder;
    }

    public final void setData(AchievementGroup dataSet)
    {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return this.dataSet != null ? dataSet.getCount() : 0;
    }
}
