/*
 * Carries one tag-to-buddy pair as a wire message with two int64 fields. Callers build it through
 * Builder or through the of and forBuddies shortcuts, and the other side reads the fields by their
 * tag numbers.
 */
package com.ixtefen.gxx.tag.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

/**
 * Puts one buddy under a tag of the signed-in user.
 */
public final class TagAssignment extends Message {
    /**
     * The tag numbers, not the field names, identify the fields on the wire, so they must stay as
     * they are.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long tagId;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long buddyId;

    TagAssignment(Builder builder) {
        this.tagId = builder.tagId;
        this.buddyId = builder.buddyId;
    }

    public static TagAssignment of(long tagId, long buddyId) {
        return new Builder().tagId(tagId).buddyId(buddyId).build();
    }

    /** One assignment for each buddy. */
    public static java.util.List<TagAssignment> forBuddies(long tagId, java.util.List<Long> buddyIds) {
        // Builds a new list in the order of buddyIds, so an empty list gives an empty result and a
        // repeated id gives a repeated assignment; a null element fails when of unboxes it.
        java.util.List<TagAssignment> assignments = new java.util.ArrayList<TagAssignment>();
        for (Long buddyId : buddyIds) {
            assignments.add(of(tagId, buddyId));
        }
        return assignments;
    }

    public long getBuddyId() {
        // buddyId is unboxed here, so it must have been set.
        return buddyId;
    }

    public static final class Builder extends Message.Builder<TagAssignment> {
        public Long tagId;
        public Long buddyId;

        public Builder tagId(Long tagId) {
            this.tagId = tagId;
            return this;
        }

        public Builder buddyId(Long buddyId) {
            this.buddyId = buddyId;
            return this;
        }

        @Override
        public TagAssignment build() {
            return new TagAssignment(this);
        }
    }
}
