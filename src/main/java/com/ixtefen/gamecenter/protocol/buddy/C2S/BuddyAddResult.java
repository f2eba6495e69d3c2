/*
 * Reply message whose three final fields are set once from a BuddyAddResult$Builder and cannot
 * change afterward.
 */
package com.ixtefen.gamecenter.protocol.buddy.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class BuddyAddResult extends Message
{
    /**
     * All three fields are labelled REQUIRED, yet the constructor copies builder values as they
     * are, so an unset one arrives here as null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT)
    public final Integer response;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT)
    public final Integer requestorId;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT32)
    public final Long categoryId;

    public BuddyAddResult(BuddyAddResult$Builder builder)
    {
        response = builder.response;
        requestorId = builder.requestorId;
        categoryId = builder.categoryId;
    }
}
