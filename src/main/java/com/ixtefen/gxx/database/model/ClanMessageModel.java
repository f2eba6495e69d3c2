/*
 * A message model whose store key is built with the clan session type, so its hash differs from a
 * user or discussion message with the same ids.
 */
package com.ixtefen.gxx.database.model;

import com.ixtefen.gxx.protocol.protobuf.GxxData;

/**
 * A stored message of a session with a clan.
 */
public class ClanMessageModel extends MessageModel {
    public ClanMessageModel(long sessionId, long msgId, long senderId, String msgType, String content) {
        super(GxxData.Constant.MessageSessionType.MESSAGE_SESSION_CLAN.getValue(), sessionId, msgId, senderId, msgType, content);
    }
}
