/*
 * Chained setters gather a response code, a requestor id and a category id; build passes the
 * builder to the BuddyAddResult constructor, which copies each field.
 */
package com.ixtefen.gamecenter.protocol.buddy.C2S;

import com.ixtefen.wire.Message;

public final class BuddyAddResult$Builder extends Message.Builder<BuddyAddResult>
{
    public Integer response;
    public Integer requestorId;
    /**
     * Package-private, unlike the other two fields, so code outside this package must go through
     * the categoryId setter.
     */
    Long categoryId;

    public final BuddyAddResult$Builder response(Integer response)
    {
        this.response = response;
        return this;
    }

    public final BuddyAddResult$Builder requestorId(Integer requestorId)
    {
        this.requestorId = requestorId;
        return this;
    }

    public final BuddyAddResult$Builder categoryId(Long categoryId)
    {
        this.categoryId = categoryId;
        return this;
    }

    @Override
    public final BuddyAddResult build()
    {
        return new BuddyAddResult(this);
    }
}
