/*
 * Holds a user's option values: an INT user id under tag 1 followed by six UINT8 settings under
 * tags 2 to 7.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GetUserOption extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT )
    public Integer userId;

    /**
     * Each UINT8 field here covers 0 to 255 on the wire, so a larger Integer falls outside the
     * declared type.
     */
    @ProtoField(tag = 2, type = Datatype.UINT8 )
    public Integer tempBuddyBlockLevel;

    @ProtoField(tag = 3, type = Datatype.UINT8 )
    public Integer blockBuddyRequest;

    @ProtoField(tag = 4, type = Datatype.UINT8 )
    public Integer muteGroupNotification;

    @ProtoField(tag = 5, type = Datatype.UINT8 )
    public Integer smartMode;

    @ProtoField(tag = 6, type = Datatype.UINT8 )
    public Integer luckyDrawNotification;

    @ProtoField(tag = 7, type = Datatype.UINT8 )
    public Integer notificationPreview;

    /**
     * Copies all seven builder fields one for one in tag order; a new field needs an entry in the
     * builder, a ProtoField tag here and an assignment in this constructor.
     */
    public GetUserOption(GetUserOption$Builder builder) {
        super();
        this.userId = builder.userId;
        this.tempBuddyBlockLevel = builder.tempBuddyBlockLevel;
        this.blockBuddyRequest = builder.blockBuddyRequest;
        this.muteGroupNotification = builder.muteGroupNotification;
        this.smartMode = builder.smartMode;
        this.luckyDrawNotification = builder.luckyDrawNotification;
        this.notificationPreview = builder.notificationPreview;
    }
}
