/*
 * Client request with a subcommand byte at tag 1, followed by group and member ids as signed ints
 * at tags 2 and 3; the fields are non-final and are first set in the constructor.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class AdminActionKick extends Message {
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer groupId;
    @ProtoField(tag = 3, type = Datatype.INT)
    public Integer memberId;
    @ProtoField(tag = 1, type = Datatype.UINT8)
    public Integer subCommand;

    public AdminActionKick(AdminActionKick$Builder builder) {
        this.subCommand = builder.subCommand;
        this.groupId = builder.groupId;
        this.memberId = builder.memberId;
    }
}
