/*
 * Continuation in the games load chain that runs after the fetch. On success it registers each
 * game entry with GameInfo, caches the whole list under the current account key and passes it on.
 * On failure it falls back to that account's cached list.
 */
package com.ixtefen.gamecenter.ui.home;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.game.data.GameCacheManager;
import com.ixtefen.gamecenter.game.model.GameInfo;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * Keeps the items for showing: the games' names, icons and download addresses become known to
 * the app, and the list is cached for the account. Without an answer, the cached list of the
 * account is shown (if any).
 */
final class ShowGamesTask implements Continuation<List<JsonObject>, List<JsonObject>> {
    ShowGamesTask(GGGamesTabFragment fragment) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<JsonObject> then(Task<List<JsonObject>> task) throws Exception {
        String key = AppConfig.getInstance().getAccountKey();
        // A failed fetch that has a cached list is turned into a success, so the grid shows the
        // older items instead of the error.
        if (task.isFaulted()) {
            List<JsonObject> cached = (List<JsonObject>) GameCacheManager.getInstance().get(key);
            if (cached == null) {
                // With no cache, the original error is rethrown, so the next step sees a faulted
                // task and shows the network error.
                throw task.getError();
            }
            return cached;
        }
        for (JsonObject item : task.getResult()) {
            // Only items of type "game" are remembered; items of other types pass through
            // untouched.
            if ("game".equals(item.get("type").getAsString())) {
                GameInfo.remember(item.get("id").getAsLong(), item.get("name").getAsString(),
                        item.has("icon") ? item.get("icon").getAsString() : null,
                        item.has("url") ? item.get("url").getAsString() : null);
            }
        }
        // The cache is overwritten only after a successful fetch.
        GameCacheManager.getInstance().put(key, task.getResult());
        return task.getResult();
    }
}
