/*
 * Passes every change of search text to the presenter, which treats empty text as no filter.
 * Changes that arrive before the presenter exists are dropped.
 */
package com.ixtefen.gamecenter.ui.chat.options.memberlist;

import com.ixtefen.gamecenter.ui.control.QueryTextListener;

/**
 * Filters the members as the search text changes.
 */
final class MemberQueryTextListener extends QueryTextListener {
    private final GGMemberListActivity activity;

    MemberQueryTextListener(GGMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void filter(String query) {
        if (activity.presenter != null) {
            activity.presenter.filter(query);
        }
    }
}
