/*
 * Asks for the next candidates page whenever a scroll leaves the last row visible. This fires on
 * every such callback, and an empty list also qualifies, since NO_POSITION (-1) is not below -1.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.support.v7.widget.RecyclerView;

/**
 * The candidates load their next page when the last one shows.
 */
final class CompareScrollListener extends RecyclerView.OnScrollListener {
    private final FIFAPlayerCompareActivity activity;

    CompareScrollListener(FIFAPlayerCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.layoutManager.findLastVisibleItemPosition() >= activity.adapter.getItemCount() - 1) {
            activity.loadNextPage();
        }
    }
}
