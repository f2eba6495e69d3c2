/*
 * Redraws every candidate row when a compared player's watch state changes, so the rows' watch
 * marks match; the profile and the new state are not used.
 */
package com.ixtefen.gamecenter.fo3.ui;

/**
 * A compared player was added to or taken off the watch list: the candidates' watch marks follow.
 */
final class CompareWatchListener implements VsProfileWatchListener {
    private final FIFAPlayerCompareActivity activity;

    CompareWatchListener(FIFAPlayerCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWatchListChanged(FIFAPlayerVSProfileView profile, boolean watched) {
        activity.adapter.notifyDataSetChanged();
    }
}
