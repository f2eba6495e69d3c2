/*
 * Screen for one game's achievements, fed by an AchievementLoader and filtered to the game id
 * given at construction. bindData registers and loads. setData picks this game's group, and show
 * fills the caption, background, logo, reached and total progress and adapter, then scrolls to the
 * anchor achievement. On a load error the stored groups go through the same path.
 * setAnchorAchievementId must come before the data arrives, and initViews must run before show,
 * which uses the list.
 */
package com.ixtefen.gamecenter.game.ui.achievements.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.game.data.AchievementGroup;
import com.ixtefen.gamecenter.game.data.AchievementLoader;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.util.ResourceUtils;

import java.util.List;

/**
 * One game's achievements: its banner and logo, how many trophies it reached of how many, and the
 * trophies with their rewards (reached ones can be redeemed); the list opens at the anchor
 * achievement when one is given.
 */
public class AchievementDetailView extends BBBaseActionView implements BannerDataListener<List<AchievementGroup>> {
    private final long gameId;
    private final AchievementLoader loader = new AchievementLoader();
    final DetailAdapter adapter = new DetailAdapter();
    /**
     * It is 0 unless set and is only compared with achievement ids, so an id that matches none
     * causes no scroll.
     */
    private long anchorAchievementId;
    private RecyclerView list;

    public AchievementDetailView(Context context, long gameId) {
        super(context);
        this.gameId = gameId;
    }

    public void setAnchorAchievementId(long anchorAchievementId) {
        this.anchorAchievementId = anchorAchievementId;
    }

    @Override
    protected int getLayoutId() {
        return GameLayoutIds.com_ixtefen_gamecenter_achievements_detail_view;
    }

    @Override
    public void initViews() {
        list = (RecyclerView) findViewById(GameIdIds.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void bindData() {
        loader.setListener(this);
        loader.load();
    }

    @Override
    public void setData(List<AchievementGroup> groups) {
        for (AchievementGroup group : groups) {
            // Only the first group with this game id is shown; if none matches, the screen stays
            // as it was.
            if (group.getGame().getId() == gameId) {
                show(group);
                return;
            }
        }
    }

    @Override
    public void onError(ErrorEvent error) {
        // Stored data goes through setData, so the same game filter applies to it.
        setData(AchievementLoader.stored());
    }

    void show(AchievementGroup group) {
        setCaption(group.getGame().getName());
        group.loadBackground((DetailBackgroundView) findViewById(GameIdIds.com_ixtefen_gamecenter_iv_bg));
        group.getGame().loadLogo((ImageView) findViewById(GameIdIds.com_ixtefen_gamecenter_iv_logo));
        ((TextView) findViewById(GameIdIds.text_progress)).setText(ResourceUtils.format(
                GameStringIds.com_ixtefen_gamecenter_label_achievement_progress,
                group.getAchievedCount(), group.getCount()));
        // The adapter receives the whole group after the header views are filled.
        adapter.setData(group);
        // Every achievement is scanned, so if the anchor id appears more than once, the last match
        // sets the position.
        for (int i = 0; i < group.getCount(); i++) {
            if (group.getAchievements().get(i).getId() == anchorAchievementId) {
                list.scrollToPosition(i);
            }
        }
    }

    @Override
    public void release() {
        // Unregistering stops later loader answers from reaching this view.
        loader.removeListener(this);
    }
}
