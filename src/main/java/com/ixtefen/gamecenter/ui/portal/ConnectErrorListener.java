/*
 * Volley error handler for a spin request. Any failure, whatever its cause, becomes a draw result
 * carrying the network error message, so the wheel stops through the same result path as a real
 * answer.
 */
package com.ixtefen.gamecenter.ui.portal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtefen.gamecenter.game.event.LuckyDrawResultEvent;
import com.ixtefen.gas.R;

/** A spin that got no answer: the wheel stops and the error shows. */
final class ConnectErrorListener implements Response.ErrorListener {
    private final GGGameMagicSpinFragment fragment;

    ConnectErrorListener(GGGameMagicSpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.handleSpinResult(new LuckyDrawResultEvent(R.string.com_ixtefen_gamecenter_network_error));
    }
}
