/*
 * Carries a versioned list of per-user renames of one rename type, each entry a nested
 * RenameBuddyInfo message.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class GetBuddyRenames extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT )
    public Integer version;

    @ProtoField(tag = 2, type = Datatype.INT )
    public Integer renameType;

    /**
     * Declared repeated with the MESSAGE type, so every element under tag 3 is a RenameBuddyInfo
     * message.
     */
    @ProtoField(tag = 3, label = Label.REPEATED, type = Datatype.MESSAGE )
    public List<RenameBuddyInfo> renameInfoList;

    public GetBuddyRenames( GetBuddyRenames$Builder builder )
    {
        super();
        this.version = builder.version;
        this.renameType = builder.renameType;
        this.renameInfoList = copyOf( builder.renameInfoList );
    }
}
