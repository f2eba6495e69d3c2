/*
 * Posts a "switch_tab" bus event that asks for the top players tab; whichever listener is
 * registered for that id performs the switch.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

import com.ixtefen.gamecenter.events.bus.EventBus;

/**
 * The empty watch list's add button: the top players, where players are added.
 */
final class AddPlayerClickListener implements View.OnClickListener {
    private final FIFAWatchListView view;

    AddPlayerClickListener(FIFAWatchListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        EventBus.getInstance().post("switch_tab", SwitchTabListener.TOP_PLAYERS);
    }
}
