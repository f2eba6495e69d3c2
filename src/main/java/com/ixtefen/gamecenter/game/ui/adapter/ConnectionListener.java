/*
 * ItemClickListener and its ChangeClickListener subclass call it with the connection their row was
 * made for.
 */
package com.ixtefen.gamecenter.game.ui.adapter;

import com.ixtefen.gamecenter.game.model.GameConnection;

/**
 * Hears taps on the games of a game connection list.
 */
public interface ConnectionListener {
    void onItemClick(GameConnection connection);
}
