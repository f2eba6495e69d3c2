package com.ixtefen.gamecenter.ui.chat.options.memberlist;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

/**
 * Closing the search lists every member again.
 */
final class MemberActionExpandListener implements MenuItemCompat.OnActionExpandListener {
    private final GGMemberListActivity activity;

    MemberActionExpandListener(GGMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        if (activity.presenter != null) {
            activity.presenter.filter(null);
        }
        return true;
    }
}
