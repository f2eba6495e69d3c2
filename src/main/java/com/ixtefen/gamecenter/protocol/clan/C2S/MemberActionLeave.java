/*
 * Leave-action message with the sub-command on tag 1 as UINT8 and the clan id on tag 2, both
 * copied from the builder.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MemberActionLeave extends Message {
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer clanId;
    @ProtoField(tag = 1, type = Datatype.UINT8)
    public Integer subCommand;

    public MemberActionLeave(MemberActionLeave$Builder builder) {
        this.subCommand = builder.subCommand;
        this.clanId = builder.clanId;
    }
}
