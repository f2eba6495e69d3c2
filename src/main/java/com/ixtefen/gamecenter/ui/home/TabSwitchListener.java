/*
 * A bus listener that switches the home activity's tab host to the tab whose tag the event
 * carries.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;

/** "on_tab_switch": shows the tab whose tag the event carries. */
final class TabSwitchListener implements BuddyUpdateListener {
    private final HomeTabActivity activity;

    TabSwitchListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        // Data that is not a string, or a tab host not yet made, is ignored rather than causing a
        // failure.
        if (data instanceof String && activity.tabHost != null) {
            activity.tabHost.setCurrentTabByTag((String) data);
        }
    }
}
