/*
 * Message with a single optional buddy id under tag 1, copied from its builder when constructed.
 */
package com.ixtefen.gamecenter.protocol.buddy.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class BuddyAddTemp extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer buddyId;

    public BuddyAddTemp(BuddyAddTemp$Builder builder)
    {
        buddyId = builder.buddyId;
    }
}
