/*
 * Message naming a discussion by its UINT64 id, held as BigInteger because that type exceeds
 * long's range, plus an INT packet version at tag 2.
 */
package com.ixtefen.gamecenter.protocol.discussion.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class RequestTempGroupBasic extends Message
{
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final BigInteger discussionId;
    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer packetVersion;

    public RequestTempGroupBasic(RequestTempGroupBasic$Builder builder)
    {
        this.discussionId = builder.discussionId;
        this.packetVersion = builder.packetVersion;
    }
}
