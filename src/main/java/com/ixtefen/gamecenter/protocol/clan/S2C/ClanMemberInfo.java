/*
 * Describes one clan member with six fields copied from the builder. Two fields, status and
 * mobileStatus, are declared UINT8 but held as Integer, and role is a signed INT. version is
 * UINT32 and held as Long, so values above 2147483647 still fit.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ClanMemberInfo extends Message {
    @ProtoField(tag = 6, type = Datatype.UINT8)
    public Integer mobileStatus;
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer role;
    @ProtoField(tag = 4, type = Datatype.UINT8)
    public Integer status;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String title;
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer userId;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public Long version;

    public ClanMemberInfo(ClanMemberInfo$Builder builder) {
        this.userId = builder.userId;
        this.role = builder.role;
        this.title = builder.title;
        this.status = builder.status;
        this.version = builder.version;
        this.mobileStatus = builder.mobileStatus;
    }
}
