/*
 * Fetches the connection list on a background thread, turns each row into a GameConnection,
 * remembers each game's name and icon, replaces the session's list and records the time of the
 * load before announcing it. sendIfExpired lets callers reuse the list while it is recent; on both
 * paths listeners learn of it through the same event, whose payload is null.
 */
package com.ixtefen.gamecenter.game.api.connection;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.manager.GamePrefs;
import com.ixtefen.gamecenter.game.model.GameConnection;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gxx.protocol.gson.game.GameConnectInfo;
import com.logging.core.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the connect server which games connect through the user's Facebook account; the list goes
 * into the game session and "game_connection_list_updated" is posted.
 */
public class GameListRequest {
    static final String URL = "https://connect.mainhost.example/game/connect/facebook/list/get?version=1";

    public void send() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The call blocks, which is why it runs inside the background task.
                    Response response = HttpClient.getInstance().newCall(new Request.Builder().url(URL)
                            .header("Cookie", cookie()).build()).execute();
                    try {
                        // On a non-success status nothing is stored and no event is posted, so
                        // listeners keep waiting for the next update.
                        if (response.isSuccessful()) {
                            store(new JsonParser().parse(response.body().string()).getAsJsonObject());
                        }
                    } finally {
                        // Closing in finally frees the connection even when parsing throws.
                        response.close();
                    }
                } catch (IOException | RuntimeException e) {
                    // Failures, including a malformed answer or a missing "games" array, are only
                    // logged; no event follows.
                    Logger.error(e);
                }
            }
        });
    }

    /** Sends unless the list was loaded less than the given time (ms) ago; else the kept list is announced again. */
    public void sendIfExpired(long maxAge) {
        // Example: with maxAge 60000 and a refresh 30000 ms ago the difference is 30000, not over
        // 60000, so the kept list is announced without a request.
        if (System.currentTimeMillis() - GamePrefs.getInstance().getGameListLastRefresh() > maxAge) {
            send();
        } else {
            EventBus.getInstance().post("game_connection_list_updated", null);
        }
    }

    /** The session of the signed-in user, as the connect server reads it. */
    static String cookie() {
        return "session_key=" + AppState.getInstance().getSessionKey();
    }

    static void store(JsonObject answer) {
        List<GameConnection> connections = new ArrayList<GameConnection>();
        Gson gson = new Gson();
        for (com.google.gson.JsonElement row : answer.getAsJsonArray("games")) {
            GameConnectInfo info = gson.fromJson(row, GameConnectInfo.class);
            GameConnection connection = new GameConnection();
            connection.id = info.app_id;
            connection.name = info.title;
            connection.status = info.status;
            connection.otherUserId = info.fb_uid;
            connection.otherUserName = info.fb_nickname;
            connection.connectedTime = info.create_time;
            GameInfo.remember(info.app_id, info.title, info.fb_icon);
            connections.add(connection);
        }
        // The whole list is replaced, so a game missing from the answer drops out of the session.
        GameSession.setGameConnections(connections);
        Prefs.getInstance().putLong("game_connection_list_time", System.currentTimeMillis());
        EventBus.getInstance().post("game_connection_list_updated", null);
    }
}
