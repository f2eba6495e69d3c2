/*
 * On any error event, both bus registrations for the pending group lookup are removed, so a later
 * group update no longer opens the options screen.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;

/** The group of a scanned QR code could not be asked for: home stops waiting for it. */
final class GroupInfoErrorListener implements EventListener {
    private final HomeTabActivity activity;

    GroupInfoErrorListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        EventBus.getInstance().unregister("on_group_info_update", activity.groupInfoListener);
        EventBus.getInstance().unregister("error", activity.errorListener);
    }
}
