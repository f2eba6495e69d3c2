/*
 * Names the tag to delete by its id alone; the message can be made through Builder or directly
 * from a primitive id.
 */
package com.ixtefen.gxx.tag.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

/**
 * Deletes a tag of the signed-in user, with its assignments.
 */
public final class TagDeletion extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long tagId;

    TagDeletion(Builder builder) {
        this.tagId = builder.tagId;
    }

    public TagDeletion(long tagId) {
        // The long is boxed into tagId, so a message made through this constructor always has its
        // id set.
        this.tagId = tagId;
    }

    public static final class Builder extends Message.Builder<TagDeletion> {
        public Long tagId;

        public Builder tagId(Long tagId) {
            this.tagId = tagId;
            return this;
        }

        @Override
        public TagDeletion build() {
            return new TagDeletion(this);
        }
    }
}
