/*
 * Bridges the grid's load-more callback to ImageStaggeredGridView: each time the list reports
 * reaching its end, the view's loadMore runs.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.view;

/** The grid scrolled to its last images: the next page is asked for. */
final class LoadMoreListener implements com.ixtefen.gamecenter.ui.control.recyclerview.LoadMoreListener {
    private final ImageStaggeredGridView view;

    LoadMoreListener(ImageStaggeredGridView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        view.loadMore();
    }
}
