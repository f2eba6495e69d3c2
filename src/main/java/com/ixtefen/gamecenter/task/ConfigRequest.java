/*
 * Template for the startup config requests. run fetches the subclass's URL on the calling thread,
 * parses the body as a JSON object and passes it to onResponse.
 */
package com.ixtefen.gamecenter.task;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtefen.gamecenter.network.HttpClient;
import com.logging.core.Logger;

import java.io.IOException;

/**
 * A request that the splash posts: fetches one JSON document of the app's API and keeps what it
 * says. Runs on the background executor.
 */
abstract class ConfigRequest implements Runnable {
    static final String API = "https://api.gamecenter.example/";

    protected abstract String getUrl();

    protected abstract void onResponse(JsonObject response);

    @Override
    public final void run() {
        try {
            onResponse(new JsonParser().parse(HttpClient.get(getUrl())).getAsJsonObject());
        } catch (IOException | RuntimeException e) {
            Logger.error(e);
        }
    }
}
