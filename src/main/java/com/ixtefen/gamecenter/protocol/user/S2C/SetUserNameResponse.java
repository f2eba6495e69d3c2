/*
 * Server-to-client reply holding a single status byte, set through the Builder and fixed at
 * construction.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class SetUserNameResponse extends Message {
    /**
     * Final, unlike most of the sibling messages, so the status cannot change after build; an
     * unset builder status leaves it null.
     */
    @ProtoField(tag = 1, type = Datatype.UINT8)
    public final Integer status;

    public SetUserNameResponse(Builder builder) {
        this.status = builder.status;
    }

    public static class Builder extends Message.Builder<SetUserNameResponse> {
        public Integer status;

        @Override
        public SetUserNameResponse build() {
            return new SetUserNameResponse(this);
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }
    }
}
