/*
 * Opens a popup with the full trait text when the trait view is tapped, handing the tapped view to
 * the activity's helper.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

/**
 * The trait: the whole text in a popup.
 */
final class DetailTraitClickListener implements View.OnClickListener {
    private final FIFAPlayerDetailActivity activity;

    DetailTraitClickListener(FIFAPlayerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FIFAPlayerDetailActivity.showTraitPopup(activity, v);
    }
}
