/*
 * Server-to-client message pairing a user id with a signature string, filled by the Builder and
 * copied field by field in the constructor.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class SignatureInfo extends Message {
    /**
     * The user id uses Datatype.INT in an Integer here, while some sibling messages carry user ids
     * as UINT32 in a Long, so moving an id between them needs a conversion.
     */
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer userId;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String signature;

    public SignatureInfo(Builder builder) {
        this.userId = builder.userId;
        this.signature = builder.signature;
    }

    public static class Builder extends Message.Builder<SignatureInfo> {
        public Integer userId;
        public String signature;

        @Override
        public SignatureInfo build() {
            return new SignatureInfo(this);
        }

        public Builder userId(Integer userId) {
            this.userId = userId;
            return this;
        }

        public Builder signature(String signature) {
            this.signature = signature;
            return this;
        }
    }
}
