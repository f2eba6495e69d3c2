/*
 * Click listener that sends a navigation button press to the action view's goBack rather than to
 * an activity.
 */
package com.ixtefen.gamecenter.ui.base;

import android.view.View;

/**
 * The toolbar's navigation button goes back.
 */
final class NavigationListener implements View.OnClickListener {
    private final BBBaseActionView view;

    NavigationListener(BBBaseActionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.goBack();
    }
}
