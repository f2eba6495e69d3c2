/*
 * Gathers the clan id plus new description and announcement text for a clan update. Each setter
 * returns this, and build passes whatever has been set to UpdateClanInfo, with any unset string
 * left null.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Message;

public class UpdateClanInfo$Builder extends Message.Builder<UpdateClanInfo> {
    public String announcement;
    public Integer clanId;
    public String description;

    public UpdateClanInfo$Builder clanId(Integer clanId) {
        this.clanId = clanId;
        return this;
    }

    public UpdateClanInfo$Builder description(String description) {
        this.description = description;
        return this;
    }

    public UpdateClanInfo$Builder announcement(String announcement) {
        this.announcement = announcement;
        return this;
    }

    public UpdateClanInfo build() {
        return new UpdateClanInfo(this);
    }
}
