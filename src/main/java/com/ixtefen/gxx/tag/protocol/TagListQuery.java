/*
 * Requests the tag list, carrying only the id of the user whose membership sets each returned
 * record's selected flag. LoadTagsRequest sends it on every change and reads a TagList back.
 */
package com.ixtefen.gxx.tag.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

/**
 * Asks for the signed-in user's tags, each marked when the user of userId is under it.
 */
public final class TagListQuery extends Message {
    /**
     * Boxed, so a builder that never sets it leaves it null.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long userId;

    TagListQuery(Builder builder) {
        this.userId = builder.userId;
    }

    public static final class Builder extends Message.Builder<TagListQuery> {
        public Long userId;

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public TagListQuery build() {
            return new TagListQuery(this);
        }
    }
}
