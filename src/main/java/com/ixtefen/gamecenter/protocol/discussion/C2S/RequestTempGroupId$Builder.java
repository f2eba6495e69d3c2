/*
 * Collects a discussion id and a discussion name through setters that return the builder; build
 * hands the builder to the RequestTempGroupId constructor, and any field never set arrives there
 * as null.
 */
package com.ixtefen.gamecenter.protocol.discussion.C2S;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class RequestTempGroupId$Builder extends Message.Builder<RequestTempGroupId>
{
    public BigInteger discussionId;
    public String discussionName;

    public final RequestTempGroupId$Builder discussionId(BigInteger discussionId)
    {
        this.discussionId = discussionId;
        return this;
    }

    public final RequestTempGroupId$Builder discussionName(String discussionName)
    {
        this.discussionName = discussionName;
        return this;
    }

    @Override
    public final RequestTempGroupId build()
    {
        return new RequestTempGroupId(this);
    }
}
