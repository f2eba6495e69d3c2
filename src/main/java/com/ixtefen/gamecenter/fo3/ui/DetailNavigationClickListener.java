/*
 * Closes the detail screen when its up arrow is tapped, by finishing the activity it was built
 * with.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

/**
 * The detail screen's up arrow.
 */
final class DetailNavigationClickListener implements View.OnClickListener {
    private final FIFAPlayerDetailActivity activity;

    DetailNavigationClickListener(FIFAPlayerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
