/*
 * A message model whose store key is built with the discussion session type, so its hash differs
 * from a user or clan message with the same ids.
 */
package com.ixtefen.gxx.database.model;

import com.ixtefen.gxx.protocol.protobuf.GxxData;

/**
 * A stored message of a session with a discussion.
 */
public class DiscussionMessageModel extends MessageModel {
    public DiscussionMessageModel(long sessionId, long msgId, long senderId, String msgType, String content) {
        super(GxxData.Constant.MessageSessionType.MESSAGE_SESSION_DISCUSSION.getValue(), sessionId, msgId, senderId, msgType, content);
    }
}
