/*
 * Binds buddy one-to-one chat to the generic ChatChannel under the channel name "chat". A single
 * lazily created instance registers network handlers for incoming chats and for send
 * confirmations. Incoming messages pass to the inherited received method, and confirmations pass
 * to confirmed. The channel calls back into the overrides to build the outgoing message, to title
 * a session, and to create, load and save rows of the buddy chat table.
 */
package com.ixtefen.gamecenter.settings;

import com.ixtefen.gamecenter.manager.UserInfoManager;
import com.ixtefen.gamecenter.model.BuddyInfo2;
import com.ixtefen.gamecenter.model.ChatRecord;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.chat.C2S.TCPChatEx$Builder;
import com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatConfirmResponse;
import com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatExResponse;
import com.ixtefen.gamecenter.ui.chat.session.ChatChannel;
import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.util.List;

/**
 * The buddy chats (sessions "chat.&lt;user id&gt;") on the wire: TCPChatEx out, TCPChatConfirmResponse
 * and TCPChatExResponse in; kept in the buddy chat table.
 */
public final class ChatSettings extends ChatChannel {
    private static ChatSettings instance;

    /**
     * The handlers are registered in the constructor, and the constructor is private, so they are
     * added once, when getInstance first creates the instance.
     */
    private ChatSettings() {
        super("chat");
        NetworkState.getInstance().addHandler(TCPChatExResponse.class, new MessageHandler<TCPChatExResponse>() {
            @Override
            public void onMessage(TCPChatExResponse message) {
                // A response without a sender id is dropped. Otherwise the sender id is passed
                // both as the session target and as the message's author.
                if (message.fromId != null) {
                    received(message.fromId, message.fromId, message.messageId, message.data, message.attachment);
                }
            }
        });
        NetworkState.getInstance().addHandler(TCPChatConfirmResponse.class, new MessageHandler<TCPChatConfirmResponse>() {
            @Override
            public void onMessage(TCPChatConfirmResponse message) {
                confirmed(message.sequenceId, message.confirmStatus, message.messageId);
            }
        });
    }

    public static synchronized ChatSettings getInstance() {
        if (instance == null) {
            instance = new ChatSettings();
        }
        return instance;
    }

    @Override
    protected Message buildSend(long targetId, int sequenceId, ByteString data, ByteString attachment) {
        // The target id is cast to int because toUserId takes an int, so only its low 32 bits are
        // sent.
        return new TCPChatEx$Builder().toUserId((int) targetId).sequenceId(sequenceId).data(data).attachment(attachment).build();
    }

    @Override
    protected String titleOf(long targetId) {
        return UserInfoManager.getInstance().getUserInfo(targetId).getNameByConvention();
    }

    @Override
    protected ChatRecord newRecord(long targetId) {
        BuddyInfo2 record = new BuddyInfo2();
        record.buddyId = targetId;
        return record;
    }

    @Override
    protected List<? extends ChatRecord> queryStored(BBDatabaseHelper helper, long targetId) {
        // Loads every stored row whose buddyId column equals the target id.
        return helper.getChatMsgDao().queryForEq("buddyId", targetId);
    }

    @Override
    protected void store(BBDatabaseHelper helper, ChatRecord record) {
        // The record must be a BuddyInfo2, as newRecord creates. Any other ChatRecord fails the
        // cast.
        helper.getChatMsgDao().createOrUpdate((BuddyInfo2) record);
    }
}
