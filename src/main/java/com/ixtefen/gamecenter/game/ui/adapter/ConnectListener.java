/*
 * Called by FailClickListener after it marks the row as connecting.
 */
package com.ixtefen.gamecenter.game.ui.adapter;

/** Asked to connect a game of the connect list (by its position) again, after it failed. */
public interface ConnectListener {
    void onConnect(int position);
}
