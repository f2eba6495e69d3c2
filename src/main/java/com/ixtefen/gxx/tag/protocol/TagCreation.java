/*
 * Asks to create a tag from a name alone, as a one-field string message; Builder sets the name and
 * build passes it to the package-private constructor.
 */
package com.ixtefen.gxx.tag.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

/**
 * Makes a new tag of the signed-in user.
 */
public final class TagCreation extends Message {
    /**
     * Tag 1 is the wire identity of name.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String name;

    TagCreation(Builder builder) {
        this.name = builder.name;
    }

    public static final class Builder extends Message.Builder<TagCreation> {
        public String name;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public TagCreation build() {
            return new TagCreation(this);
        }
    }
}
