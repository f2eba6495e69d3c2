/*
 * Describes one tag inside a TagList: its id, its name and a small unsigned selected flag.
 * LoadTagsRequest maps each record to a SelectableTag and reads the flag as true when it is
 * present and not zero.
 */
package com.ixtefen.gxx.tag.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

/**
 * One tag: id, name and whether the user asked about is under it.
 */
public final class TagRecord extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long tagId;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String name;
    /**
     * A UINT8 held in an Integer: null or 0 means the user is not under the tag, and any other
     * value, such as 1, means the user is under it, as LoadTagsRequest reads it.
     */
    @ProtoField(tag = 3, type = Datatype.UINT8)
    public final Integer selected;

    TagRecord(Builder builder) {
        this.tagId = builder.tagId;
        this.name = builder.name;
        this.selected = builder.selected;
    }

    public static final class Builder extends Message.Builder<TagRecord> {
        public Long tagId;
        public String name;
        public Integer selected;

        public Builder tagId(Long tagId) {
            this.tagId = tagId;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder selected(Integer selected) {
            this.selected = selected;
            return this;
        }

        @Override
        public TagRecord build() {
            return new TagRecord(this);
        }
    }
}
