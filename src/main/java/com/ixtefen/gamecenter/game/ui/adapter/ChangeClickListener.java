/*
 * Adds no behaviour of its own: a tap hands the connection to the adapter's listener exactly as
 * the connect button's listener does.
 */
package com.ixtefen.gamecenter.game.ui.adapter;

import com.ixtefen.gamecenter.game.model.GameConnection;

/**
 * The change mark of a game connected lately: the list's listener hears which game, as for its
 * connect button.
 */
final class ChangeClickListener extends ItemClickListener {
    ChangeClickListener(GameConnectionAdapter adapter, GameConnection connection) {
        super(adapter, connection);
    }
}
