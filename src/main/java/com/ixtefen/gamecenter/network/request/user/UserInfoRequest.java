package com.ixtefen.gamecenter.network.request.user;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.user.UserInfoListQuery$Builder;

import java.util.Collections;

/**
 * Asks the server for the signed-in user's own record (name, avatar); BuddyManager stores the
 * answer, and "update_gpp_finished" tells the screens that show it.
 */
public class UserInfoRequest extends TcpRequest implements EventListener {
    public void start() {
        long userId = AppState.getInstance().getUserId();
        if (userId <= 0) {
            return;
        }
        BuddyManager.getInstance();
        EventBus.getInstance().register("buddy_updated", this);
        send(new UserInfoListQuery$Builder().packetVersion(0).userIds(Collections.singletonList((int) userId)).build());
    }

    @Override
    public void onEvent(Object data) {
        EventBus.getInstance().unregister("buddy_updated", this);
        EventBus.getInstance().post("update_gpp_finished", null);
    }
}
