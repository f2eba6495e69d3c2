/*
 * Holds a list of ClanInfo until build hands the builder to the QueryClanInfoResult constructor;
 * the setter returns the builder for chaining.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Message;

import java.util.List;

public class QueryClanInfoResult$Builder extends Message.Builder<QueryClanInfoResult>
{
    public List<ClanInfo> clans;

    public QueryClanInfoResult$Builder clans(List<ClanInfo> clans)
    {
        this.clans = clans;
        return this;
    }

    @Override
    public QueryClanInfoResult build()
    {
        return new QueryClanInfoResult(this);
    }
}
