/*
 * Message with a buddy id and two status values, each copied from its builder.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class BuddyAddTempResponse extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer buddyId;
    /**
     * UINT8 on the wire, held in an Integer since Java has no unsigned byte type; values 0 to 255
     * fit.
     */
    @ProtoField(tag = 2, type = Datatype.UINT8)
    public Integer pcStatus;
    @ProtoField(tag = 3, type = Datatype.UINT8)
    public Integer mobileStatus;

    public BuddyAddTempResponse(BuddyAddTempResponse$Builder builder)
    {
        buddyId = builder.buddyId;
        pcStatus = builder.pcStatus;
        mobileStatus = builder.mobileStatus;
    }
}
