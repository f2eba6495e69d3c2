/*
 * Turns a failed spin request into a LuckyDrawResultEvent carrying the network error string, so it
 * goes through the same onLuckyDrawResult path as a real result.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtefen.gamecenter.game.event.LuckyDrawResultEvent;
import com.ixtefen.gas.R;

/** A spin that got no answer: the wheel stops and the error shows. */
final class ErrorResponseListener implements Response.ErrorListener {
    private final GGGameLuckyDrawFragment fragment;

    ErrorResponseListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onLuckyDrawResult(new LuckyDrawResultEvent(R.string.com_ixtefen_gamecenter_network_error));
    }
}
