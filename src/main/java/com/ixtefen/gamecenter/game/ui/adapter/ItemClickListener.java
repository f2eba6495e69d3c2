/*
 * Forwards a tap to the adapter's listener with the connection fixed at construction. The listener
 * field is read on every tap, so it must be set before the first tap. ChangeClickListener reuses
 * this behaviour.
 */
package com.ixtefen.gamecenter.game.ui.adapter;

import android.view.View;

import com.ixtefen.gamecenter.game.model.GameConnection;

/**
 * A game row's connect button: the list's listener hears which game.
 */
class ItemClickListener implements View.OnClickListener {
    private final GameConnectionAdapter adapter;
    private final GameConnection connection;

    ItemClickListener(GameConnectionAdapter adapter, GameConnection connection) {
        this.adapter = adapter;
        this.connection = connection;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(connection);
    }
}
