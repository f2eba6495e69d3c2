/*
 * Server-to-client notice carrying one shells count, built through the nested Builder.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ShellChange extends Message {
    /**
     * Stays null if the builder never set it, since no default of zero is supplied here; the field
     * also remains public and writable after build.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public Long shells;

    public ShellChange(Builder builder) {
        this.shells = builder.shells;
    }

    public static class Builder extends Message.Builder<ShellChange> {
        public Long shells;

        @Override
        public ShellChange build() {
            return new ShellChange(this);
        }

        public Builder shells(Long shells) {
            this.shells = shells;
            return this;
        }
    }
}
