/*
 * Reacts to VeTV tab switches and acts only when the schedule tab comes up.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.ui.control.tab.OnTabChangeListener;
import com.ixtefen.gamecenter.vetv.model.ChannelTab;

import java.util.List;

/**
 * The schedule tab, when it comes up, loads the schedule if none is held, else redraws its list.
 */
final class VetvTabChangeListener implements OnTabChangeListener {
    private final GGVetvTabFragment fragment;

    VetvTabChangeListener(GGVetvTabFragment fragment, List<ChannelTab> tabs) {
        this.fragment = fragment;
    }

    @Override
    public void onTabChanged(int position) {
        // Position 2 is the schedule page, matching the adapter's content order.
        if (position == 2) {
            // An empty schedule triggers a full load; a schedule already held only redraws its
            // list, so there is no fetch on each visit.
            if (fragment.scheduleView.getSchedules().isEmpty()) {
                fragment.scheduleView.reload();
            } else {
                fragment.scheduleView.refreshList();
            }
        }
    }
}
