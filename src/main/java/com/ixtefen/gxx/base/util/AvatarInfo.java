/*
 * Pairs a user id with an avatar id, the two values AvatarLoader.load passes on.
 */
package com.ixtefen.gxx.base.util;

import com.ixtefen.gxx.database.model.Buddy;

/**
 * Which avatar picture a user has: the user and the picture id (0 for none).
 */
public class AvatarInfo {
    public final long userId;
    public final long avatarId;

    public AvatarInfo(long userId, long avatarId) {
        this.userId = userId;
        this.avatarId = avatarId;
    }

    /**
     * A null buddy gives null, which AvatarLoader.load takes as no avatar and clears the view.
     */
    public static AvatarInfo fromBuddy(Buddy buddy) {
        return buddy == null ? null : new AvatarInfo(buddy.userId(), buddy.getAvatar());
    }
}
