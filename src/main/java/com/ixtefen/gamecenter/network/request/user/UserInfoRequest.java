/*
 * start reads the signed-in user id, makes sure BuddyManager exists, registers this object for
 * UserInfoListResponse and sends a UserInfoListQuery for that one id. onMessage scans each
 * response for that id. Only the matching response unregisters the handler and posts
 * "update_gpp_finished" with null, so lists about other users leave it waiting.
 */
package com.ixtefen.gamecenter.network.request.user;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.user.ClientUserInfo;
import com.ixtefen.gamecenter.protocol.user.UserInfoListQuery$Builder;
import com.ixtefen.gamecenter.protocol.user.UserInfoListResponse;

import java.util.Collections;

/**
 * Asks the server for the signed-in user's own record (name, avatar); BuddyManager stores the
 * answer (its handler runs first), and "update_gpp_finished" tells the screens that show it once
 * the answer with this user has come.
 */
public class UserInfoRequest extends TcpRequest implements MessageHandler<UserInfoListResponse> {
    /**
     * Set by start and compared against each user_id in onMessage.
     */
    private long userId;

    public void start() {
        userId = AppState.getInstance().getUserId();
        // With no user (id 0 or less), nothing is sent and no handler is registered.
        if (userId <= 0) {
            return;
        }
        BuddyManager.getInstance();
        NetworkState.getInstance().addHandler(UserInfoListResponse.class, this);
        send(new UserInfoListQuery$Builder().packetVersion(0).userIds(Collections.singletonList((int) userId)).build());
    }

    @Override
    public void onMessage(UserInfoListResponse message) {
        // A null list is treated as empty, so such a response changes nothing and the handler
        // stays registered.
        for (ClientUserInfo user : message.UserInfoList == null ? Collections.<ClientUserInfo>emptyList() : message.UserInfoList) {
            if (user.user_id != null && user.user_id == userId) {
                NetworkState.getInstance().removeHandler(UserInfoListResponse.class, this);
                EventBus.getInstance().post("update_gpp_finished", null);
                return;
            }
        }
    }
}
