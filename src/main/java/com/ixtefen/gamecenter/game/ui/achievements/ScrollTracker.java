/*
 * RecyclerView scroll callback that writes the strip's current scroll into the strip's own
 * ScrollInfo and passes that same object to the strip's scrollUpdateListener, if one is set.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Keeps the strip's scroll information and tells its listener of each scroll. */
final class ScrollTracker extends RecyclerView.OnScrollListener {
    private final TrophyHorizontalScrollView view;

    ScrollTracker(TrophyHorizontalScrollView view, byte unused) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ScrollInfo info = view.scrollInfo;
        info.scrollX = view.computeHorizontalScrollOffset();
        // The total scrollable distance is range minus visible extent, so 1200 px of content in a
        // 400 px strip gives 800.
        info.maxScrollX = view.computeHorizontalScrollRange() - view.computeHorizontalScrollExtent();
        info.position = view.layoutManager.findFirstVisibleItemPosition();
        View first = view.layoutManager.findViewByPosition(info.position);
        // The left edge of the first visible trophy is negative when that trophy is partly
        // scrolled off, and 0 when no view is found for it.
        info.offset = first == null ? 0 : first.getLeft();
        if (view.scrollUpdateListener != null) {
            view.scrollUpdateListener.onScrollUpdate(info);
        }
    }
}
