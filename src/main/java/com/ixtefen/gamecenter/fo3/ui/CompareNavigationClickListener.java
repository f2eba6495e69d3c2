/*
 * Closes the compare screen when its up arrow is tapped, by finishing the activity it was built
 * with.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

/**
 * The compare screen's up arrow.
 */
final class CompareNavigationClickListener implements View.OnClickListener {
    private final FIFAPlayerCompareActivity activity;

    CompareNavigationClickListener(FIFAPlayerCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
