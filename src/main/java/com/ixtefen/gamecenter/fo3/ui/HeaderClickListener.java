/*
 * Opens the detail screen for the header's current player; a tap while no player is set does
 * nothing.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

/**
 * The header's avatar, name or country: the player's detail screen.
 */
final class HeaderClickListener implements View.OnClickListener {
    private final FIFAPlayerHeaderView header;

    HeaderClickListener(FIFAPlayerHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        if (header.player != null) {
            PlayerScreens.openDetail(v.getContext(), header.player.spid);
        }
    }
}
