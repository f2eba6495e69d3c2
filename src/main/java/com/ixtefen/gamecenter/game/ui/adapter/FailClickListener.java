/*
 * Retries a failed game in a fixed order. The row is set to connecting first, so it shows that
 * state while the connect runs. Then the adapter's listener is asked to connect the same position.
 */
package com.ixtefen.gamecenter.game.ui.adapter;

import android.view.View;

/** A tap on a game whose connection failed: it is connected again. */
final class FailClickListener implements View.OnClickListener {
    private final ConnectGameAdapter adapter;
    private final int position;

    FailClickListener(ConnectGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.setState(position, ConnectState.CONNECTING);
        adapter.listener.onConnect(position);
    }
}
