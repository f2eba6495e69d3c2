/*
 * Redraws the button's state whenever a package event arrives, and ignores the event's data. A
 * button that is not yet bound to a game (gameInfo null) is skipped.
 */
package com.ixtefen.gamecenter.game.ui.widget;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** A package was installed or removed: the button shows the game's state again. */
final class PackageChangedListener implements EventListener {
    private final DownloadButton button;

    PackageChangedListener(DownloadButton button) {
        this.button = button;
    }

    @Override
    public void onEvent(Object data) {
        if (button.gameInfo != null) {
            button.refreshState();
        }
    }
}
