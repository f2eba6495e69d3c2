package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Message;

import java.util.List;

/**
 * Assembles a GetDiscussionRenames reply from a version, a rename type and a list of
 * RenameDiscussionInfo entries, passing itself to the message constructor on build.
 */
public class GetDiscussionRenames$Builder extends Message.Builder<GetDiscussionRenames>
{
    public Integer version;
    public Integer renameType;
    public List<RenameDiscussionInfo> renameInfoList;

    public GetDiscussionRenames$Builder version( final Integer version )
    {
        this.version = version;
        return this;
    }

    public GetDiscussionRenames$Builder renameType( final Integer renameType )
    {
        this.renameType = renameType;
        return this;
    }

    public GetDiscussionRenames$Builder renameInfoList( final List<RenameDiscussionInfo> renameInfoList )
    {
        // Stores the list as returned by copyOf; the GetDiscussionRenames constructor applies
        // copyOf again, so a list assigned straight to the public field still goes through it
        // once.
        this.renameInfoList = GetDiscussionRenames.copyOf( renameInfoList );
        return this;
    }

    @Override
    public GetDiscussionRenames build()
    {
        return new GetDiscussionRenames(this);
    }
}
