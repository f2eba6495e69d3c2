/*
 * Message carrying only a discussion id, declared UINT64 and held as BigInteger, taken from the
 * builder.
 */
package com.ixtefen.gamecenter.protocol.discussion.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class TempGroupLeave extends Message
{
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final BigInteger discussionId;

    public TempGroupLeave(TempGroupLeave$Builder builder)
    {
        this.discussionId = builder.discussionId;
    }
}
