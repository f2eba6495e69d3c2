/*
 * A singleton clan channel built on the shared ChatChannel base. The constructor registers two
 * network handlers that feed incoming chats and send confirmations into the base. The overrides
 * supply what differs per clan: the outgoing packet, the title, a fresh record, and the table
 * reads and writes. Clan ids are ints on the wire and in the table while the base passes long, so
 * every override narrows targetId.
 */
package com.ixtefen.gamecenter.ui.chat.clan;

import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.data.clan.ClanInfo;
import com.ixtefen.gamecenter.model.ChatRecord;
import com.ixtefen.gamecenter.model.ClanChatInfo;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.clan.C2S.ClanChatSend$Builder;
import com.ixtefen.gamecenter.protocol.clan.S2C.ClanChatArrival;
import com.ixtefen.gamecenter.protocol.clan.S2C.ClanChatConfirm;
import com.ixtefen.gamecenter.ui.chat.session.ChatChannel;
import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.util.Collections;
import java.util.List;

/**
 * The clan chats (sessions "clan.&lt;id&gt;") on the wire: ClanChatSend out, ClanChatConfirm and
 * ClanChatArrival in; kept in the clan chat table. A message of a clan the store doesn't know yet
 * asks the server for its record (GroupStore).
 */
public final class ChatItemHandler extends ChatChannel {
    /**
     * Created lazily by getInstance. Creating it is what registers the handlers, so nothing is
     * received before the first getInstance call.
     */
    private static ChatItemHandler instance;

    private ChatItemHandler() {
        super("clan");
        NetworkState.getInstance().addHandler(ClanChatArrival.class, new MessageHandler<ClanChatArrival>() {
            @Override
            public void onMessage(ClanChatArrival message) {
                // An arrival missing the clan or the sender id is dropped. The unknown-clan lookup
                // goes out first, as a one-element list, and the message is then passed to the
                // base without waiting for the answer.
                if (message.clanId != null && message.fromId != null) {
                    GroupStore.getInstance().askUnknownClans(Collections.singletonList(message.clanId.longValue()));
                    received(message.clanId, message.fromId, message.messageId, message.data, message.attachment);
                }
            }
        });
        NetworkState.getInstance().addHandler(ClanChatConfirm.class, new MessageHandler<ClanChatConfirm>() {
            @Override
            public void onMessage(ClanChatConfirm message) {
                // Confirmations go to the base unfiltered, with the sequence id, status and
                // message id.
                confirmed(message.sequenceId, message.confirmStatus, message.messageId);
            }
        });
    }

    /**
     * Synchronized so two threads cannot each create a channel and register the handlers twice.
     */
    public static synchronized ChatItemHandler getInstance() {
        if (instance == null) {
            instance = new ChatItemHandler();
        }
        return instance;
    }

    @Override
    protected Message buildSend(long targetId, int sequenceId, ByteString data, ByteString attachment) {
        // The long target is narrowed to the int clan id the packet takes.
        return new ClanChatSend$Builder().toClanId((int) targetId).sequenceId(sequenceId).data(data).attachment(attachment).build();
    }

    @Override
    protected String titleOf(long targetId) {
        // The title comes from a new ClanInfo for the id, built each time it is asked for.
        return new ClanInfo((int) targetId).getName();
    }

    @Override
    protected ChatRecord newRecord(long targetId) {
        // A fresh record carries only its clan id.
        ClanChatInfo record = new ClanChatInfo();
        record.clanId = (int) targetId;
        return record;
    }

    @Override
    protected List<? extends ChatRecord> queryStored(BBDatabaseHelper helper, long targetId) {
        // Reads every stored row whose clanId column equals the id, passed as an int to match the
        // column.
        return helper.getClanChatDao().queryForEq("clanId", (int) targetId);
    }

    @Override
    protected void store(BBDatabaseHelper helper, ChatRecord record) {
        // createOrUpdate inserts a new row or overwrites the one with the same id.
        helper.getClanChatDao().createOrUpdate((ClanChatInfo) record);
    }
}
