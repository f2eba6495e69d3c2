/*
 * Server-to-client message reporting a user's new icon id together with a version, built through
 * the nested Builder.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UserChangeIconResponse extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer userId;
    /**
     * iconId and version are UINT32 and so held in Long, while userId is a signed INT held in
     * Integer.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public Long iconId;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public Long version;

    public UserChangeIconResponse(Builder builder) {
        this.userId = builder.userId;
        this.iconId = builder.iconId;
        this.version = builder.version;
    }

    public static class Builder extends Message.Builder<UserChangeIconResponse> {
        public Integer userId;
        public Long iconId;
        public Long version;

        /**
         * Each call yields a fresh message from the builder's current values, so one builder can
         * produce several messages that differ only where a setter was called in between.
         */
        @Override
        public UserChangeIconResponse build() {
            return new UserChangeIconResponse(this);
        }

        public Builder userId(Integer userId) {
            this.userId = userId;
            return this;
        }

        public Builder iconId(Long iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder version(Long version) {
            this.version = version;
            return this;
        }
    }
}
