/*
 * Looks up a user's stored record through the shared database helper. When there is none, it falls
 * back to a new record carrying only the id, so callers never get null.
 */
package com.ixtefen.gamecenter.buddies;

import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;

/**
 * The users the app knows: their stored records.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The stored record of the user, or a record with only the id while none is stored. */
    public static AvatarLoader getUser(long userId) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        // A missing helper is treated like a missing row.
        AvatarLoader user = helper == null ? null : helper.getUserDao().queryById(userId);
        if (user == null) {
            user = new AvatarLoader();
            user.userId = userId;
        }
        return user;
    }
}
