/*
 * Runs when a details request for the compared players answers. It ignores the response body and
 * reads both sides back from PlayerDatabase, so the comparison is drawn only once each side is
 * stored in the activity's language.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.android.volley.Response;
import com.ixtefen.gamecenter.fo3.model.PlayerDetail;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;

import org.json.JSONObject;

/**
 * The compared players' details came: the comparison is drawn, once both are stored in the
 * region's language (a player the service does not know is not asked for again).
 */
final class CompareDetailsListener implements Response.Listener<JSONObject> {
    private final FIFAPlayerCompareActivity activity;

    CompareDetailsListener(FIFAPlayerCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (isCurrent(activity.leftSpid) && isCurrent(activity.rightSpid)) {
            FIFAPlayerCompareActivity.showComparison(activity);
        }
    }

    /**
     * False when no detail is stored, or when it is stored under another language (compared
     * case-insensitively).
     */
    private boolean isCurrent(int spid) {
        PlayerDetail detail = PlayerDatabase.getInstance().getPlayerDetail(spid);
        return detail != null && !PlayerListUtils.isDetailOutdated(detail, activity.language);
    }
}
