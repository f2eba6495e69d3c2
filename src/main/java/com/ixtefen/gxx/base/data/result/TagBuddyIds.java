/*
 * Holds a tag id and the set of buddy ids under it, as LoadTagBuddyIdsRequest returns them after
 * storing; both fields are set once.
 */
package com.ixtefen.gxx.base.data.result;

import java.util.Set;

/**
 * The buddies under one tag, as the server sent them.
 */
public class TagBuddyIds {
    public final long tagId;
    public final Set<Long> buddyIds;

    public TagBuddyIds(long tagId, Set<Long> buddyIds) {
        this.tagId = tagId;
        this.buddyIds = buddyIds;
    }
}
