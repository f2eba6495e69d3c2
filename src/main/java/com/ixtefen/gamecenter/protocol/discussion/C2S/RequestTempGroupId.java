/*
 * Message carrying a UINT64 discussion id as BigInteger at tag 1 and a discussion name string at
 * tag 2, both final and taken from the builder.
 */
package com.ixtefen.gamecenter.protocol.discussion.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class RequestTempGroupId extends Message
{
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final BigInteger discussionId;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String discussionName;

    public RequestTempGroupId(RequestTempGroupId$Builder builder)
    {
        this.discussionId = builder.discussionId;
        this.discussionName = builder.discussionName;
    }
}
