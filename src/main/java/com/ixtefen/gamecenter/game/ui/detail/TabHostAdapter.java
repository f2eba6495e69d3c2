/*
 * Builds the game detail's tabs: one badge header per label, with contents made new on each call
 * from the detail view's game.
 */
package com.ixtefen.gamecenter.game.ui.detail;

import android.content.Context;
import android.view.View;

import com.ixtefen.gamecenter.ui.control.tab.BaseBadgeTabHeaderView;
import com.ixtefen.gamecenter.util.Dimens;

import java.util.List;

/** The game detail's tabs: the game's details and its ranking. */
final class TabHostAdapter implements com.ixtefen.gamecenter.ui.control.tab.TabAdapter {
    private final GameDetailActivity.GameDetailView view;
    private final List<String> labels;

    TabHostAdapter(GameDetailActivity.GameDetailView view, List<String> labels) {
        this.view = view;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public View createView(Context context, int position) {
        return new BaseBadgeTabHeaderView(context, labels.get(position), Dimens.tabHeight);
    }

    @Override
    public View createContent(Context context, int position) {
        // Only position 0 is the details tab; every other position gets a ranking tab, so with
        // three labels the second and third would both show the ranking.
        if (position == 0) {
            return new GameDetailTabView(context, view.game);
        }
        return new GameRankingTabView(context, view.game.getId());
    }
}
