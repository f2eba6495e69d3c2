/*
 * Handles a failed top players request by rolling back a page that was loading, ending the loading
 * state and reporting the error.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;

/**
 * A failed top players request: the page that was loading is given up, so that scrolling asks
 * for it again.
 */
final class SearchErrorListener implements Response.ErrorListener {
    private final FIFATopPlayersView view;

    SearchErrorListener(FIFATopPlayersView view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Non-empty pendingIds mean a page was in flight. Clearing them and stepping pageIndex
        // back makes the next loadNextPage ask for that page again. Otherwise pageIndex is left
        // alone.
        if (!view.pendingIds.isEmpty()) {
            view.pendingIds.clear();
            view.pageIndex--;
        }
        EventBus.getInstance().post("update_loading_status", new FullImageEvent(false));
        ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_fo3_load_failed);
    }
}
