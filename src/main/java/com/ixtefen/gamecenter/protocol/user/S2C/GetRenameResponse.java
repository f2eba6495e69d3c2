/*
 * Carries rename data as one opaque BYTES field beside its version and rename type, whereas
 * GetBuddyRenames and GetDiscussionRenames hold lists of typed entries.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GetRenameResponse extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT )
    public Integer version;

    @ProtoField(tag = 2, type = Datatype.INT )
    public Integer renameType;

    @ProtoField(tag = 3, type = Datatype.BYTES )
    public ByteString renameData;

    /**
     * Assigns all three fields straight from the builder, and any field left unset stays null.
     */
    public GetRenameResponse( GetRenameResponse$Builder builder )
    {
        super();
        this.version = builder.version;
        this.renameType = builder.renameType;
        this.renameData = builder.renameData;
    }
}
