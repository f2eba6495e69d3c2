/*
 * Keeps per-game view counts in the game_status table and posts them as JSON to the stats address.
 * reportView increments a row and then sends; flush and update only send. Counting and sending
 * both take this singleton's lock, so no view can be counted between reading the pending rows and
 * deleting them. Rows stay until the server accepts them.
 */
package com.ixtefen.gamecenter.game.manager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.game.model.GameStatus;
import com.ixtefen.gamecenter.game.orm.GameDatabaseHelper;
import com.ixtefen.gamecenter.game.orm.WatchListDao;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.logging.core.Logger;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Counts the user's visits of the game pages (the game database's game_status rows) and sends
 * the counts to the game server, which counts them for the achievements; sent counts are dropped.
 */
public final class GameStatsManager {
    static final String STATS_URL = "https://api.gamecenter.example/games/stats";
    private static final GameStatsManager INSTANCE = new GameStatsManager();

    private GameStatsManager() {
    }

    public static GameStatsManager getInstance() {
        return INSTANCE;
    }

    /** Counts a visit of the game's page, and sends the counts. */
    public void reportView(final long gameId) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                WatchListDao dao = GameDatabaseHelper.getInstance().getWatchListDao();
                // Read, increment and write happen under the lock that send holds. Without it, a
                // send could read the old count and then delete the row after the new count was
                // written.
                synchronized (GameStatsManager.this) {
                    GameStatus status = dao.queryForId(gameId);
                    // A game without a row starts at zero views and has 1 after this step.
                    if (status == null) {
                        status = new GameStatus();
                        status.gameId = gameId;
                    }
                    status.views++;
                    dao.createOrUpdate(status);
                }
                send();
            }
        });
    }

    /** Sends the counts not sent yet (as the lucky draw shows). */
    public void update() {
        flush();
    }

    /** Sends the counts not sent yet, in the background. */
    public void flush() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
    }

    synchronized void send() {
        // Without a login nothing is sent, and the counts keep growing until a later call made
        // while logged in.
        if (!AppState.getInstance().isLoggedIn()) {
            return;
        }
        WatchListDao dao = GameDatabaseHelper.getInstance().getWatchListDao();
        List<GameStatus> pending = dao.queryForAll();
        if (pending.isEmpty()) {
            return;
        }
        // The body looks like {"session_key": ..., "views": [{"game_id": 5, "views": 3}, ...]},
        // with one entry per pending row.
        JsonObject body = new JsonObject();
        body.addProperty("session_key", AppState.getInstance().getSessionKey());
        JsonArray views = new JsonArray();
        for (GameStatus status : pending) {
            JsonObject row = new JsonObject();
            row.addProperty("game_id", status.gameId);
            row.addProperty("views", status.views);
            views.add(row);
        }
        body.add("views", views);
        try {
            Response response = HttpClient.getInstance().newCall(new Request.Builder().url(STATS_URL)
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()).execute();
            try {
                if (response.isSuccessful()) {
                    // Only the rows read above are deleted, and only after a 2xx answer; a failed
                    // post or an exception leaves them for the next send.
                    dao.delete(pending);
                }
            } finally {
                // Closing in finally releases the connection even when delete throws.
                response.close();
            }
        } catch (IOException | RuntimeException e) {
            Logger.error(e);
        }
    }
}
