/*
 * One click handler with two roles, chosen by the constructor. Built with the home view, it
 * switches to the watch list page. Built with a header, it toggles the header's player on the
 * watch list, updates the header's watch state and tells its action listener.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

/**
 * On the FO3 home, the watch list tab. On a player header, the watch button: it adds the player
 * to the watch list or removes him, and tells the header's action listener.
 */
final class WatchListClickListener implements View.OnClickListener {
    private final FIFAView view;
    private final FIFAPlayerHeaderView header;

    WatchListClickListener(FIFAView view) {
        this.view = view;
        this.header = null;
    }

    WatchListClickListener(FIFAPlayerHeaderView header) {
        this.view = null;
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        // Exactly one of view and header is set, so this test decides the role.
        if (view != null) {
            SwitchTabListener.switchTo(view, SwitchTabListener.WATCH_LIST);
            return;
        }
        // If the header has no player yet, the click does nothing.
        if (header.player == null) {
            return;
        }
        boolean watched = ProfileWatchListClickListener.toggle(header.player.spid);
        header.setWLSelected(watched);
        if (header.actionListener != null) {
            header.actionListener.onWatchListChanged(header, watched);
        }
    }
}
