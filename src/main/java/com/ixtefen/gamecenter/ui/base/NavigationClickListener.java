/*
 * Click listener for the toolbar's navigation icon that runs the activity's normal back handling,
 * as if the back key were pressed.
 */
package com.ixtefen.gamecenter.ui.base;

import android.view.View;

/**
 * The toolbar's up arrow goes back.
 */
final class NavigationClickListener implements View.OnClickListener {
    private final GGBaseFragmentActivity activity;

    NavigationClickListener(GGBaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
