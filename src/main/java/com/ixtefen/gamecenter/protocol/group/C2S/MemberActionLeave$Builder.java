/*
 * Gathers the sub-command and group id for a client-side MemberActionLeave through chained setters
 * that return this builder. The build method then hands the builder to the message constructor.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Message;

public final class MemberActionLeave$Builder extends Message.Builder<MemberActionLeave>
{
    public Integer subCommand;

    public Integer groupId;

    public final MemberActionLeave$Builder subCommand(Integer subCommand)
    {
        this.subCommand = subCommand;
        return this;
    }

    public final MemberActionLeave$Builder groupId(Integer groupId)
    {
        this.groupId = groupId;
        return this;
    }

    /**
     * Unset setters leave their fields null, and build passes them on unchanged.
     */
    @Override
    public final MemberActionLeave build()
    {
        return new MemberActionLeave(this);
    }
}
