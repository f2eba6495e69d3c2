/*
 * Accumulates five member fields through setters that each return the builder, so they chain in
 * any order; build passes the builder to the NetClanMemberInfo constructor, which reads every
 * field once.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Message;

public class NetClanMemberInfo$Builder extends Message.Builder<NetClanMemberInfo>
{
    /**
     * Fields are declared alphabetically while the setters follow tag order; the order of calls
     * does not matter because each setter writes only its own field.
     */
    public Integer role;
    public Integer status;
    public String title;
    public Integer userId;
    public Long version;

    public NetClanMemberInfo$Builder userId(Integer userId)
    {
        this.userId = userId;
        return this;
    }

    public NetClanMemberInfo$Builder role(Integer role)
    {
        this.role = role;
        return this;
    }

    public NetClanMemberInfo$Builder title(String title)
    {
        this.title = title;
        return this;
    }

    public NetClanMemberInfo$Builder status(Integer status)
    {
        this.status = status;
        return this;
    }

    public NetClanMemberInfo$Builder version(Long version)
    {
        this.version = version;
        return this;
    }

    @Override
    public NetClanMemberInfo build()
    {
        return new NetClanMemberInfo(this);
    }
}
