/*
 * Request message with no fields, so it carries no data beyond its type.
 */
package com.ixtefen.gamecenter.protocol.clan.C2S;

import com.ixtefen.wire.Message;

public class GetUserClanList extends Message {
    public GetUserClanList(GetUserClanList$Builder builder) {
    }
}
