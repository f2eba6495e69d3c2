/*
 * Opens the trait popup for the left player with the text traitLeft currently shows, so the popup
 * matches the screen.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

/**
 * The left player's trait: the whole text in a popup.
 */
final class LeftTraitClickListener implements View.OnClickListener {
    private final FIFAPlayerCompareActivity activity;

    LeftTraitClickListener(FIFAPlayerCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FIFAPlayerCompareActivity.showTraitPopup(activity, v, activity.traitLeft.getText().toString());
    }
}
