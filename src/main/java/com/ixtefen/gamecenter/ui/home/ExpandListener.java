/*
 * Handles expanding and collapsing the chat search action. Both methods return true, so the menu
 * item is allowed to change state.
 */
package com.ixtefen.gamecenter.ui.home;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

/** Closing the chat search shows every chat again. */
final class ExpandListener implements MenuItemCompat.OnActionExpandListener {
    private final GGChatTabFragment fragment;

    ExpandListener(GGChatTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // An empty filter string shows every chat again.
        fragment.chatAdapter.filter("");
        return true;
    }
}
