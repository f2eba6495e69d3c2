/*
 * Client request carrying only a subcommand, an unsigned byte at tag 1, held in an Integer because
 * Java has no unsigned byte type.
 */
package com.ixtefen.gamecenter.protocol.facebook.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class FBDisconnect extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT8)
    public final Integer subCommand;

    public FBDisconnect(FBDisconnect$Builder builder) {
        this.subCommand = builder.subCommand;
    }
}
