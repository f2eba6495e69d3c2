/*
 * Gathers a buddy id plus PC and mobile status values through setters that return this, so calls
 * chain; build hands the builder to BuddyAddTempResponse, which copies all three.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Message;

public class BuddyAddTempResponse$Builder extends Message.Builder<BuddyAddTempResponse>
{
    public Integer buddyId;
    /**
     * Held as an Integer though sent as UINT8; only 0 to 255 fit that wire type.
     */
    public Integer pcStatus;
    public Integer mobileStatus;

    public BuddyAddTempResponse$Builder buddyId(Integer buddyId)
    {
        this.buddyId = buddyId;
        return this;
    }

    public BuddyAddTempResponse$Builder pcStatus(Integer pcStatus)
    {
        this.pcStatus = pcStatus;
        return this;
    }

    public BuddyAddTempResponse$Builder mobileStatus(Integer mobileStatus)
    {
        this.mobileStatus = mobileStatus;
        return this;
    }

    @Override
    public BuddyAddTempResponse build()
    {
        return new BuddyAddTempResponse(this);
    }
}
