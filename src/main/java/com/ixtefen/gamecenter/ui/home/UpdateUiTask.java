/*
 * Final step of the games load chain, on the main thread. It takes the list from the caching step
 * and fills the grid adapter or shows an empty state.
 */
package com.ixtefen.gamecenter.ui.home;

import com.google.gson.JsonObject;
import com.logging.core.Logger;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

/** Shows the items, "coming soon" for an empty list, or the network error. */
final class UpdateUiTask implements Continuation<List<JsonObject>, Void> {
    private final GGGamesTabFragment fragment;

    UpdateUiTask(GGGamesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<List<JsonObject>> task) {
        // The fragment's view may be destroyed before the load ends; nothing is touched then.
        if (fragment.getView() == null) {
            return null;
        }
        // The refresh spinner stops whatever the outcome.
        GGGamesTabFragment.postRefreshDone(fragment);
        if (task.isFaulted()) {
            Logger.error(task.getError());
            // Clearing the items first keeps old games from showing under the error.
            fragment.gameAdapter.setItems(null);
            GGGamesTabFragment.showNetworkError(fragment);
        } else if (task.getResult().isEmpty()) {
            fragment.gameAdapter.setItems(null);
            GGGamesTabFragment.showComingSoon(fragment);
        } else {
            fragment.gameAdapter.setItems(task.getResult());
        }
        return null;
    }
}
