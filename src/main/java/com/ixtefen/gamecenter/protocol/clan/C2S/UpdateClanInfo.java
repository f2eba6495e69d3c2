/*
 * Clan update message with the clan id on tag 1 and the description and announcement strings on
 * tags 2 and 3, all three copied from the builder at construction.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UpdateClanInfo extends Message {
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String announcement;
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer clanId;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String description;

    public UpdateClanInfo(UpdateClanInfo$Builder builder) {
        this.clanId = builder.clanId;
        this.description = builder.description;
        this.announcement = builder.announcement;
    }
}
