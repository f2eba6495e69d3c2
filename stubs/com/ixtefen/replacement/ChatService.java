package com.ixtefen.replacement;

import com.ixtefen.gamecenter.model.SystemMessageInfo;
import com.ixtefen.gamecenter.protocol.chat.C2S.TCPChatEx;
import com.ixtefen.gamecenter.protocol.chat.S2C.Chat;
import com.ixtefen.gamecenter.protocol.chat.S2C.Chat$Builder;
import com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatConfirmResponse$Builder;
import com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatExResponse$Builder;
import com.ixtefen.gamecenter.protocol.chat.S2C.UserRecentChatList$Builder;
import com.ixtefen.gamecenter.protocol.clan.C2S.ClanChatSend;
import com.ixtefen.gamecenter.protocol.clan.S2C.ClanChatArrival$Builder;
import com.ixtefen.gamecenter.protocol.clan.S2C.ClanChatConfirm$Builder;
import com.ixtefen.gamecenter.protocol.discussion.C2S.RequestTempGroupBasic;
import com.ixtefen.gamecenter.protocol.discussion.C2S.RequestTempGroupId;
import com.ixtefen.gamecenter.protocol.discussion.C2S.TempGroupChatRequest;
import com.ixtefen.gamecenter.protocol.discussion.S2C.JoinTempGroupResult$Builder;
import com.ixtefen.gamecenter.protocol.discussion.S2C.TempGroupChat$Builder;
import com.ixtefen.gamecenter.protocol.discussion.S2C.TempGroupChatConfirm$Builder;
import com.ixtefen.gamecenter.protocol.discussion.S2C.TempGroupInfoToClient$Builder;
import com.ixtefen.gamecenter.protocol.discussion.S2C.TempIdGroupResult$Builder;
import com.ixtefen.gamecenter.protocol.group.C2S.GroupChatSend;
import com.ixtefen.gamecenter.protocol.group.S2C.GroupChatArrival$Builder;
import com.ixtefen.gamecenter.protocol.group.S2C.GroupChatConfirm$Builder;
import com.ixtefen.gamecenter.protocol.notify.NotifyInfo$Builder;
import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement server: chats. A message to a buddy, or to a group, clan or discussion
 * the sender belongs to, gets an id and a confirmation (status 0) matched by the sender's sequence
 * id, and goes to the other side's online session; an offline user gets the messages held for it
 * (as a UserRecentChatList) when it next signs in. A message to a group, clan or discussion the
 * sender no longer belongs to (or that is gone) is refused (status REFUSED) and the sender gets a
 * notice of it (NotifyInfo; param1 the kind, param2 the id, param3 the name). Discussions are made
 * with RequestTempGroupId and described with RequestTempGroupBasic; their members are the contacts
 * part's.
 */
public final class ChatService {
    public static final int REFUSED = 1;
    private final ReplacementServer server;
    private final ContactsService contacts;
    private final Map<Long, List<Chat>> held = new HashMap<Long, List<Chat>>();
    private long nextMessageId = 1;
    private long nextNoticeId = 1;
    private long nextDiscussionId = 70001;

