/*
 * A main-thread step after the configuration load that passes the result, which may be null, to
 * the activity's data callback.
 */
package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.ui.portal.model.GameConfig;

import bolts.Continuation;
import bolts.Task;

/** The loaded configuration, on the main thread: the portal is built from it. */
final class ConfigResultHandler implements Continuation<GameConfig, Void> {
    private final GamePortalActivity activity;

    ConfigResultHandler(GamePortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<GameConfig> task) {
        // Skipped when the activity is finishing or no callback has been set.
        if (!activity.isFinishing() && activity.dataCallback != null) {
            activity.dataCallback.onConfig(task.getResult());
        }
        return null;
    }
}
