/*
 * Builder with no fields; build makes an empty GetUserClanList request.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Message;

public class GetUserClanList$Builder extends Message.Builder<GetUserClanList> {
    public GetUserClanList build() {
        return new GetUserClanList(this);
    }
}
