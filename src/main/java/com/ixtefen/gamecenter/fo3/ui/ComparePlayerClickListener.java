/*
 * Makes a tapped candidate the right-hand player, updating the activity's shared fields and views
 * before the comparison is redrawn.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;
import com.ixtefen.gamecenter.ui.control.recyclerview.OnItemClickListener;

/**
 * A tapped candidate becomes the right player of the comparison.
 */
final class ComparePlayerClickListener implements OnItemClickListener {
    private final FIFAPlayerCompareActivity activity;
    private final LinearLayout starRight;
    private final PlayerBasic leftPlayer;

    ComparePlayerClickListener(FIFAPlayerCompareActivity activity, LinearLayout starRight, PlayerBasic leftPlayer) {
        this.activity = activity;
        this.starRight = starRight;
        this.leftPlayer = leftPlayer;
    }

    @Override
    public void onItemClick(View view, int position) {
        PlayerBasic player = activity.adapter.getPlayer(position);
        // A position the adapter cannot resolve gives null, and the tap is ignored.
        if (player == null) {
            return;
        }
        // Set first because showComparison, called last, reads the activity's fields.
        activity.rightSpid = player.spid;
        activity.rightProfile.setPlayerInfo(player);
        // Cleared before adding, so stars from an earlier pick do not pile up. There is one star
        // per skill-move point, and none when the value is 0 or less.
        starRight.removeAllViews();
        for (int i = 0; i < player.skill_moves_ability; i++) {
            ImageView star = new ImageView(activity);
            star.setImageResource(R.drawable.vs_star);
            starRight.addView(star);
        }
        activity.seasonRight.setText(player.season);
        activity.getSupportActionBar().setTitle(leftPlayer.short_name + " VS " + player.short_name);
        // The comparison area is made visible here, once a right player exists.
        activity.vsLayout.setVisibility(View.VISIBLE);
        FIFAPlayerCompareActivity.showComparison(activity);
    }
}
