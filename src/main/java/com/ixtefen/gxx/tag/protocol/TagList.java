/*
 * Answers a tag query with the user it was asked about and a repeated list of TagRecord entries;
 * LoadTagsRequest turns each entry into a SelectableTag.
 */
package com.ixtefen.gxx.tag.protocol;

import java.util.List;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

/**
 * The answer to TagListQuery.
 */
public final class TagList extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long userId;
    /**
     * Repeated under tag 2, so the list goes out as one embedded TagRecord per entry.
     */
    @ProtoField(tag = 2, type = Datatype.MESSAGE, label = Label.REPEATED)
    public final List<TagRecord> tags;

    TagList(Builder builder) {
        this.userId = builder.userId;
        // The builder's list is stored as it is, not copied, so changing that list after build
        // changes the message too.
        this.tags = builder.tags;
    }

    public static final class Builder extends Message.Builder<TagList> {
        public Long userId;
        public List<TagRecord> tags;

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder tags(List<TagRecord> tags) {
            this.tags = tags;
            return this;
        }

        @Override
        public TagList build() {
            return new TagList(this);
        }
    }
}
