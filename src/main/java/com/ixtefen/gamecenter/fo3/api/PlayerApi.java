/*
 * Builds GET requests to the region's discover service for player cards and player details, and
 * queues them through the app's request manager. Each answer is parsed into model objects and
 * written to the player database before the caller's listener runs. The region is read from the
 * app config on every call, so a region change applies from the next request on. foundSpids
 * separately turns a search answer into an id list.
 */
package com.ixtefen.gamecenter.fo3.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;
import com.ixtefen.gamecenter.fo3.model.PlayerDetail;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;
import com.ixtefen.gamecenter.network.RequestCategory;
import com.ixtefen.gamecenter.network.RequestManager;
import com.ixtefen.gamecenter.network.RequestMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The FO3 discover service's player calls. What a call returns is stored in the player database
 * (on the network thread) before the listener hears of it; the ids go as a comma-separated list.
 */
public final class PlayerApi {
    /**
     * One shared Gson instance maps the JSON arrays onto PlayerBasic or PlayerDetail by field
     * name.
     */
    private static final Gson GSON = new Gson();

    private PlayerApi() {
    }

    /** The service of the app's region, e.g. "http://discover.fo3.TH.example/service/". */
    public static String serviceUrl() {
        // The region is inserted into the host name, so each region reaches its own service.
        return String.format("http://discover.fo3.%s.example/service/", region());
    }

    /** The region as the service takes it (upper case). */
    public static String region() {
        return AppConfig.getInstance().getRegion().toUpperCase();
    }

    /** Fetches and stores the players of the ids. */
    public static void fetchPlayers(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
            String spids) {
        // spids is appended as given, so the caller supplies the comma-joined ids, for example
        // "101,202". The answer must carry them in a "players" array.
        send(new StoringRequest(serviceUrl() + "player/?region=" + region() + "&spids=" + spids, "players",
                listener, errorListener));
    }

    /** Fetches again players whose stored texts are in another region's language. */
    public static void refreshPlayers(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
            String spids) {
        // Sends the same request as fetchPlayers; the stored rows are overwritten by spid with the
        // new texts.
        fetchPlayers(listener, errorListener, spids);
    }

    /** Fetches and stores the details of the ids. */
    public static void fetchPlayerDetails(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener, String spids) {
        // The answer must carry a "details" array, which sends parsing down the PlayerDetail
        // branch.
        send(new StoringRequest(serviceUrl() + "detail/?region=" + region() + "&spids=" + spids, "details",
                listener, errorListener));
    }

    /** The ids a search answered ("spids"), in its order; empty when it has none. */
    public static ArrayList<Integer> foundSpids(JSONObject searchResponse) {
        ArrayList<Integer> spids = new ArrayList<>();
        JSONArray found = searchResponse.optJSONArray("spids");
        // optJSONArray gives null for a missing or non-array "spids", which leaves the list empty.
        // optInt turns a non-numeric entry into 0, so [5,"x"] gives [5, 0].
        for (int i = 0; found != null && i < found.length(); i++) {
            spids.add(found.optInt(i));
        }
        return spids;
    }

    private static void send(JsonObjectRequest request) {
        // Every call goes into the fifa category and parallel mode of the shared request manager.
        RequestManager.getInstance().add(request, RequestCategory.fifa, RequestMode.parallel);
    }

    /** A GET whose answer holds a list of players or details under a key, stored when parsed. */
    private static final class StoringRequest extends JsonObjectRequest {
        private final String key;

        StoringRequest(String url, String key, Response.Listener<JSONObject> listener,
                Response.ErrorListener errorListener) {
            super(Method.GET, url, listener, errorListener);
            this.key = key;
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // Decodes with the charset named in the response headers and falls back to UTF-8.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                JSONObject object = new JSONObject(json);
                String list = object.getJSONArray(key).toString();
                // Any key other than "players" is treated as details.
                if ("players".equals(key)) {
                    List<PlayerBasic> players = GSON.fromJson(list, new TypeToken<List<PlayerBasic>>() { }.getType());
                    PlayerDatabase.getInstance().savePlayers(players);
                } else {
                    List<PlayerDetail> details = GSON.fromJson(list, new TypeToken<List<PlayerDetail>>() { }.getType());
                    PlayerDatabase.getInstance().saveDetails(details);
                }
                // The whole answer object reaches the listener, not only the stored array.
                return Response.success(object, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JSONException | RuntimeException e) {
                // A missing key, malformed JSON, a Gson mismatch and a database failure all become
                // a ParseError for the error listener. Each save runs in one transaction, so a
                // failed save leaves no partial rows.
                return Response.error(new ParseError(e));
            }
        }
    }
}
