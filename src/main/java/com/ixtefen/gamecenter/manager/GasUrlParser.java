/*
 * Turns a link string into a GasAction whose fields come from a JSON object. That object is built
 * either from the params query or from four plain queries, and the parser returns null when it has
 * no type.
 */
package com.ixtefen.gamecenter.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.ixtefen.gamecenter.manager.action.GasAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads what a link of the app asks for: the JSON of its "params" query ({"type", "url", "game_id",
 * "tab"}), or those names as queries of the link itself. A link that names no type asks for
 * nothing (null).
 */
public final class GasUrlParser {
    private static final GasUrlParser INSTANCE = new GasUrlParser();

    private GasUrlParser() {
    }

    public static GasUrlParser getInstance() {
        return INSTANCE;
    }

    public GasAction parse(String url) throws JSONException {
        Uri uri = Uri.parse(url);
        String params = uri.getQueryParameter("params");
        JSONObject json = new JSONObject();
        // When params is present and non-empty, the plain queries are ignored, and malformed JSON
        // in it throws JSONException.
        if (!TextUtils.isEmpty(params)) {
            json = new JSONObject(params);
        } else {
            for (String name : new String[] {"type", "url", "game_id", "tab"}) {
                if (uri.getQueryParameter(name) != null) {
                    json.put(name, uri.getQueryParameter(name));
                }
            }
        }
        if (!json.has("type")) {
            return null;
        }
        GasAction action = new GasAction();
        action.type = json.optString("type");
        action.url = json.optString("url", null);
        // optLong turns a string such as "42" from a plain query into 42, and gives 0 for a value
        // it cannot read as a number.
        action.gameId = json.has("game_id") ? Long.valueOf(json.optLong("game_id")) : null;
        action.tabKey = json.optString("tab", null);
        return action;
    }
}
