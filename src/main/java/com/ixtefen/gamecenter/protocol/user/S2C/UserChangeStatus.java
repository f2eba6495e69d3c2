/*
 * Server-to-client message reporting a user's status together with a client value, each tagged for
 * the wire and set through the Builder.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UserChangeStatus extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer userId;
    /**
     * status is UINT8, a range of 0 to 255, and client is UINT16, 0 to 65535. Both sit in Integer,
     * which neither the setters nor the constructor limit to those ranges.
     */
    @ProtoField(tag = 2, type = Datatype.UINT8)
    public Integer status;
    @ProtoField(tag = 3, type = Datatype.UINT16)
    public Integer client;

    public UserChangeStatus(Builder builder) {
        this.userId = builder.userId;
        this.status = builder.status;
        this.client = builder.client;
    }

    public static class Builder extends Message.Builder<UserChangeStatus> {
        public Integer userId;
        public Integer status;
        public Integer client;

        @Override
        public UserChangeStatus build() {
            return new UserChangeStatus(this);
        }

        public Builder userId(Integer userId) {
            this.userId = userId;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder client(Integer client) {
            this.client = client;
            return this;
        }
    }
}
