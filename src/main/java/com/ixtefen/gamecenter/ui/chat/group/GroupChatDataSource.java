/*
 * Lazily created singleton that plugs the group protocol into the shared ChatChannel logic under
 * the "group" prefix. Its constructor registers the network handlers once: arrivals that carry
 * both a group id and a sender go through received, and send confirmations go through confirmed.
 * The protected overrides supply what ChatChannel needs for each group: the outgoing packet, the
 * title, a new record and the stored records from the group chat table. Target ids arrive as long,
 * but every override narrows them to int group ids.
 */
package com.ixtefen.gamecenter.ui.chat.group;

import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.data.group.GroupInfo;
import com.ixtefen.gamecenter.model.ChatRecord;
import com.ixtefen.gamecenter.model.GroupChatInfo;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.group.C2S.GroupChatSend$Builder;
import com.ixtefen.gamecenter.protocol.group.S2C.GroupChatArrival;
import com.ixtefen.gamecenter.protocol.group.S2C.GroupChatConfirm;
import com.ixtefen.gamecenter.ui.chat.session.ChatChannel;
import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.util.List;

/**
 * The group chats (sessions "group.&lt;id&gt;") on the wire: GroupChatSend out, GroupChatConfirm and
 * GroupChatArrival in; kept in the group chat table. A message of a group the store doesn't know
 * yet asks the server for its record (GroupStore).
 */
public final class GroupChatDataSource extends ChatChannel {
    /**
     * Created on the first getInstance call; the synchronized accessor keeps two threads from
     * building it, and so from registering the network handlers, twice.
     */
    private static GroupChatDataSource instance;

    private GroupChatDataSource() {
        super("group");
        NetworkState.getInstance().addHandler(GroupChatArrival.class, new MessageHandler<GroupChatArrival>() {
            @Override
            public void onMessage(GroupChatArrival message) {
                // An arrival missing either id is dropped without notice.
                if (message.groupId != null && message.fromId != null) {
                    // Called for every arrival; GroupStore decides whether the group is unknown
                    // and needs its record requested.
                    GroupStore.getInstance().askUnknownGroup(message.groupId);
                    received(message.groupId, message.fromId, message.messageId, message.data, message.attachment);
                }
            }
        });
        NetworkState.getInstance().addHandler(GroupChatConfirm.class, new MessageHandler<GroupChatConfirm>() {
            @Override
            public void onMessage(GroupChatConfirm message) {
                confirmed(message.sequenceId, message.confirmStatus, message.messageId);
            }
        });
    }

    public static synchronized GroupChatDataSource getInstance() {
        if (instance == null) {
            instance = new GroupChatDataSource();
        }
        return instance;
    }

    @Override
    protected Message buildSend(long targetId, int sequenceId, ByteString data, ByteString attachment) {
        // The long target id is narrowed to the int group id the packet carries.
        return new GroupChatSend$Builder().toGroupId((int) targetId).sequenceId(sequenceId).data(data).attachment(attachment).build();
    }

    @Override
    protected String titleOf(long targetId) {
        return new GroupInfo((int) targetId).getName();
    }

    @Override
    protected ChatRecord newRecord(long targetId) {
        GroupChatInfo record = new GroupChatInfo();
        record.groupId = (int) targetId;
        return record;
    }

    @Override
    protected List<? extends ChatRecord> queryStored(BBDatabaseHelper helper, long targetId) {
        // Matches on the groupId column, so every stored message of the group comes back, in the
        // order the DAO returns them.
        return helper.getGroupChatDao().queryForEq("groupId", (int) targetId);
    }

    @Override
    protected void store(BBDatabaseHelper helper, ChatRecord record) {
        // createOrUpdate inserts a new row or overwrites the one with the same id; the cast needs
        // a record built by newRecord.
        helper.getGroupChatDao().createOrUpdate((GroupChatInfo) record);
    }
}
