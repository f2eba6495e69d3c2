/*
 * Chained setters hold a discussion id and a packet version; build passes this builder to the
 * RequestTempGroupBasic constructor, which reads both once, so later setter calls affect only
 * future builds.
 */
package com.ixtefen.gamecenter.protocol.discussion.C2S;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class RequestTempGroupBasic$Builder extends Message.Builder<RequestTempGroupBasic>
{
    public BigInteger discussionId;
    public Integer packetVersion;

    public final RequestTempGroupBasic$Builder discussionId(BigInteger discussionId)
    {
        this.discussionId = discussionId;
        return this;
    }

    public final RequestTempGroupBasic$Builder packetVersion(Integer packetVersion)
    {
        this.packetVersion = packetVersion;
        return this;
    }

    @Override
    public final RequestTempGroupBasic build()
    {
        return new RequestTempGroupBasic(this);
    }
}
