/*
 * Pauses Picasso requests tagged with the list's context while the list is flung, and resumes them
 * in any other scroll state.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

/**
 * Holds the avatar loads back while the list is flung.
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
    private final GGContactListActivity$GGContactListView view;

    ListScrollListener(GGContactListActivity$GGContactListView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView list, int scrollState) {
        Picasso picasso = Picasso.with(list.getContext());
        if (scrollState == SCROLL_STATE_FLING) {
            // pauseTag affects only requests tagged with this same context object; the idle and
            // touch-scroll states resume them.
            picasso.pauseTag(list.getContext());
        } else {
            picasso.resumeTag(list.getContext());
        }
    }

    @Override
    public void onScroll(AbsListView list, int firstVisible, int visibleCount, int totalCount) {
    }
}
