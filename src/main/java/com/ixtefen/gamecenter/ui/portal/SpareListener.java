package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.manager.GamePrefs;

/** Loads the wheels again (the spin button while none are loaded). */
final class SpareListener implements EventListener {
    private final GGGameMagicSpinFragment fragment;

    SpareListener(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        GamePrefs.getInstance().putLong("GiftInfoLastRefresh", -1L);
        fragment.refreshState();
    }
}
