/*
 * Span lookup that asks the adapter about each position: an ad at position 4 returns 2, and a game
 * there returns 1.
 */
package com.ixtefen.gamecenter.ui.home;

import android.support.v7.widget.GridLayoutManager;

/** An ad takes both columns of the games grid; a game or an app takes one. */
final class GameSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final GGGamesTabFragment fragment;

    GameSpanSizeLookup(GGGamesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.gameAdapter.isAd(position) ? 2 : 1;
    }
}
