/*
 * A record pairing a user id with the remark the signed-in user gave that buddy, exposed through a
 * getter.
 */
package com.ixtefen.gxx.database.model;

/**
 * The name the signed-in user gave a buddy, which is shown instead of the buddy's own.
 */
public class BuddyCache {
    long userId;
    String remark;

    public BuddyCache(long userId, String remark) {
        this.userId = userId;
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
