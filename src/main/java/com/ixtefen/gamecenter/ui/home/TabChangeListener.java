/*
 * Runs when the user switches discover tabs. It stores the position as the session's default tab
 * and sends a tracking event named after the tab.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.model.DiscoverInfo;
import com.ixtefen.gamecenter.ui.control.tab.OnTabChangeListener;
import com.ixtefen.gamecenter.util.EventTracker;

import java.util.List;

/** Another discover tab was chosen: kept as the account's tab, and counted. */
final class TabChangeListener implements OnTabChangeListener {
    private final GGDiscoverTabFragment fragment;
    private final List<DiscoverInfo> tabs;

    TabChangeListener(GGDiscoverTabFragment fragment, List<DiscoverInfo> tabs) {
        this.fragment = fragment;
        this.tabs = tabs;
    }

    @Override
    public void onTabChanged(int position) {
        GameSession.getInstance().setDefaultTab(position);
        // The position indexes the same list the tabs were built from; for example, a tab named
        // News gives "discover_tab_News".
        EventTracker.track(fragment.getActivity(), "discover_tab_" + tabs.get(position).name, "view");
    }
}
