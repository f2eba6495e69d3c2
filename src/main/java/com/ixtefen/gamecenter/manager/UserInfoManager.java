/*
 * Returns a user's stored record from the current store, or builds an unsaved blank one and sends
 * a UserInfoListQuery for it. The asked set is guarded by the synchronized ask method and tied to
 * the helper instance in askedFor, which keeps the query to one per user per store.
 * requestUserInfo always sends a query and hands the re-read record to a callback on the next
 * buddy_updated event.
 */
package com.ixtefen.gamecenter.manager;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.user.UserInfoListQuery$Builder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The users' records of the local store. A user without one gets a blank record (version 0; the
 * signed-in user's carries the account name) and the server is asked for it, once per opened
 * store; BuddyManager keeps the answer.
 */
public final class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();
    private final Set<Long> asked = new HashSet<Long>();
    /**
     * The store whose ids are in asked; when a different helper instance, or null, is seen, the
     * set starts over.
     */
    private BBDatabaseHelper askedFor;

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public AvatarLoader getUserInfo(Long userId) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        AvatarLoader user = helper == null ? null : helper.getUserDao().queryById(userId);
        if (user == null) {
            user = new AvatarLoader();
            user.userId = userId;
            // The signed-in user's blank record takes its name from the account and is never
            // queried here.
            if (userId == AppState.getInstance().getUserId()) {
                user.name = AppState.getInstance().getAccount();
            } else if (ask(helper, userId)) {
                // Only the call is needed; its result is discarded.
                BuddyManager.getInstance();
                TcpRequest.sendMessage(new UserInfoListQuery$Builder().packetVersion(0)
                        .userIds(Collections.singletonList(userId.intValue())).build());
            }
        }
        return user;
    }

    private synchronized boolean ask(BBDatabaseHelper helper, Long userId) {
        if (helper != askedFor) {
            asked.clear();
            askedFor = helper;
        }
        return asked.add(userId);
    }

    /** Asks the server for the user's record; the callback hears when it is stored. */
    public void requestUserInfo(final int userId, final EventListener callback) {
        BuddyManager.getInstance();
        // Registered before the query is sent, so an answer cannot arrive first. The listener
        // removes itself on the first buddy_updated, whichever user that event concerns.
        EventBus.getInstance().register("buddy_updated", new EventListener() {
            @Override
            public void onEvent(Object data) {
                EventBus.getInstance().unregister("buddy_updated", this);
                callback.onEvent(getUserInfo((long) userId));
            }
        });
        TcpRequest.sendMessage(new UserInfoListQuery$Builder().packetVersion(0)
                .userIds(Collections.singletonList(userId)).build());
    }
}
