/*
 * Wraps one BuddyInfo so that a buddy list row can hold it; the wrapped buddy is fixed when the
 * item is built.
 */
package com.ixtefen.gamecenter.ui.contacts.model;

import com.ixtefen.gamecenter.model.BuddyInfo;

/**
 * A buddy as a row of the buddy lists.
 */
public class BuddyItem {
    private final BuddyInfo buddy;

    public BuddyItem(BuddyInfo buddy) {
        this.buddy = buddy;
    }

    public BuddyInfo getBuddy() {
        return buddy;
    }
}