    ChatService(final ReplacementServer server) {
        this.server = server;
        this.contacts = ContactsService.of(server);
        server.afterSignIn(new ReplacementServer.TcpHandler<Message>() {
            @Override
            public void handle(ReplacementServer.Session session, Message message) throws IOException {
                sendHeld(session);
            }
        });
        server.onTcp(TCPChatEx.class, new ReplacementServer.TcpHandler<TCPChatEx>() {
            @Override
            public void handle(ReplacementServer.Session session, TCPChatEx message) throws IOException {
                long from = session.account.userId;
                long to = message.toUserId == null ? 0 : message.toUserId;
                boolean known = server.findAccount(to) != null;
                BigInteger id = known ? nextId() : BigInteger.ZERO;
                session.send(new TCPChatConfirmResponse$Builder().buddyId((int) to).sequenceId(message.sequenceId)
                        .confirmStatus(known ? 0 : REFUSED).messageId(id).build());
                if (known) {
                    send(to, new TCPChatExResponse$Builder().fromId((int) from).toId((int) to).messageId(id)
                            .data(message.data).attachment(message.attachment).build(),
                            held(Chat.CHAT_TYPE_BUDDY, from, from, id, message.data, message.attachment));
                }
            }
        });
        server.onTcp(GroupChatSend.class, new ReplacementServer.TcpHandler<GroupChatSend>() {
            @Override
            public void handle(ReplacementServer.Session session, GroupChatSend message) throws IOException {
                int groupId = message.toGroupId;
                List<Long> others = others(contacts.groups.get(groupId), session, SystemMessageInfo.TYPE_GROUP_KICKED, groupId);
                BigInteger id = others == null ? BigInteger.ZERO : nextId();
                session.send(new GroupChatConfirm$Builder().groupId(groupId).sequenceId(message.sequenceId)
                        .confirmStatus(others == null ? REFUSED : 0).messageId(id).build());
                long from = session.account.userId;
                for (long member : others == null ? new ArrayList<Long>() : others) {
                    send(member, new GroupChatArrival$Builder().groupId(groupId).fromId((int) from).messageId(id)
                            .data(message.data).attachment(message.attachment).build(),
                            held(Chat.CHAT_TYPE_GROUP, groupId, from, id, message.data, message.attachment));
                }
            }
        });
        server.onTcp(ClanChatSend.class, new ReplacementServer.TcpHandler<ClanChatSend>() {
            @Override
            public void handle(ReplacementServer.Session session, ClanChatSend message) throws IOException {
                int clanId = message.toClanId;
                List<Long> others = others(contacts.clans.get(clanId), session,
                        SystemMessageInfo.TYPE_CLAN_KICKED_OR_DISBANDED, clanId);
                BigInteger id = others == null ? BigInteger.ZERO : nextId();
                session.send(new ClanChatConfirm$Builder().clanId(clanId).sequenceId(message.sequenceId)
                        .confirmStatus(others == null ? REFUSED : 0).messageId(id).build());
                long from = session.account.userId;
                for (long member : others == null ? new ArrayList<Long>() : others) {
                    send(member, new ClanChatArrival$Builder().clanId(clanId).fromId((int) from).messageId(id)
                            .data(message.data).attachment(message.attachment).build(),
                            held(Chat.CHAT_TYPE_CLAN, clanId, from, id, message.data, message.attachment));
                }
            }
        });
        server.onTcp(TempGroupChatRequest.class, new ReplacementServer.TcpHandler<TempGroupChatRequest>() {
            @Override
            public void handle(ReplacementServer.Session session, TempGroupChatRequest message) throws IOException {
                long discussionId = message.toDiscussionId.longValue();
                List<Long> others = others(contacts.discussions.get(discussionId), session,
                        SystemMessageInfo.TYPE_DISCUSSION_GONE, discussionId);
                BigInteger id = others == null ? BigInteger.ZERO : nextId();
                session.send(new TempGroupChatConfirm$Builder().discussionId(message.toDiscussionId)
                        .sequenceId(message.sequenceId).confirmStatus(others == null ? REFUSED : 0).messageId(id).build());
                long from = session.account.userId;
                for (long member : others == null ? new ArrayList<Long>() : others) {
                    send(member, new TempGroupChat$Builder().discussionId(message.toDiscussionId).fromId((int) from)
                            .messageId(id).data(message.data).attachment(message.attachment).build(),
                            held(Chat.CHAT_TYPE_DISCUSSION, discussionId, from, id, message.data, message.attachment));
                }
            }
        });
        server.onTcp(RequestTempGroupId.class, new ReplacementServer.TcpHandler<RequestTempGroupId>() {
            @Override
            public void handle(ReplacementServer.Session session, RequestTempGroupId message) throws IOException {
                String name = message.discussionName == null ? "" : message.discussionName;
                long id;
                synchronized (contacts) {
                    id = nextDiscussionId++;
                    contacts.discussions.put(id, new ContactsService.Group(name, session.account.userId));
                }
                session.send(new TempIdGroupResult$Builder().discussionId(BigInteger.valueOf(id)).exists(0)
                        .discussionName(name).build());
            }
        });
        server.onTcp(RequestTempGroupBasic.class, new ReplacementServer.TcpHandler<RequestTempGroupBasic>() {
            @Override
            public void handle(ReplacementServer.Session session, RequestTempGroupBasic message) throws IOException {
                List<Integer> members = new ArrayList<Integer>();
                ContactsService.Group discussion;
                synchronized (contacts) {
                    discussion = contacts.discussions.get(message.discussionId.longValue());
                    if (discussion == null || !discussion.members.contains(session.account.userId)) {
                        return;
                    }
                    for (Long member : discussion.members) {
                        members.add(member.intValue());
                    }
                }
                session.send(new JoinTempGroupResult$Builder().discussionId(message.discussionId).memberIds(members)
                        .discussionInfo(new TempGroupInfoToClient$Builder().groupId(message.discussionId).name(discussion.name)
                                .userId((int) discussion.owner).createTime(0L).version(1L).build()).build());
            }
        });
    }

    private synchronized BigInteger nextId() {
        return BigInteger.valueOf(nextMessageId++);
    }

    /**
     * The members besides the sender, or null (and a notice to the sender) when the group is gone
     * or the sender is no member.
     */
    private List<Long> others(ContactsService.Group group, ReplacementServer.Session session, int kind, long id)
            throws IOException {
        long me = session.account.userId;
        List<Long> others = new ArrayList<Long>();
        synchronized (contacts) {
            if (group != null && group.members.contains(me)) {
                for (Long member : group.members) {
                    if (member != me) {
                        others.add(member);
                    }
                }
                return others;
            }
        }
        long noticeId;
        synchronized (this) {
            noticeId = nextNoticeId++;
        }
        session.send(new NotifyInfo$Builder().toId((int) me).notifyId(noticeId).createTime(System.currentTimeMillis() / 1000)
                .param1(kind).param2((int) id).param3(group == null ? "" : group.name).param4("").build());
        return null;
    }

    private static Chat held(int type, long chatId, long from, BigInteger id, ByteString data, ByteString attachment) {
        return new Chat$Builder().chatType(type).fromIdGroupId(BigInteger.valueOf(chatId)).fromId(from)
                .updateTime(System.currentTimeMillis() / 1000).msgId(id).data(data).attachment(attachment).build();
    }

    /** To the user's online session, or held until the user signs in. */
    private void send(long userId, Message message, Chat whileAway) throws IOException {
        ReplacementServer.Session session = server.sessionOf(userId);
        if (session != null) {
            session.send(message);
            return;
        }
        synchronized (this) {
            List<Chat> list = held.get(userId);
            if (list == null) {
                list = new ArrayList<Chat>();
                held.put(userId, list);
            }
            list.add(whileAway);
        }
    }

    private void sendHeld(ReplacementServer.Session session) throws IOException {
        List<Chat> list;
        synchronized (this) {
            list = held.remove(session.account.userId);
        }
        if (list != null) {
            session.send(new UserRecentChatList$Builder().recentChatList(list).build());
        }
    }
}
