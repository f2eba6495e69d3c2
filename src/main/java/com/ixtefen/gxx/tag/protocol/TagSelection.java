/*
 * Replaces the tags a user is under with the ids in tagIds, sent as a repeated int64 field next to
 * the user id. SaveTagsRequest builds it from a Set, so the list it sends holds no duplicates.
 */
package com.ixtefen.gxx.tag.protocol;

import java.util.List;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

/**
 * Sets the tags that the user of userId is under: exactly those of tagIds.
 */
public final class TagSelection extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long userId;
    /**
     * An empty list is still a valid value: the message then carries the user id and no tag ids.
     */
    @ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
    public final List<Long> tagIds;

    TagSelection(Builder builder) {
        this.userId = builder.userId;
        this.tagIds = builder.tagIds;
    }

    public static final class Builder extends Message.Builder<TagSelection> {
        public Long userId;
        public List<Long> tagIds;

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder tagIds(List<Long> tagIds) {
            this.tagIds = tagIds;
            return this;
        }

        @Override
        public TagSelection build() {
            return new TagSelection(this);
        }
    }
}
