/*
 * Bus listener that shows a type-0 chat notification, titled with the app name and carrying the
 * buddy-request label, whenever the event data is a BuddyAddRequest.
 */
package com.ixtefen.gamecenter.app;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.manager.ChatNotificationManager;
import com.ixtefen.gamecenter.protocol.BuddyAddRequest;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

/**
 * "add_buddy": a buddy request came; a notification of type 0 opens the notification centre.
 */
class AddBuddyListener implements BuddyUpdateListener {
    private final GarenaPlusApplication application;

    AddBuddyListener(GarenaPlusApplication application) {
        this.application = application;
    }

    @Override
    public void onEvent(Object data) {
        // Any other payload, null included, is ignored; the empty string stands where chat
        // notifications pass the buddy id.
        if (data instanceof BuddyAddRequest) {
            ChatNotificationManager.getInstance().show(application, 0, "", ResourceUtils.getString(R.string.app_name),
                    ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_buddy_request));
        }
    }
}
