/*
 * Background loader of the portal configuration. It fetches the JSON from the activity's
 * configured address, parses it with the activity's Gson and saves it in the activity's
 * preferences under a per-game key. If no configuration is obtained, it returns the saved copy.
 */
package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.network.OkHttp2Requests;
import com.ixtefen.gamecenter.ui.portal.model.GameConfig;
import com.logging.core.Logger;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Loads the game's portal configuration from its address (and keeps it, "gameConfig" + the game's
 * id); without an answer the kept one serves.
 */
final class ConfigLoadTask implements Callable<GameConfig> {
    private final GamePortalActivity activity;

    ConfigLoadTask(GamePortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public GameConfig call() {
        // One stored copy is kept per game; for example, game id 42 gives the key "gameConfig42".
        String key = "gameConfig" + activity.config.gameId;
        try {
            GameConfig config = activity.gson.fromJson(OkHttp2Requests.get(activity.httpClient, activity.config.url), GameConfig.class);
            // An empty body parses to null; it is neither stored nor returned, and the saved copy
            // is used instead.
            if (config != null) {
                activity.prefs.put(key, config);
                return config;
            }
        } catch (IOException | RuntimeException e) {
            Logger.error(e);
        }
        // This is null when nothing was ever saved for the game.
        return (GameConfig) activity.prefs.get(key);
    }
}
