/*
 * Assembles the thirteen values that describe a clan, from names and text to ids, a size and time
 * values, before they become a ClanInfo. Each setter stores one value and returns this, so a whole
 * record can be filled in one chained expression, and the fields are public, so they can also be
 * set directly. build copies every field into a new ClanInfo, so reassigning builder fields
 * afterwards leaves earlier messages unchanged. Any field never set arrives there as null.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Message;

public class ClanInfo$Builder extends Message.Builder<ClanInfo> {
    public String announcement;
    public Integer clanId;
    public String clanName;
    public String country;
    /**
     * Plain Integer, matching the INT type of this field's tag in ClanInfo.
     */
    public Integer createDate;
    public String description;
    public Integer extClanId;
    public String game;
    public Integer gameId;
    public Integer lordId;
    public Integer maxSize;
    public String nickName;
    public Integer updateTime;

    public ClanInfo$Builder clanId(Integer clanId) {
        this.clanId = clanId;
        return this;
    }

    public ClanInfo$Builder clanName(String clanName) {
        this.clanName = clanName;
        return this;
    }

    public ClanInfo$Builder nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public ClanInfo$Builder country(String country) {
        this.country = country;
        return this;
    }

    public ClanInfo$Builder game(String game) {
        this.game = game;
        return this;
    }

    public ClanInfo$Builder description(String description) {
        this.description = description;
        return this;
    }

    public ClanInfo$Builder announcement(String announcement) {
        this.announcement = announcement;
        return this;
    }

    public ClanInfo$Builder lordId(Integer lordId) {
        this.lordId = lordId;
        return this;
    }

    public ClanInfo$Builder maxSize(Integer maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public ClanInfo$Builder createDate(Integer createDate) {
        this.createDate = createDate;
        return this;
    }

    public ClanInfo$Builder updateTime(Integer updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public ClanInfo$Builder extClanId(Integer extClanId) {
        this.extClanId = extClanId;
        return this;
    }

    public ClanInfo$Builder gameId(Integer gameId) {
        this.gameId = gameId;
        return this;
    }

    public ClanInfo build() {
        return new ClanInfo(this);
    }
}
