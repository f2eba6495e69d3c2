/*
 * Collects the sub-command, group id and reason for a MemberAction through chained setters, each
 * storing its argument and returning this same builder, then build passes the builder itself to
 * the MemberAction constructor.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Message;

public class MemberAction$Builder extends Message.Builder<MemberAction>
{
    public Integer subCommand;

    public Integer groupId;

    public String reason;

    public MemberAction$Builder subCommand(Integer subCommand)
    {
        this.subCommand = subCommand;
        return this;
    }

    public MemberAction$Builder groupId(Integer groupId)
    {
        this.groupId = groupId;
        return this;
    }

    public MemberAction$Builder reason(String reason)
    {
        this.reason = reason;
        return this;
    }

    /**
     * Nothing is validated here: a value whose setter was never called reaches the message as
     * null.
     */
    @Override
    public MemberAction build()
    {
        return new MemberAction(this);
    }
}
