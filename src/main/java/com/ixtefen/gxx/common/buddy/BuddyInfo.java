/*
 * Identifies a buddy by user id, with an optional avatar source that plays no part in equality.
 */
package com.ixtefen.gxx.common.buddy;

public class BuddyInfo {
    public final long userId;
    public final AvatarProvider avatar;

    public BuddyInfo(long userId) {
        this(userId, null);
    }

    public BuddyInfo(long userId, AvatarProvider avatar) {
        this.userId = userId;
        this.avatar = avatar;
    }

    /**
     * Two instances are equal when their user ids match, even if their avatars differ, so list
     * lookups such as indexOf find a buddy by id alone.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BuddyInfo && ((BuddyInfo) o).userId == this.userId;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, so equal ids always give equal hashes.
        return (int) (userId ^ (userId >>> 32));
    }
}
