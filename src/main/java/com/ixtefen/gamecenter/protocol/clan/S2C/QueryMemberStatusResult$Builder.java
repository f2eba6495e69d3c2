/*
 * Gathers a clan id, a list of NetClanMemberInfo and a list of integer statuses through chained
 * setters; build passes the builder to the QueryMemberStatusResult constructor.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Message;

import java.util.List;

public class QueryMemberStatusResult$Builder extends Message.Builder<QueryMemberStatusResult>
{
    public Integer clanId;
    public List<NetClanMemberInfo> clientInfoList;
    /**
     * Any setter left uncalled leaves its field null, and the constructor carries that null into
     * the message unchanged.
     */
    public List<Integer> clientMobileStatusList;

    public QueryMemberStatusResult$Builder clanId(Integer clanId)
    {
        this.clanId = clanId;
        return this;
    }

    public QueryMemberStatusResult$Builder clientInfoList(List<NetClanMemberInfo> clientInfoList)
    {
        this.clientInfoList = clientInfoList;
        return this;
    }

    public QueryMemberStatusResult$Builder clientMobileStatusList(List<Integer> clientMobileStatusList)
    {
        this.clientMobileStatusList = clientMobileStatusList;
        return this;
    }

    @Override
    public QueryMemberStatusResult build()
    {
        return new QueryMemberStatusResult(this);
    }
}
