/*
 * send swaps the class-wide waiting handler for this instance's handler, registers it for
 * TempIdGroupResult, and sends a RequestTempGroupId with the name. The handler removes itself on
 * the first result and posts it, so each request forwards at most one answer. A later request
 * unregisters an earlier one that is still waiting.
 */
package com.ixtefen.gamecenter.network.request.discussion;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.discussion.C2S.RequestTempGroupId$Builder;
import com.ixtefen.gamecenter.protocol.discussion.S2C.TempIdGroupResult;

import java.math.BigInteger;

/**
 * Asks the server for a new discussion of the name (RequestTempGroupId); its answer, the
 * discussion's id (TempIdGroupResult), is posted as "on_discussion_temp_id".
 */
public class CreateDiscussionRequest extends TcpRequest {
    /** The request waiting for its answer; a new one replaces it (the old one timed out). */
    private static MessageHandler<TempIdGroupResult> waiting;
    private final MessageHandler<TempIdGroupResult> handler = new MessageHandler<TempIdGroupResult>() {
        @Override
        public void onMessage(TempIdGroupResult message) {
            NetworkState.getInstance().removeHandler(TempIdGroupResult.class, this);
            EventBus.getInstance().post("on_discussion_temp_id", message);
        }
    };

    public void send(String name) {
        // Locked on the class because waiting is static and shared by every instance.
        synchronized (CreateDiscussionRequest.class) {
            if (waiting != null) {
                NetworkState.getInstance().removeHandler(TempIdGroupResult.class, waiting);
            }
            waiting = handler;
        }
        NetworkState.getInstance().addHandler(TempIdGroupResult.class, handler);
        // The discussion id is zero, since the discussion has no id until the answer supplies one.
        send(new RequestTempGroupId$Builder().discussionId(BigInteger.ZERO).discussionName(name).build());
    }
}
