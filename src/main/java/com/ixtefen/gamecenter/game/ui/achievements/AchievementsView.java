/*
 * Screen that lists achievement groups and sends taps to the detail activity. bindData registers
 * this view with its AchievementLoader and starts a load. A success goes to setData, and a failure
 * goes to onError, which falls back to the groups AchievementLoader last stored. Both paths go
 * through show, which fills the adapter and toggles the empty text. release unregisters the
 * listener, and without it a view that is gone still gets callbacks.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.game.data.AchievementGroup;
import com.ixtefen.gamecenter.game.data.AchievementLoader;
import com.ixtefen.gamecenter.game.model.Achievement;
import com.ixtefen.gamecenter.game.ui.achievements.detail.GGAchievementsDetailActivity;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;

import java.util.List;

/**
 * The achievement timeline: one row per game with trophies (TimelineView), from the achievement
 * server (offline, as last loaded); a trophy or a game's row opens the game's achievements.
 */
public class AchievementsView extends BBBaseActionView implements BannerDataListener<List<AchievementGroup>>, InteractListener {
    private final AchievementLoader loader = new AchievementLoader();
    /**
     * The adapter gets this view as its InteractListener, so trophy and row taps come back to
     * onTrophyClick and onTimelineClick.
     */
    private final AchievementsAdapter adapter = new AchievementsAdapter(this);
    private TextView emptyText;

    public AchievementsView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return GameLayoutIds.com_ixtefen_gamecenter_achievements_view;
    }

    @Override
    public void initViews() {
        setCaption(GameStringIds.com_ixtefen_gamecenter_title_achievements);
        RecyclerView list = (RecyclerView) findViewById(GameIdIds.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        emptyText = (TextView) findViewById(GameIdIds.text_empty);
    }

    @Override
    public void bindData() {
        loader.setListener(this);
        loader.load();
    }

    @Override
    public void setData(List<AchievementGroup> groups) {
        show(groups);
    }

    @Override
    public void onError(ErrorEvent error) {
        // The stored groups are shown even on error, so an offline user still sees the last loaded
        // timeline.
        List<AchievementGroup> stored = AchievementLoader.stored();
        show(stored);
        // Only when nothing is stored does the empty text change to the network error; show has
        // just made it visible for the empty list.
        if (stored.isEmpty()) {
            emptyText.setText(GameStringIds.com_ixtefen_gamecenter_network_error);
        }
    }

    private void show(List<AchievementGroup> groups) {
        adapter.setGroups(groups);
        // The text is reset on every show, so a network error message left by onError is replaced
        // on the next successful load.
        emptyText.setText(GameStringIds.com_ixtefen_gamecenter_label_no_achievement);
        // Visible only for an empty list, so zero groups show the no-achievement text and one or
        // more groups hide it.
        emptyText.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTrophyClick(Achievement achievement) {
        // The trophy's game id and achievement id both go to the detail screen; a row tap sends
        // only the game id.
        GGAchievementsDetailActivity.start(getContext(), achievement.getGameId(), achievement.getId());
    }

    @Override
    public void onTimelineClick(long gameId) {
        GGAchievementsDetailActivity.start(getContext(), gameId);
    }

    @Override
    public void release() {
        loader.removeListener(this);
    }
}
