/*
 * Puts a left-out game back on the list to connect by setting its row, fixed at construction, to
 * checked through the adapter.
 */
package com.ixtefen.gamecenter.game.ui.adapter;

import android.view.View;

/** A tap on a game left out: checked to be connected. */
final class UncheckedClickListener implements View.OnClickListener {
    private final ConnectGameAdapter adapter;
    private final int position;

    UncheckedClickListener(ConnectGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.setState(position, ConnectState.CHECKED);
    }
}
