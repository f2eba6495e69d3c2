/*
 * A Volley POST: the constructor takes GiftManager's params, adds game_id and turns caching off,
 * and send adds the request to the shared queue. Volley reads the form through getParams and
 * decodes the body in parseNetworkResponse. It then calls deliverResponse with the JSONObject.
 * toEvent stands apart: a caller passes the answer to it to get the screens' event.
 */
package com.ixtefen.gamecenter.network.request.gift;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.game.event.LuckyDrawResultEvent;
import com.ixtefen.gamecenter.game.model.GiftManager;
import com.ixtefen.gamecenter.network.RequestManager;
import com.ixtefen.gxx.protocol.gson.game.LuckyDrawResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A spin of a game's lucky draw wheel, posted to the lucky draw server (the server picks the
 * prize); the JSON answer goes to the listener.
 */
public class LuckyDrawRequest extends Request<JSONObject> {
    private final Response.Listener<JSONObject> listener;
    private final Map<String, String> params;

    public LuckyDrawRequest(int gameId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, "http://luckydraw2.gamehub." + GiftManager.region() + ".apphost.example/service/luckydraw/", errorListener);
        this.listener = listener;
        // The map from GiftManager.params is used directly and game_id is put into it, so that map
        // must be mutable.
        this.params = GiftManager.params();
        params.put("game_id", String.valueOf(gameId));
        // Off so that each spin goes to the server instead of being answered from Volley's cache.
        setShouldCache(false);
    }

    /** Sends the spin. */
    public void send() {
        RequestManager.getInstance().getQueue().add(this);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header, with utf-8 when none is
            // given.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // Both an unknown charset and malformed JSON become a ParseError, which Volley hands
            // to the error listener instead of the listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }

    /**
     * The screens' event of a spin's answer: the prize, or the error's text (2 not yet time to
     * spin, 3 the game is not connected, else a server error). A won spin's times go to GiftManager.
     */
    public static LuckyDrawResultEvent toEvent(JSONObject answer) {
        // Converts the JSONObject back to text so Gson can bind it to LuckyDrawResultInfo.
        LuckyDrawResultInfo info = new Gson().fromJson(answer.toString(), LuckyDrawResultInfo.class);
        switch (info.result) {
            case 0:
                // Only a won spin (result 0) updates GiftManager, and it does so before the event
                // is built.
                GiftManager.applySpin(info);
                return new LuckyDrawResultEvent(info);
            case 2:
                return new LuckyDrawResultEvent(R.string.com_ixtefen_gamecenter_luckydraw_cooldown);
            case 3:
                return new LuckyDrawResultEvent(R.string.gg_label_select_game_invalid);
            default:
                return new LuckyDrawResultEvent(R.string.gg_error_server);
        }
    }
}
