/*
 * Runnable that looks up a stored message and sends its content to the server again. The session
 * type chooses both the table searched and the request built: a user session uses UserMessageModel
 * and a TCPChatEx, a discussion uses DiscussionMessageModel and a TempGroupChatRequest, and every
 * other type uses ClanMessageModel and a ClanChatSend. The row is found by a hash of the message
 * id, the session type value and the session id, so all three must match what was stored.
 */
package com.ixtefen.gxx.chat.job;

import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.protocol.chat.C2S.TCPChatEx$Builder;
import com.ixtefen.gamecenter.protocol.clan.C2S.ClanChatSend$Builder;
import com.ixtefen.gamecenter.protocol.discussion.C2S.TempGroupChatRequest$Builder;
import com.ixtefen.gxx.base.data.DataStore;
import com.ixtefen.gxx.base.data.RealmTask;
import com.ixtefen.gxx.database.model.ClanMessageModel;
import com.ixtefen.gxx.database.model.DiscussionMessageModel;
import com.ixtefen.gxx.database.model.MessageModel;
import com.ixtefen.gxx.database.model.UserMessageModel;
import com.ixtefen.gxx.protocol.protobuf.GxxData.Constant;
import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;
import com.logging.core.Logger;

import java.math.BigInteger;
import java.nio.charset.Charset;

import io.realm.Realm;

/**
 * Sends a stored message of a session again: its content goes to the user, discussion or clan as
 * that kind's chat message (the message's local id is its sequence id). A message no longer in the
 * store is dropped.
 */
public class ResendMessageJob implements Runnable {
    private final Constant.MessageSessionType sessionType;
    private final long sessionId;
    private final long messageId;

    public ResendMessageJob(Constant.MessageSessionType sessionType, long sessionId, long messageId) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        // Any type other than user or discussion falls through to the clan table, which matches
        // the final else branch below.
        final Class<? extends MessageModel> table = sessionType == Constant.MessageSessionType.MESSAGE_SESSION_USER
                ? UserMessageModel.class : sessionType == Constant.MessageSessionType.MESSAGE_SESSION_DISCUSSION
                ? DiscussionMessageModel.class : ClanMessageModel.class;
        MessageModel message = DataStore.getInstance().open(DataStore.USER).run(new RealmTask<MessageModel>() {
            @Override
            public MessageModel run(Realm realm) {
                // findFirst returns null when no row has this hash, and that null ends the job
                // below.
                return realm.where(table).equalTo("hashId", MessageModel.HashUtil.hashId(messageId, sessionType.getValue(), sessionId)).findFirst();
            }
        });
        if (message == null) {
            Logger.debug("no message %d to resend", messageId);
            return;
        }
        // The content is sent as its UTF-8 bytes.
        ByteString data = ByteString.of(message.getContent().getBytes(Charset.forName("UTF-8")));
        // The cast to int keeps only the low 32 bits of the id; for example, 4294967297 becomes 1.
        int sequenceId = (int) messageId;
        Message wire;
        if (sessionType == Constant.MessageSessionType.MESSAGE_SESSION_USER) {
            // The user id is also cast to int for this request.
            wire = new TCPChatEx$Builder().toUserId((int) sessionId).sequenceId(sequenceId).data(data).build();
        } else if (sessionType == Constant.MessageSessionType.MESSAGE_SESSION_DISCUSSION) {
            // A discussion id is sent as a BigInteger holding the full long, while user and clan
            // ids are cast to int.
            wire = new TempGroupChatRequest$Builder().toDiscussionId(BigInteger.valueOf(sessionId)).sequenceId(sequenceId)
                    .data(data).build();
        } else {
            wire = new ClanChatSend$Builder().toClanId((int) sessionId).sequenceId(sequenceId).data(data).build();
        }
        NetworkState.getInstance().send(wire);
    }
}
