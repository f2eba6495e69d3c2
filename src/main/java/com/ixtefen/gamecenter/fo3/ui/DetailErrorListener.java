/*
 * Reports a failed details request through ErrorReporter with the load-failed message; the error
 * is not inspected and the detail screen is left unchanged.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;

/**
 * The player's details could not be fetched: the screen keeps what it shows, and says so.
 */
final class DetailErrorListener implements Response.ErrorListener {
    private final FIFAPlayerDetailActivity activity;

    DetailErrorListener(FIFAPlayerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_fo3_load_failed);
    }
}
