/*
 * Forwards the VS button click to the header's action listener, but only when the header has both
 * a player and a listener.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

/**
 * The header's VS button: compare the player with others (the header's action listener says
 * with which).
 */
final class VsClickListener implements View.OnClickListener {
    private final FIFAPlayerHeaderView header;

    VsClickListener(FIFAPlayerHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        if (header.player != null && header.actionListener != null) {
            header.actionListener.onVsClicked(header);
        }
    }
}
