/*
 * Message with one map field, filled from its builder when constructed.
 */
package com.ixtefen.gamecenter.protocol.clan.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.Map;

public class GetUserClanListResult extends Message
{
    /**
     * Keys and values are both unsigned 32-bit, which reaches 4294967295 and passes int's maximum
     * of 2147483647, so Long holds them.
     */
    @ProtoField(keyType = Datatype.UINT32, label = Label.MAP, tag = 1, type = Datatype.UINT32)
    public Map<Long, Long> clanId2UpdateTimeMap;

    public GetUserClanListResult(GetUserClanListResult$Builder builder)
    {
        // The builder's map is passed through the inherited copyOf rather than assigned directly.
        this.clanId2UpdateTimeMap = copyOf(builder.clanId2UpdateTimeMap);
    }
}
