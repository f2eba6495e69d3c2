/*
 * Message holding one member's id, role, title, status and version, filled field by field from its
 * builder.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class NetClanMemberInfo extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer userId;
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer role;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String title;
    /**
     * UINT8 allows 0 to 255, which fits well inside Integer.
     */
    @ProtoField(tag = 4, type = Datatype.UINT8)
    public Integer status;
    /**
     * UINT32 can reach 4294967295, beyond int's maximum of 2147483647, hence Long.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public Long version;

    public NetClanMemberInfo(NetClanMemberInfo$Builder builder)
    {
        this.userId = builder.userId;
        this.role = builder.role;
        this.title = builder.title;
        this.status = builder.status;
        this.version = builder.version;
    }
}
