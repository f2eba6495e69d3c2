/*
 * Filters the chat adapter on every text change and again on submit. Returning true tells the
 * SearchView the query was handled.
 */
package com.ixtefen.gamecenter.ui.home;

import android.support.v7.widget.SearchView;

/** The chat search: the list keeps the chats whose name holds the text. */
final class QueryTextListener implements SearchView.OnQueryTextListener {
    private final GGChatTabFragment fragment;

    QueryTextListener(GGChatTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.chatAdapter.filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        fragment.chatAdapter.filter(text);
        return true;
    }
}
