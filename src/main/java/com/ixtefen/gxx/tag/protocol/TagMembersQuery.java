/*
 * Requests one tag's name and members by its id; the matching answer is TagMembers, which carries
 * its own tagId field.
 */
package com.ixtefen.gxx.tag.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

/**
 * Asks for the name and the buddies of one tag.
 */
public final class TagMembersQuery extends Message {
    /**
     * The only field; it stays null when the builder never sets it.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long tagId;

    TagMembersQuery(Builder builder) {
        this.tagId = builder.tagId;
    }

    public static final class Builder extends Message.Builder<TagMembersQuery> {
        public Long tagId;

        public Builder tagId(Long tagId) {
            this.tagId = tagId;
            return this;
        }

        @Override
        public TagMembersQuery build() {
            return new TagMembersQuery(this);
        }
    }
}
