package com.ixtefen.gamecenter.ui.chat.options.memberlist;

import android.support.v7.widget.SearchView;

/**
 * Filters the members as the search text changes.
 */
final class MemberQueryTextListener implements SearchView.OnQueryTextListener {
    private final GGMemberListActivity activity;

    MemberQueryTextListener(GGMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (activity.presenter != null) {
            activity.presenter.filter(query);
        }
        return true;
    }
}
