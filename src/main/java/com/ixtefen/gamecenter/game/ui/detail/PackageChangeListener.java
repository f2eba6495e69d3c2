/*
 * Refreshes the header's download button whenever an install or removal event arrives on the bus.
 * The event's data is ignored, and nothing happens if the button is missing or its state is
 * negative.
 */
package com.ixtefen.gamecenter.game.ui.detail;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** A package was installed or removed: the header's button shows the game's state again. */
final class PackageChangeListener implements EventListener {
    private final GameDetailActivity.GameDetailView view;

    PackageChangeListener(GameDetailActivity.GameDetailView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        if (view.downloadButton != null && view.downloadButton.getState() >= 0) {
            view.downloadButton.refreshState();
        }
    }
}
