/*
 * Message carrying a sub-command, group id and reason, each bound to a wire tag and datatype, with
 * every value read from a MemberAction$Builder.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class MemberAction extends Message
{
    /**
     * UINT8 covers 0 to 255 on the wire, a range an Integer holds with room to spare.
     */
    @ProtoField(tag = 1, type = Datatype.UINT8)
    public Integer subCommand;

    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer groupId;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public String reason;

    /**
     * Fields here are not final, so they can still be reassigned after construction.
     */
    public MemberAction(MemberAction$Builder builder)
    {
        this.subCommand = builder.subCommand;
        this.groupId = builder.groupId;
        this.reason = builder.reason;
    }
}
