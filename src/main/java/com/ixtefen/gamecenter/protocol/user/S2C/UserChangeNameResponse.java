/*
 * Server-to-client message announcing a user's new name and version. All three fields are final,
 * so they are fixed once the Builder's values are copied in.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UserChangeNameResponse extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer userId;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String newName;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Long version;

    /**
     * The final fields are assigned only here, so a builder field left unset makes the matching
     * message field permanently null. The String and boxed numbers are immutable, so later
     * reassignments on the builder do not reach the built message.
     */
    public UserChangeNameResponse(Builder builder) {
        this.userId = builder.userId;
        this.newName = builder.newName;
        this.version = builder.version;
    }

    public static class Builder extends Message.Builder<UserChangeNameResponse> {
        public Integer userId;
        public String newName;
        public Long version;

        @Override
        public UserChangeNameResponse build() {
            return new UserChangeNameResponse(this);
        }

        public Builder userId(Integer userId) {
            this.userId = userId;
            return this;
        }

        public Builder newName(String newName) {
            this.newName = newName;
            return this;
        }

        public Builder version(Long version) {
            this.version = version;
            return this;
        }
    }
}
