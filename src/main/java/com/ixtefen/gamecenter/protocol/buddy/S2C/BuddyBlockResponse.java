/*
 * Message pairing a buddy id with a blocked value, both taken from its builder.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class BuddyBlockResponse extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer buddyId;
    /**
     * Blocked is a UINT8 number, not a boolean, held in an Integer.
     */
    @ProtoField(tag = 2, type = Datatype.UINT8)
    public Integer blocked;

    public BuddyBlockResponse(BuddyBlockResponse$Builder builder)
    {
        buddyId = builder.buddyId;
        blocked = builder.blocked;
    }
}
