/*
 * Gathers one clan member's user id, role, title, status, version and mobile status. Each setter
 * stores its value and returns this, and build hands everything to ClanMemberInfo, leaving any
 * unset field null.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Message;

public class ClanMemberInfo$Builder extends Message.Builder<ClanMemberInfo> {
    public Integer mobileStatus;
    public Integer role;
    public Integer status;
    public String title;
    public Integer userId;
    /**
     * Long rather than Integer, because the message declares version UINT32, which can reach
     * 4294967295.
     */
    public Long version;

    public ClanMemberInfo$Builder userId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public ClanMemberInfo$Builder role(Integer role) {
        this.role = role;
        return this;
    }

    public ClanMemberInfo$Builder title(String title) {
        this.title = title;
        return this;
    }

    public ClanMemberInfo$Builder status(Integer status) {
        this.status = status;
        return this;
    }

    public ClanMemberInfo$Builder version(Long version) {
        this.version = version;
        return this;
    }

    public ClanMemberInfo$Builder mobileStatus(Integer mobileStatus) {
        this.mobileStatus = mobileStatus;
        return this;
    }

    public ClanMemberInfo build() {
        return new ClanMemberInfo(this);
    }
}
