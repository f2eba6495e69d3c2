/*
 * Search listener that reacts only to a null query, clearing the presenter's filter so the full
 * list returns. Other queries are left to MemberQueryTextListener. Nothing happens before the
 * presenter exists.
 */
package com.ixtefen.gamecenter.ui.chat.options.memberlist;

import com.ixtefen.gamecenter.ui.control.QueryTextListener;

/**
 * Closing the search lists every member again.
 */
final class MemberActionExpandListener extends QueryTextListener {
    private final GGMemberListActivity activity;

    MemberActionExpandListener(GGMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void filter(String query) {
        if (query == null && activity.presenter != null) {
            activity.presenter.filter(null);
        }
    }
}
