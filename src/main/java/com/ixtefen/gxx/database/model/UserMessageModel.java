/*
 * A message model whose store key is built with the user session type, so its hash differs from a
 * clan or discussion message with the same ids.
 */
package com.ixtefen.gxx.database.model;

import com.ixtefen.gxx.protocol.protobuf.GxxData;

/**
 * A stored message of a session with a user.
 */
public class UserMessageModel extends MessageModel {
    public UserMessageModel(long sessionId, long msgId, long senderId, String msgType, String content) {
        super(GxxData.Constant.MessageSessionType.MESSAGE_SESSION_USER.getValue(), sessionId, msgId, senderId, msgType, content);
    }
}
