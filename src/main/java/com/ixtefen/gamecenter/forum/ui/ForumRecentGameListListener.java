/*
 * Answers the page's request for recently played games. Each event builds a callback bound to the
 * page's callback id and a request URL from the game service base URL and the URL-encoded session
 * key. It then fetches that URL on the shared background executor. The callback always receives
 * one string: the response body, or an error JSON built from the exception.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.net.Uri;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.ui.base.WebCallback;
import com.ixtefen.gamecenter.util.ResultJsonUtil;
import com.ixtefen.gxx.game.GameHttpAPIService;

import org.json.JSONObject;

/**
 * The page asked for the games the user played lately ("recent_game_list" {callback_id}): the
 * game service's list (api/user/get_recent_games) answers the page's callback as it came.
 */
final class ForumRecentGameListListener implements EventListener {
    private final GGForumTabFragment fragment;

    ForumRecentGameListListener(GGForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // Without an attached activity no callback can be built, so the event is dropped and the
        // page gets no answer.
        if (fragment.getActivity() == null) {
            return;
        }
        final WebCallback callback = new WebCallback(fragment.getActivity(), ((JSONObject) data).optString("callback_id"));
        // The callback and URL are built on the calling thread, so the background task only does
        // the network call. Encoding keeps the session key intact inside the query string.
        final String url = GameHttpAPIService.connectApi.getBaseUrl() + "api/user/get_recent_games?session_key=" + Uri.encode(AppState.getInstance().getSessionKey());
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    answer = HttpClient.get(url);
                } catch (Exception e) {
                    answer = ResultJsonUtil.buildError("error_network", e.getMessage());
                }
                callback.onResult(answer);
            }
        });
    }
}
