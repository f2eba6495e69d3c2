/*
 * Assembles a GetBuddyRenames reply from a version, a rename type and a list of RenameBuddyInfo
 * entries, then builds it by handing itself to the message constructor.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Message;

import java.util.List;

public class GetBuddyRenames$Builder extends Message.Builder<GetBuddyRenames>
{
    public Integer version;
    public Integer renameType;
    public List<RenameBuddyInfo> renameInfoList;

    public GetBuddyRenames$Builder version( final Integer version )
    {
        this.version = version;
        return this;
    }

    public GetBuddyRenames$Builder renameType( final Integer renameType )
    {
        this.renameType = renameType;
        return this;
    }

    public GetBuddyRenames$Builder renameInfoList( final List<RenameBuddyInfo> renameInfoList )
    {
        // Stores the list as returned by copyOf, the same helper the GetBuddyRenames constructor
        // applies a second time.
        this.renameInfoList = GetBuddyRenames.copyOf( renameInfoList );
        return this;
    }

    @Override
    public GetBuddyRenames build()
    {
        return new GetBuddyRenames(this);
    }
}
