/*
 * Pairs an INT user id with a rename string; GetBuddyRenames carries a list of these under its
 * repeated tag 3.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class RenameBuddyInfo extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT )
    public Integer userId;

    @ProtoField(tag = 2, type = Datatype.STRING )
    public String rename;

    public RenameBuddyInfo( RenameBuddyInfo$Builder builder )
    {
        super();
        this.userId = builder.userId;
        this.rename = builder.rename;
    }
}
