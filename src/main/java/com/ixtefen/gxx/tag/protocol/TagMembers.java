/*
 * Answers a members query for one tag with its id, its name and the ids of the buddies under it.
 * Builder collects the three values and build passes them to the package-private constructor.
 */
package com.ixtefen.gxx.tag.protocol;

import java.util.List;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

/**
 * The answer to TagMembersQuery.
 */
public final class TagMembers extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long tagId;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String name;
    /**
     * Repeated int64 under tag 3, one id per buddy; the builder's list reference is stored without
     * a copy.
     */
    @ProtoField(tag = 3, type = Datatype.INT64, label = Label.REPEATED)
    public final List<Long> buddyIds;

    TagMembers(Builder builder) {
        this.tagId = builder.tagId;
        this.name = builder.name;
        this.buddyIds = builder.buddyIds;
    }

    public static final class Builder extends Message.Builder<TagMembers> {
        public Long tagId;
        public String name;
        public List<Long> buddyIds;

        public Builder tagId(Long tagId) {
            this.tagId = tagId;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder buddyIds(List<Long> buddyIds) {
            this.buddyIds = buddyIds;
            return this;
        }

        @Override
        public TagMembers build() {
            return new TagMembers(this);
        }
    }
}
