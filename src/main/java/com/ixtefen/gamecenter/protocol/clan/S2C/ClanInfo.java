/*
 * Clan description message holding thirteen fields copied one by one from ClanInfo$Builder. Seven
 * fields are INT and six are STRING, with tags running from 1 to 13 without gaps. The fields are
 * declared alphabetically, while the constructor copies them in tag order. A new field needs a tag
 * not already in use and a matching line in the constructor; without that line it stays null.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ClanInfo extends Message {
    @ProtoField(tag = 7, type = Datatype.STRING)
    public String announcement;
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer clanId;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String clanName;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String country;
    @ProtoField(tag = 10, type = Datatype.INT)
    public Integer createDate;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public String description;
    @ProtoField(tag = 12, type = Datatype.INT)
    public Integer extClanId;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String game;
    @ProtoField(tag = 13, type = Datatype.INT)
    public Integer gameId;
    @ProtoField(tag = 8, type = Datatype.INT)
    public Integer lordId;
    @ProtoField(tag = 9, type = Datatype.INT)
    public Integer maxSize;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String nickName;
    @ProtoField(tag = 11, type = Datatype.INT)
    public Integer updateTime;

    public ClanInfo(ClanInfo$Builder builder) {
        this.clanId = builder.clanId;
        this.clanName = builder.clanName;
        this.nickName = builder.nickName;
        this.country = builder.country;
        this.game = builder.game;
        this.description = builder.description;
        this.announcement = builder.announcement;
        this.lordId = builder.lordId;
        this.maxSize = builder.maxSize;
        this.createDate = builder.createDate;
        this.updateTime = builder.updateTime;
        this.extClanId = builder.extClanId;
        this.gameId = builder.gameId;
    }
}
