/*
 * Collects a user id plus six small option settings for a GetUserOption reply and passes itself to
 * the message constructor on build.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Message;

public class GetUserOption$Builder extends Message.Builder<GetUserOption>
{
    /**
     * userId is an Integer matching the INT type of tag 1, while the other six fields map to UINT8
     * tags 2 to 7.
     */
    public Integer userId;
    public Integer tempBuddyBlockLevel;

    public Integer blockBuddyRequest;
    public Integer muteGroupNotification;

    public Integer smartMode;
    public Integer luckyDrawNotification;
    public Integer notificationPreview;

    public GetUserOption$Builder userId( final Integer userId )
    {
        this.userId = userId;
        return this;
    }

    public GetUserOption$Builder tempBuddyBlockLevel( final Integer tempBuddyBlockLevel )
    {
        this.tempBuddyBlockLevel = tempBuddyBlockLevel;
        return this;
    }

    /**
     * Like the two setters above, this one and the four that follow store their argument and
     * return this, so the calls can be chained before build.
     */
    public GetUserOption$Builder blockBuddyRequest( final Integer blockBuddyRequest ) {
        this.blockBuddyRequest = blockBuddyRequest;
        return this;
    }

    public GetUserOption$Builder muteGroupNotification( final Integer muteGroupNotification ) {
        this.muteGroupNotification = muteGroupNotification;
        return this;
    }

    public GetUserOption$Builder smartMode( final Integer smartMode ) {
        this.smartMode = smartMode;
        return this;
    }

    public GetUserOption$Builder luckyDrawNotification( final Integer luckyDrawNotification ) {
        this.luckyDrawNotification = luckyDrawNotification;
        return this;
    }

    public GetUserOption$Builder notificationPreview( final Integer notificationPreview ) {
        this.notificationPreview = notificationPreview;
        return this;
    }

    /**
     * Every field not set before build reaches the message as null.
     */
    @Override
    public GetUserOption build()
    {
        return new GetUserOption(this);
    }
}
