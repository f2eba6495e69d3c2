/*
 * A record linking one tag id to one buddy id; only the buddy id is exposed.
 */
package com.ixtefen.gxx.database.model;

/**
 * One buddy under one tag, as stored locally.
 */
public class TagEntry {
    long tagId;
    long buddyId;

    public TagEntry(long tagId, long buddyId) {
        this.tagId = tagId;
        this.buddyId = buddyId;
    }

    public long getBuddyId() {
        return buddyId;
    }
}
