/*
 * Makes the top players ranking load anew by deleting its kept copy and then refreshing the view.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;

/**
 * Refresh: the kept ranking of the season filter is dropped and asked of the service again.
 */
final class RefreshClickListener implements View.OnClickListener {
    private final FIFATopPlayersView view;

    RefreshClickListener(FIFATopPlayersView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // This is the same "<season>_<region>" key that SearchResponseListener stores under, and
        // the delete runs before refresh().
        PlayerDatabase.getInstance().getIdListDao().deleteById(view.seasonFilter + "_" + AppConfig.getInstance().getRegion());
        view.refresh();
    }
}
