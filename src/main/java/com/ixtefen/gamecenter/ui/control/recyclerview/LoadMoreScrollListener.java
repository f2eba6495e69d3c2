/*
 * Scroll callback for a RecyclerStaggeredGridView. On each scroll it reads the grid's listener,
 * total count and layout manager, and it keeps only the item count at which it last asked.
 */
package com.ixtefen.gamecenter.ui.control.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Asks the grid's LoadMoreListener for more once the last item shows, at most once for each item
 * count (a new request waits until the earlier one added items), and not once the grid holds its
 * total count.
 */
final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final RecyclerStaggeredGridView view;
    /**
     * Item count at the last request; -1 means none has been made yet, so any non-empty count can
     * trigger one.
     */
    private int requestedAtCount = -1;

    LoadMoreScrollListener(RecyclerStaggeredGridView view) {
        this.view = view;
    }

    /**
     * Clearing the mark lets the next scroll ask again even if the item count has not changed
     * since the last request.
     */
    void reset() {
        requestedAtCount = -1;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (view.loadMoreListener == null || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // A negative totalCount means there is no known limit; e.g. with totalCount 40, requests
        // stop once the adapter holds 40 items.
        if (count == 0 || count == requestedAtCount || (view.totalCount >= 0 && count >= view.totalCount)) {
            return;
        }
        int last = -1;
        // Each span ends at a different position, so the highest last visible position across all
        // spans is the one used.
        for (int position : view.layoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        // With 20 items, position 19 coming into view triggers a request; the count is stored
        // before the call, so later scrolls at 20 items do not trigger again.
        if (last >= count - 1) {
            requestedAtCount = count;
            view.loadMoreListener.onLoadMore();
        }
    }
}
