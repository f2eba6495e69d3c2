/*
 * Receives progress events from the bus and acts only on those for this button's url. A running
 * download moves the bar; any other event stops the polling timer and redraws the button.
 */
package com.ixtefen.gamecenter.game.ui.widget;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.event.DownloadProgressEvent;

/**
 * The progress of the game's download: shown while it runs; once it is done or failed the button
 * shows the state it leaves.
 */
final class DownloadProgressListener implements EventListener {
    private final DownloadButton button;

    DownloadProgressListener(DownloadButton button) {
        this.button = button;
    }

    @Override
    public void onEvent(Object data) {
        if (!(data instanceof DownloadProgressEvent) || button.gameInfo == null) {
            return;
        }
        DownloadProgressEvent event = (DownloadProgressEvent) data;
        // Every button's listener may see every download's events, so an event whose url is null
        // or differs from the button's url is dropped.
        if (event.url == null || !event.url.equals(button.url)) {
            return;
        }
        // State 2 is running, but 100 percent counts as done: state 2 with progress 100 goes to
        // refreshState.
        if (event.state == 2 && event.progress < 100) {
            button.updateProgress(event.progress);
        } else {
            if (button.timer != null) {
                button.timer.cancel();
            }
            button.refreshState();
        }
    }
}
