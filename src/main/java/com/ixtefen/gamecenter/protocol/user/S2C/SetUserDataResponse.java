/*
 * Carries a server-to-client reply with a data id, a version and a one-byte flag. Each field is
 * tagged with a wire tag and datatype for the Message base class. Values are gathered in the
 * nested Builder and handed over once through the constructor.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class SetUserDataResponse extends Message {
    /**
     * UINT32 fields are held in Long because values up to 4294967295 do not fit in an Integer.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public Long dataId;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public Long version;
    @ProtoField(tag = 3, type = Datatype.UINT8)
    public Integer isSetByMe;

    public SetUserDataResponse(Builder builder) {
        this.dataId = builder.dataId;
        this.version = builder.version;
        this.isSetByMe = builder.isSetByMe;
    }

    public static class Builder extends Message.Builder<SetUserDataResponse> {
        public Long dataId;
        public Long version;
        public Integer isSetByMe;

        @Override
        public SetUserDataResponse build() {
            return new SetUserDataResponse(this);
        }

        public Builder dataId(Long dataId) {
            this.dataId = dataId;
            return this;
        }

        public Builder version(Long version) {
            this.version = version;
            return this;
        }

        public Builder isSetByMe(Integer isSetByMe) {
            this.isSetByMe = isSetByMe;
            return this;
        }
    }
}
