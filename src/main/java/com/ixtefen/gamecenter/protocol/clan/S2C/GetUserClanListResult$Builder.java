/*
 * Collects a map from clan id to update time and hands it to the GetUserClanListResult constructor
 * at build; the setter returns the builder so calls can chain.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Message;

import java.util.Map;

public class GetUserClanListResult$Builder extends Message.Builder<GetUserClanListResult>
{
    public Map<Long, Long> clanId2UpdateTimeMap;

    public GetUserClanListResult$Builder clanId2UpdateTimeMap(Map<Long, Long> clanId2UpdateTimeMap)
    {
        this.clanId2UpdateTimeMap = clanId2UpdateTimeMap;
        return this;
    }

    @Override
    public GetUserClanListResult build()
    {
        return new GetUserClanListResult(this);
    }
}
