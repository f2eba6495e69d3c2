/*
 * Client request naming a group, a signed int at tag 2, after a one-byte subcommand at tag 1; its
 * fields are not final, so they can be reassigned after construction.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class AdminActionDisband extends Message {
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer groupId;
    @ProtoField(tag = 1, type = Datatype.UINT8)
    public Integer subCommand;

    public AdminActionDisband(AdminActionDisband$Builder builder) {
        this.subCommand = builder.subCommand;
        this.groupId = builder.groupId;
    }
}
