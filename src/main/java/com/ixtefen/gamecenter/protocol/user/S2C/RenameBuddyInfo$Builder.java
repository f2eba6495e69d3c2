/*
 * Collects a user id and a new name for one RenameBuddyInfo entry and builds it through the
 * message constructor.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Message;

public class RenameBuddyInfo$Builder extends Message.Builder<RenameBuddyInfo>
{
    public Integer userId;
    public String rename;

    public RenameBuddyInfo$Builder userId( final Integer userId )
    {
        this.userId = userId;
        return this;
    }

    public RenameBuddyInfo$Builder rename( final String rename )
    {
        this.rename = rename;
        return this;
    }

    /**
     * Either field may still be null when build is called.
     */
    @Override
    public RenameBuddyInfo build()
    {
        return new RenameBuddyInfo(this);
    }
}
