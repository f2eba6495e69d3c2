/*
 * Saves each newly chosen tab's tag under "last_tab_tag" in AppState. The constructor keeps no
 * reference.
 */
package com.ixtefen.gamecenter.ui.home;

import android.widget.TabHost;

import com.ixtefen.gamecenter.app.AppState;

/** The shown tab is remembered, so home opens on it again. */
final class HomeTabChangeListener implements TabHost.OnTabChangeListener {
    HomeTabChangeListener(HomeTabActivity activity) {
    }

    @Override
    public void onTabChanged(String tag) {
        AppState.getInstance().putString("last_tab_tag", tag);
    }
}
