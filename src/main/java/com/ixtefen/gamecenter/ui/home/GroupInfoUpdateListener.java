/*
 * When a GroupInfo arrives, both pending registrations are dropped before that group's options
 * screen opens.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.model.GroupInfo;
import com.ixtefen.gamecenter.ui.chat.options.GGChatOptionActivity;

/** The group of a scanned QR code came from the server: its options open. */
final class GroupInfoUpdateListener implements EventListener {
    private final HomeTabActivity activity;

    GroupInfoUpdateListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        // Any other data is ignored, and both listeners stay registered.
        if (data instanceof GroupInfo) {
            // This listener is removed before the screen opens, so the wait ends with the first
            // group that arrives.
            EventBus.getInstance().unregister("on_group_info_update", activity.groupInfoListener);
            EventBus.getInstance().unregister("error", activity.errorListener);
            GGChatOptionActivity.startGroupOptions(activity, ((GroupInfo) data).groupId);
        }
    }
}
