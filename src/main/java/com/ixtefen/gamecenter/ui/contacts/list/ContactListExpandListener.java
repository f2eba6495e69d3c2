/*
 * Reacts only to a null query, which clears the category's search filter. Text that is not null is
 * ignored here, and nothing happens until the presenter exists.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import com.ixtefen.gamecenter.ui.control.QueryTextListener;

/**
 * Closing the search shows the whole category again.
 */
final class ContactListExpandListener extends QueryTextListener {
    private final GGContactListActivity activity;

    ContactListExpandListener(GGContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void filter(String query) {
        if (query == null && activity.presenter != null) {
            activity.presenter.filter(null);
        }
    }
}
