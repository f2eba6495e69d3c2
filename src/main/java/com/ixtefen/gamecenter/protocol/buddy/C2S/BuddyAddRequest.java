/*
 * Wire message holding a user id, text and a category id, each copied from its builder.
 */
package com.ixtefen.gamecenter.protocol.buddy.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class BuddyAddRequest extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer userId;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String message;
    /**
     * Long rather than Integer, so unsigned 32-bit values above 2147483647 fit.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public Long categoryId;

    public BuddyAddRequest(BuddyAddRequest$Builder builder)
    {
        userId = builder.userId;
        message = builder.message;
        categoryId = builder.categoryId;
    }
}
