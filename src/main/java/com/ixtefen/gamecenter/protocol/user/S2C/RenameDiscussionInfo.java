/*
 * Pairs an unsigned 64-bit discussion id with a rename string and is the element type of the
 * GetDiscussionRenames list.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class RenameDiscussionInfo extends Message
{
    @ProtoField(tag = 1, type = Datatype.UINT64 )
    public BigInteger discussionId;

    @ProtoField(tag = 2, type = Datatype.STRING )
    public String rename;

    public RenameDiscussionInfo( RenameDiscussionInfo$Builder builder )
    {
        super();
        // BigInteger has no bound, so an id below zero or above 18446744073709551615 fits this
        // field but not the declared UINT64.
        this.discussionId = builder.discussionId;
        this.rename = builder.rename;
    }
}
