/*
 * send keeps the listener, registers this object for QueryUserInfoByNameResponse and sends
 * QueryUserInfoByName with account type 1 on the background executor. Either the response or a
 * failed send leads to finish, which unregisters this object and posts to the main looper. There a
 * non-null user goes to setData and anything else to onError with the given error. A found user is
 * stored in BuddyManager before the listener hears of it.
 */
package com.ixtefen.gamecenter.network.request.user;

import android.os.Handler;
import android.os.Looper;

import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.protocol.user.C2S.QueryUserInfoByName$Builder;
import com.ixtefen.gamecenter.protocol.user.ClientUserInfo;
import com.ixtefen.gamecenter.protocol.user.S2C.QueryUserInfoByNameResponse;
import com.ixtefen.gamecenter.task.BackgroundExecutor;

/**
 * Looks a user up by account name (or user id, sent as its digits). The listener gets the user,
 * or NOT_FOUND, or NETWORK_ERROR, on the main thread.
 */
public class FindUserRequest implements MessageHandler<QueryUserInfoByNameResponse> {
    public static final ErrorEvent NOT_FOUND = new ErrorEvent(1);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BannerDataListener<ClientUserInfo> listener;

    public void send(final String name, BannerDataListener<ClientUserInfo> listener) {
        this.listener = listener;
        // Registered before the send is queued so that an early response is not missed.
        NetworkState.getInstance().addHandler(QueryUserInfoByNameResponse.class, this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetworkState.getInstance().send(new QueryUserInfoByName$Builder().userName(name)
                        .packetVersion(0).accountType(1).build())) {
                    finish(null, ErrorEvent.NETWORK_ERROR);
                }
            }
        });
    }

    @Override
    public void onMessage(QueryUserInfoByNameResponse message) {
        // Found needs a positive num and a userInfo; for example, num 0 or null gives NOT_FOUND
        // even when userInfo is set.
        boolean found = message.num != null && message.num > 0 && message.userInfo != null;
        if (found) {
            BuddyManager.storeUser(message.userInfo);
        }
        finish(found ? message.userInfo : null, found ? ErrorEvent.SUCCESS : NOT_FOUND);
    }

    private void finish(final ClientUserInfo user, final ErrorEvent error) {
        NetworkState.getInstance().removeHandler(QueryUserInfoByNameResponse.class, this);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The branch is chosen by the user rather than by the error, since SUCCESS is only
                // ever passed together with a non-null user.
                if (user != null) {
                    listener.setData(user);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
