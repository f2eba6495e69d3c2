/*
 * Volley success handler for a spin. It converts the server's JSON into a draw result for the
 * wheel.
 */
package com.ixtefen.gamecenter.ui.portal;

import com.android.volley.Response;
import com.ixtefen.gamecenter.network.request.gift.LuckyDrawRequest;

import org.json.JSONObject;

/** The lucky draw server's answer to a spin: the wheel stops on the prize; the gift box is asked again. */
final class ConnectResponseListener implements Response.Listener<JSONObject> {
    private final GGGameMagicSpinFragment fragment;

    ConnectResponseListener(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject answer) {
        fragment.handleSpinResult(LuckyDrawRequest.toEvent(answer));
        // The gift store is fetched again on every answer, after the result has been handed over;
        // null is passed as the fetch argument.
        fragment.giftStore.fetch(null);
    }
}
