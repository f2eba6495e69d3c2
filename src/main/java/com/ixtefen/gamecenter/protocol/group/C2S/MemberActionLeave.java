/*
 * Immutable message holding a sub-command and group id under tags 1 and 2. Both are copied once
 * from the builder.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MemberActionLeave extends Message
{
    /**
     * UINT8 on the wire; valid values run 0 to 255.
     */
    @ProtoField(tag = 1, type = Datatype.UINT8)
    public final Integer subCommand;

    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer groupId;

    public MemberActionLeave(MemberActionLeave$Builder builder)
    {
        this.subCommand = builder.subCommand;
        this.groupId = builder.groupId;
    }
}
