/*
 * Immutable pair of a user id and the display name given with it; neither value is checked.
 */
package com.ixtefen.gamecenter.ui.chat.message;

/**
 * A user offered for pasting into a chat as a contact card.
 */
public class ContactItem {
    private final long userId;
    private final String name;

    public ContactItem(long userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
