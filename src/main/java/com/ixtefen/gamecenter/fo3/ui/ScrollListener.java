/*
 * Asks the top players view for its next page when the last row comes into sight.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.support.v7.widget.RecyclerView;

/**
 * The top players list loads its next page when its last row shows.
 */
final class ScrollListener extends RecyclerView.OnScrollListener {
    private final FIFATopPlayersView view;

    ScrollListener(FIFATopPlayersView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With 20 rows, a last visible position of 19 passes. With no rows, the no-position value
        // -1 also passes against -1.
        if (view.layoutManager.findLastVisibleItemPosition() >= view.adapter.getItemCount() - 1) {
            view.loadNextPage();
        }
    }
}
