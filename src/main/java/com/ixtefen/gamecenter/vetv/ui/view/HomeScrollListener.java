/*
 * Watches the home list's scrolling and calls getMorePage when the last item comes into view and
 * videoList still allows loading more.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

import android.widget.AbsListView;

/**
 * The home's newest videos: reaching the end of the list asks for the next page while there is one.
 */
final class HomeScrollListener implements AbsListView.OnScrollListener {
    private final VetvHomeView view;

    HomeScrollListener(VetvHomeView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView list, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 10, 5 visible and 15 in all gives 15 >= 15, so it loads. An empty
        // list never does.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && view.videoList.getLoadMore()) {
            view.getMorePage();
        }
    }
}
