/*
 * Message whose single optional field, the buddy id under tag 1, is copied from its builder.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class BuddyRemoveResponse extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer buddyId;

    public BuddyRemoveResponse(BuddyRemoveResponse$Builder builder)
    {
        buddyId = builder.buddyId;
    }
}
