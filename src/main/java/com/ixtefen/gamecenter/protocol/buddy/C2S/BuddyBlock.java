/*
 * Message whose only field, an optional buddy id under tag 1, is copied from its builder.
 */
package com.ixtefen.gamecenter.protocol.buddy.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class BuddyBlock extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer buddyId;

    public BuddyBlock(BuddyBlock$Builder builder)
    {
        buddyId = builder.buddyId;
    }
}
