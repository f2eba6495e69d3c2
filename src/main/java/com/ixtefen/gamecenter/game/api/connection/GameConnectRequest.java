/*
 * Posts a game's id and role id with the user's session cookie to the connect server, and reports
 * the result through one callback that must be set before the answer arrives.
 */
package com.ixtefen.gamecenter.game.api.connection;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.request.FormRequest;

/**
 * Connects a game to the user's Facebook account on the connect server; the callback gets the
 * game's id, or the server's error or NETWORK_ERROR, on the main thread.
 */
public class GameConnectRequest implements BannerDataListener<JsonObject> {
    static final String URL = "https://connect.mainhost.example/game/connect/facebook/create";
    private final String gameId;
    private final String roleId;
    private BannerDataListener<String> callback;

    public GameConnectRequest(String gameId, String roleId) {
        this.gameId = gameId;
        this.roleId = roleId;
    }

    public void setCallback(BannerDataListener<String> callback) {
        this.callback = callback;
    }

    public void send() {
        // The cookie comes from GameListRequest.cookie(), so both requests carry the same session;
        // the form fields are app_id and role_id.
        new FormRequest(URL).header("Cookie", GameListRequest.cookie()).put("app_id", gameId).put("role_id", roleId).send(this);
    }

    @Override
    public void setData(JsonObject answer) {
        // The answer body is not read: any success reports the game id given at construction.
        callback.setData(gameId);
    }

    @Override
    public void onError(ErrorEvent error) {
        callback.onError(error);
    }
}
