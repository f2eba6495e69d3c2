/*
 * A read-only record of a buddy's user id, name and avatar, set once in the constructor and
 * exposed through getters.
 */
package com.ixtefen.gxx.database.model;

/**
 * A buddy as the gxx screens read it: the user, the name the user chose and the avatar.
 */
public class Buddy {
    long userId;
    String name;
    long avatar;

    public Buddy(long userId, String name, long avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }

    public long userId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public long getAvatar() {
        return avatar;
    }
}
