/*
 * Opens the achievement detail screen for one game. start packs the game id and an anchor
 * achievement id into the intent. onCreateContent reads them back and builds an
 * AchievementDetailView as the whole content.
 */
package com.ixtefen.gamecenter.game.ui.achievements.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGAchievementsDetailActivity extends BBBaseActionActivity
{
    public static void start(Context context, long gameId)
    {
        // Uses 0 as the anchor id, the same value onCreateContent falls back to when the extra is
        // absent.
        start(context, gameId, 0);
    }

    public static void start(Context context, long gameId, long anchorAchievementId)
    {
        Intent intent = new Intent(context, GGAchievementsDetailActivity.class);
        intent.putExtra("extra_game_id", gameId);
        intent.putExtra("extra_anchor_achievement_id", anchorAchievementId);
        context.startActivity(intent);
    }

    @Override
    protected final void onCreateContent(Bundle savedInstancesState)
    {
        super.onCreateContent(savedInstancesState);
        long gameId = getIntent().getLongExtra("extra_game_id", -1L);

        // -1 is the fallback when the extra is missing, so an intent without a game id closes the
        // screen at once. A caller passing -1 explicitly gets the same result.
        if (gameId==-1)
        {
            finish();
        }
        else 
        {
            AchievementDetailView detailView = new AchievementDetailView(this, gameId);
            detailView.setAnchorAchievementId(getIntent().getLongExtra("extra_anchor_achievement_id", 0));
            setContentView(detailView);
        }
    }
}
