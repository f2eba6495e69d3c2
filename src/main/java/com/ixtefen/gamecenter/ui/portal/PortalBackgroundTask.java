package com.ixtefen.gamecenter.ui.portal;

import java.util.concurrent.Callable;

/** Keeps the tab the user last showed for the game ("tabKey" + the game's id), off the main thread. */
final class PortalBackgroundTask implements Callable<Void> {
    private final GamePortalActivity activity;
    private final String value;

    PortalBackgroundTask(GamePortalActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public Void call() {
        activity.prefs.put("tabKey" + activity.config.gameId, value);
        return null;
    }
}
