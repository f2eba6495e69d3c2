/*
 * Collects the three fields of a buddy-add request through chained setters; build hands the
 * builder itself to the BuddyAddRequest constructor, which reads each field, so any field never
 * set reaches the message as null.
 */
package com.ixtefen.gamecenter.protocol.buddy.C2S;

import com.ixtefen.wire.Message;

public class BuddyAddRequest$Builder extends Message.Builder<BuddyAddRequest>
{
    public Integer userId;
    public String message;
    public Long categoryId;

    public BuddyAddRequest$Builder userId(Integer userId)
    {
        this.userId = userId;
        return this;
    }

    public BuddyAddRequest$Builder message(String message)
    {
        this.message = message;
        return this;
    }

    public BuddyAddRequest$Builder categoryId(Long categoryId)
    {
        this.categoryId = categoryId;
        return this;
    }

    @Override
    public BuddyAddRequest build()
    {
        return new BuddyAddRequest(this);
    }
}
