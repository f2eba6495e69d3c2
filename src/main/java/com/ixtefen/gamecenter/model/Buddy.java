/*
 * Immutable holder of one member's user id; getUserId returns it boxed.
 */
package com.ixtefen.gamecenter.model;

/**
 * A member of a discussion.
 */
public class Buddy {
    private final long userId;

    public Buddy(long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }
}
