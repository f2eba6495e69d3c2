/*
 * Shows the right player's trait text in a popup.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

/**
 * The right player's trait: the whole text in a popup.
 */
final class RightTraitClickListener implements View.OnClickListener {
    private final FIFAPlayerCompareActivity activity;

    RightTraitClickListener(FIFAPlayerCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is read at tap time, so the popup shows whatever the comparison displays now.
        FIFAPlayerCompareActivity.showTraitPopup(activity, v, activity.traitRight.getText().toString());
    }
}
