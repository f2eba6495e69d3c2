/*
 * Moves the game at a fixed position to unchecked through the adapter; the position is captured at
 * construction, so it must still match that row when tapped.
 */
package com.ixtefen.gamecenter.game.ui.adapter;

import android.view.View;

/** A tap on a checked game: left out of the connection. */
final class CheckedClickListener implements View.OnClickListener {
    private final ConnectGameAdapter adapter;
    private final int position;

    CheckedClickListener(ConnectGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.setState(position, ConnectState.UNCHECKED);
    }
}
