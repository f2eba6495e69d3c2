/*
 * Fills rows from the watch list view's ids and shows the selected row's player in its header.
 * Each refresh also fetches players that are not yet stored.
 */
package com.ixtefen.gamecenter.fo3.ui;

/**
 * The watch list's rows; the selected row's player fills the list's header.
 */
final class WatchListAdapter extends SpidAdapter {
    private final FIFAWatchListView view;

    WatchListAdapter(FIFAWatchListView view) {
        this.view = view;
    }

    /** Takes the current watch list and selects the row at the position (the first if past the end). */
    final void refresh(int position) {
        // The view's list is shared rather than copied, so rows follow watchedIds after each
        // notify.
        spids = view.watchedIds;
        // With 3 ids, position 5 falls back to 0 and position 1 is kept. An empty list gives -1,
        // which makes the header player null.
        selectedPosition = spids.isEmpty() ? -1 : (position < spids.size() ? position : 0);
        view.headerView.setPlayerInfo(getPlayer(selectedPosition));
        notifyDataSetChanged();
        fetchMissing(view.getContext());
    }

    @Override
    void onPlayersFetched() {
        // Runs refresh again, which also calls fetchMissing; the requested set stops those ids
        // from being asked for twice.
        refresh(selectedPosition);
    }
}
