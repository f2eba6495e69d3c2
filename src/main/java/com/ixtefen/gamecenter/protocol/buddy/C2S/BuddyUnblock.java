/*
 * Message with a single optional buddy id under tag 1, copied from its builder at construction.
 */
package com.ixtefen.gamecenter.protocol.buddy.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class BuddyUnblock extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer buddyId;

    public BuddyUnblock(BuddyUnblock$Builder builder)
    {
        buddyId = builder.buddyId;
    }
}
