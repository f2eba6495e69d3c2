/*
 * A singleton discussion channel built on the ChatChannel base, shaped like the clan channel. The
 * constructor registers network handlers that feed incoming chats and confirmations into the base.
 * The overrides build the outgoing packet and read and write the discussion chat table.
 * keepDiscussion is the shared way to store a discussion with its members, and is also called by
 * the create screen. Discussion ids travel as BigInteger in the packets and are long locally.
 */
package com.ixtefen.gamecenter.ui.chat.discussion;

import com.ixtefen.gamecenter.data.discussion.DiscussionInfo;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.model.ChatRecord;
import com.ixtefen.gamecenter.model.DiscussionChatInfo;
import com.ixtefen.gamecenter.model.DiscussionMemberInfo;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.discussion.C2S.RequestTempGroupBasic$Builder;
import com.ixtefen.gamecenter.protocol.discussion.C2S.TempGroupChatRequest$Builder;
import com.ixtefen.gamecenter.protocol.discussion.S2C.JoinTempGroupResult;
import com.ixtefen.gamecenter.protocol.discussion.S2C.TempGroupChat;
import com.ixtefen.gamecenter.protocol.discussion.S2C.TempGroupChatConfirm;
import com.ixtefen.gamecenter.ui.chat.session.ChatChannel;
import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * The discussion chats (sessions "discussion.&lt;id&gt;") on the wire: TempGroupChatRequest out,
 * TempGroupChatConfirm and TempGroupChat in; kept in the discussion chat table. A message of a
 * discussion the store doesn't know yet asks the server for it (RequestTempGroupBasic), whose
 * answer (JoinTempGroupResult) is kept with its members.
 */
public final class DiscussionChatDataSource extends ChatChannel {
    /**
     * Created lazily; creating it is what registers the three handlers below.
     */
    private static DiscussionChatDataSource instance;

    private DiscussionChatDataSource() {
        super("discussion");
        NetworkState.getInstance().addHandler(TempGroupChat.class, new MessageHandler<TempGroupChat>() {
            @Override
            public void onMessage(TempGroupChat message) {
                // Arrivals missing the discussion or the sender id are dropped. The
                // unknown-discussion request goes out first, and the message is handed to the base
                // at once without waiting for the answer.
                if (message.discussionId != null && message.fromId != null) {
                    askUnknown(message.discussionId);
                    received(message.discussionId.longValue(), message.fromId, message.messageId, message.data,
                            message.attachment);
                }
            }
        });
        NetworkState.getInstance().addHandler(TempGroupChatConfirm.class, new MessageHandler<TempGroupChatConfirm>() {
            @Override
            public void onMessage(TempGroupChatConfirm message) {
                // Confirmations go to the base unfiltered.
                confirmed(message.sequenceId, message.confirmStatus, message.messageId);
            }
        });
        NetworkState.getInstance().addHandler(JoinTempGroupResult.class, new MessageHandler<JoinTempGroupResult>() {
            @Override
            public void onMessage(JoinTempGroupResult message) {
                // The answer to RequestTempGroupBasic is stored only when it has both an id and
                // its info. A null member list stores the discussion with no members.
                if (message.discussionId != null && message.discussionInfo != null) {
                    List<Long> members = new ArrayList<Long>();
                    if (message.memberIds != null) {
                        for (Integer member : message.memberIds) {
                            members.add(member.longValue());
                        }
                    }
                    keepDiscussion(message.discussionId.longValue(), message.discussionInfo.name, members);
                }
            }
        });
    }

    /**
     * Synchronized so only one instance is created and the handlers are registered once.
     */
    public static synchronized DiscussionChatDataSource getInstance() {
        if (instance == null) {
            instance = new DiscussionChatDataSource();
        }
        return instance;
    }

    /** Keeps a discussion and its members; "discussion_info_updated" tells the screens. */
    public static void keepDiscussion(long discussionId, String name, List<Long> members) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        // Without a database helper nothing is stored and no event is posted.
        if (helper == null) {
            return;
        }
        // Fully qualified because the imported DiscussionInfo is the data class; this one is the
        // stored row.
        com.ixtefen.gamecenter.model.DiscussionInfo record = new com.ixtefen.gamecenter.model.DiscussionInfo();
        record.discussionId = discussionId;
        record.name = name;
        // The name row is written or overwritten before the members, so it exists when the event
        // below is posted.
        helper.getDiscussionInfoDAO().createOrUpdate(record);
        // Members already stored are skipped, so repeated calls add no duplicate rows. For
        // example, known [7, 3] with members [7, 3, 5] creates only the row for 5.
        List<Long> known = new DiscussionInfo(discussionId).getMemberIds();
        for (Long member : members) {
            // Nothing is removed here: a stored member missing from members keeps their row.
            if (!known.contains(member)) {
                DiscussionMemberInfo row = new DiscussionMemberInfo();
                row.discussionId = discussionId;
                row.userId = member;
                helper.getDiscussionMemberInfoDAO().create(row);
            }
        }
        // Posted even when no member was added, since the name may have changed.
        EventBus.getInstance().post("discussion_info_updated", discussionId);
    }

    private static void askUnknown(BigInteger discussionId) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        // Only a discussion with no stored row is asked for, always with packetVersion 0.
        if (helper != null && helper.getDiscussionInfoDAO().queryForId(discussionId.longValue()) == null) {
            TcpRequest.sendMessage(new RequestTempGroupBasic$Builder().discussionId(discussionId).packetVersion(0).build());
        }
    }

    @Override
    protected Message buildSend(long targetId, int sequenceId, ByteString data, ByteString attachment) {
        // The long target is widened back to BigInteger for the packet.
        return new TempGroupChatRequest$Builder().toDiscussionId(BigInteger.valueOf(targetId)).sequenceId(sequenceId)
                .data(data).attachment(attachment).build();
    }

    @Override
    protected String titleOf(long targetId) {
        // The title is read from a new data-side DiscussionInfo for the id, not from the stored
        // model of the same name.
        return new DiscussionInfo(targetId).getName();
    }

    @Override
    protected ChatRecord newRecord(long targetId) {
        // A fresh record carries only the discussion id.
        DiscussionChatInfo record = new DiscussionChatInfo();
        record.discussionId = targetId;
        return record;
    }

    @Override
    protected List<? extends ChatRecord> queryStored(BBDatabaseHelper helper, long targetId) {
        // Every stored row whose discussionId column equals the id, passed as a long.
        return helper.getDiscussionChatDao().queryForEq("discussionId", targetId);
    }

    @Override
    protected void store(BBDatabaseHelper helper, ChatRecord record) {
        // createOrUpdate inserts the row or overwrites the one with the same id.
        helper.getDiscussionChatDao().createOrUpdate((DiscussionChatInfo) record);
    }
}
