package com.ixtefen.replacement;

import com.ixtefen.gamecenter.network.Commands;
import com.ixtefen.gamecenter.protocol.BuddyAddRequest$Builder;
import com.ixtefen.gamecenter.protocol.BuddyNewAdd$Builder;
import com.ixtefen.gamecenter.protocol.buddy.BuddyCategoryGetListResponse$Builder;
import com.ixtefen.gamecenter.protocol.buddy.BuddyCategoryListRequest;
import com.ixtefen.gamecenter.protocol.buddy.BuddyListResponse$Builder;
import com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyAddRequest;
import com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyAddResult;
import com.ixtefen.gamecenter.protocol.buddy.CategoryInfo;
import com.ixtefen.gamecenter.protocol.buddy.CategoryInfo$Builder;
import com.ixtefen.gamecenter.protocol.buddy.ClientBuddyInfo;
import com.ixtefen.gamecenter.protocol.buddy.ClientBuddyInfo$Builder;
import com.ixtefen.gamecenter.protocol.clan.C2S.GetUserClanList;
import com.ixtefen.gamecenter.protocol.clan.C2S.QueryClanInfo;
import com.ixtefen.gamecenter.protocol.clan.C2S.QueryMemberStatus;
import com.ixtefen.gamecenter.protocol.clan.S2C.ClanInfo;
import com.ixtefen.gamecenter.protocol.clan.S2C.ClanInfo$Builder;
import com.ixtefen.gamecenter.protocol.clan.S2C.GetUserClanListResult$Builder;
import com.ixtefen.gamecenter.protocol.clan.S2C.NetClanMemberInfo;
import com.ixtefen.gamecenter.protocol.clan.S2C.NetClanMemberInfo$Builder;
import com.ixtefen.gamecenter.protocol.clan.S2C.QueryClanInfoResult$Builder;
import com.ixtefen.gamecenter.protocol.clan.S2C.QueryMemberStatusResult$Builder;
import com.ixtefen.gamecenter.protocol.discussion.C2S.AddTempGroupMember;
import com.ixtefen.gamecenter.protocol.discussion.C2S.TempGroupLeave;
import com.ixtefen.gamecenter.protocol.group.C2S.AdminActionKick;
import com.ixtefen.gamecenter.protocol.group.C2S.CreateGroup;
import com.ixtefen.gamecenter.protocol.group.C2S.InviteMember;
import com.ixtefen.gamecenter.protocol.group.C2S.MemberAction;
import com.ixtefen.gamecenter.protocol.group.C2S.MemberActionLeave;
import com.ixtefen.gamecenter.protocol.group.C2S.QueryGroupInfoData;
import com.ixtefen.gamecenter.protocol.group.C2S.QueryMemberOnlineStatus;
import com.ixtefen.gamecenter.protocol.group.C2S.UpdateGroupInfo;
import com.ixtefen.gamecenter.protocol.group.GroupMemberInfo;
import com.ixtefen.gamecenter.protocol.group.GroupMemberInfo$Builder;
import com.ixtefen.gamecenter.protocol.group.GroupSimpleInfo;
import com.ixtefen.gamecenter.protocol.group.GroupSimpleInfo$Builder;
import com.ixtefen.gamecenter.protocol.group.S2C.GroupInfo$Builder;
import com.ixtefen.gamecenter.protocol.group.S2C.MemberActionRequest$Builder;
import com.ixtefen.gamecenter.protocol.group.S2C.MemberJoin$Builder;
import com.ixtefen.gamecenter.protocol.group.S2C.QueryMemberOnlineStatusResponse$Builder;
import com.ixtefen.gamecenter.protocol.group.SimpleGroupInfoListResponse$Builder;
import com.ixtefen.gamecenter.protocol.user.C2S.QueryUserInfoByName;
import com.ixtefen.gamecenter.protocol.user.C2S.SetRenameBuddy;
import com.ixtefen.gamecenter.protocol.user.ClientUserInfo;
import com.ixtefen.gamecenter.protocol.user.ClientUserInfo$Builder;
import com.ixtefen.gamecenter.protocol.user.S2C.QueryUserInfoByNameResponse$Builder;
import com.ixtefen.gamecenter.protocol.user.UserInfoListQuery;
import com.ixtefen.gamecenter.protocol.user.UserInfoListResponse$Builder;
import com.ixtefen.gxx.network.tcp.Response;
import com.ixtefen.gxx.tag.protocol.TagAssignment;
import com.ixtefen.gxx.tag.protocol.TagCreation;
import com.ixtefen.gxx.tag.protocol.TagDeletion;
import com.ixtefen.gxx.tag.protocol.TagList;
import com.ixtefen.gxx.tag.protocol.TagListQuery;
import com.ixtefen.gxx.tag.protocol.TagMembers;
import com.ixtefen.gxx.tag.protocol.TagMembersQuery;
import com.ixtefen.gxx.tag.protocol.TagRecord;
import com.ixtefen.gxx.tag.protocol.TagSelection;
import com.ixtefen.wire.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Part of the replacement server: buddies and their categories, buddy requests (handed to the
 * other user at once when online, else when that user next asks for the buddy list), users by
 * name or id, groups (made, found, joined, renamed, left; the owner removes members; a user's list
 * is sent after each sign-in), the user's clans and their records, clan and discussion members,
 * the names given to buddies, and tags (at most 100 per user and 10 per buddy). Answers of the gxx requests are Response messages (result 0, or an error below).
 */
public final class ContactsService {
    public static final int ERROR_NOT_ALLOWED = 1;
    public static final int ERROR_TOO_MANY = 2;
    public static final int ERROR_NOT_FOUND = 3;
    static final int MAX_TAGS_PER_USER = 100;
    static final int MAX_TAGS_PER_BUDDY = 10;
    /** MemberAction sub-command of a join request; BuddyAddResult response of an accept. */
    static final int JOIN = 1;
    static final int ACCEPT = 1;
    private static final Map<ReplacementServer, ContactsService> SERVICES = new WeakHashMap<ReplacementServer, ContactsService>();

    /** A group, clan or discussion: name, owner and members. */
    static final class Group {
        String name;
        String description = "";
        final long owner;
        final Set<Long> members = new LinkedHashSet<Long>();

        Group(String name, long owner) {
            this.name = name;
            this.owner = owner;
            members.add(owner);
        }
    }

    /** A tag: name and the buddies under it. */
    static final class Tag {
        String name;
        final Set<Long> buddies = new LinkedHashSet<Long>();

        Tag(String name) {
            this.name = name;
        }
    }

    private final ReplacementServer server;
    private final Map<Long, Map<Integer, String>> categories = new HashMap<Long, Map<Integer, String>>();
    private final Map<Long, Map<Long, Integer>> buddies = new HashMap<Long, Map<Long, Integer>>();
    private final Map<Long, List<Message>> pending = new HashMap<Long, List<Message>>();
    private final Map<Long, Map<Long, String>> renames = new HashMap<Long, Map<Long, String>>();
    final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
    final Map<Integer, Group> clans = new HashMap<Integer, Group>();
    final Map<Long, Group> discussions = new HashMap<Long, Group>();
    private final Map<Long, Map<Long, Tag>> tags = new HashMap<Long, Map<Long, Tag>>();
    private int nextGroupId = 50001;
    private long nextTagId = 1;

    ContactsService(ReplacementServer server) {
        this.server = server;
        synchronized (SERVICES) {
            SERVICES.put(server, this);
        }
        registerBuddies();
        registerGroups();
        registerTags();
    }

    /** The contacts part of a running server, for tests that set up clans or buddies. */
    public static ContactsService of(ReplacementServer server) {
        synchronized (SERVICES) {
            return SERVICES.get(server);
        }
    }

    /** Makes two users buddies (in their first categories). */
    public synchronized void addBuddies(long userId, long buddyId) {
        buddiesOf(userId).put(buddyId, categoriesOf(userId).keySet().iterator().next());
        buddiesOf(buddyId).put(userId, categoriesOf(buddyId).keySet().iterator().next());
    }

    /** Ends two users' buddy relation. */
    public synchronized void removeBuddies(long userId, long buddyId) {
        buddiesOf(userId).remove(buddyId);
        buddiesOf(buddyId).remove(userId);
    }

    /** A clan with its members (clans are made elsewhere). */
    public synchronized void addClan(int clanId, String name, long... members) {
        Group clan = new Group(name, members[0]);
        for (long member : members) {
            clan.members.add(member);
        }
        clans.put(clanId, clan);
    }

    /** A group of the owner with the members; returns its id. */
    public synchronized int addGroup(String name, long owner, long... members) {
        Group group = new Group(name, owner);
        for (long member : members) {
            group.members.add(member);
        }
        groups.put(nextGroupId, group);
        return nextGroupId++;
    }

    /** Takes a member out of a group without telling anyone (as while the member was away). */
    public synchronized void removeFromGroup(int groupId, long userId) {
        groups.get(groupId).members.remove(userId);
    }

    /** The name a user gave a buddy, or null. */
    public synchronized String renameOf(long userId, long buddyId) {
        Map<Long, String> names = renames.get(userId);
        return names == null ? null : names.get(buddyId);
    }

    public synchronized String groupName(int groupId) {
        Group group = groups.get(groupId);
        return group == null ? null : group.name;
    }

    public synchronized Set<Long> groupMembers(int groupId) {
        Group group = groups.get(groupId);
        return group == null ? Collections.<Long>emptySet() : new LinkedHashSet<Long>(group.members);
    }

    public synchronized Set<Long> taggedBuddies(long userId, String tagName) {
        for (Tag tag : tagsOf(userId).values()) {
            if (tag.name.equals(tagName)) {
                return new LinkedHashSet<Long>(tag.buddies);
            }
        }
        return null;
    }

    /** The tag's id, made for the user when it doesn't exist. */
    public synchronized long tag(long userId, String name) {
        for (Map.Entry<Long, Tag> tag : tagsOf(userId).entrySet()) {
            if (tag.getValue().name.equals(name)) {
                return tag.getKey();
            }
        }
        long id = nextTagId++;
        tagsOf(userId).put(id, new Tag(name));
        return id;
    }

    private Map<Integer, String> categoriesOf(long userId) {
        Map<Integer, String> list = categories.get(userId);
        if (list == null) {
            list = new LinkedHashMap<Integer, String>();
            list.put(1, "Buddies");
            categories.put(userId, list);
        }
        return list;
    }

    private Map<Long, Integer> buddiesOf(long userId) {
        Map<Long, Integer> list = buddies.get(userId);
        if (list == null) {
            list = new LinkedHashMap<Long, Integer>();
            buddies.put(userId, list);
        }
        return list;
    }

    private Map<Long, Tag> tagsOf(long userId) {
        Map<Long, Tag> list = tags.get(userId);
        if (list == null) {
            list = new LinkedHashMap<Long, Tag>();
            tags.put(userId, list);
        }
        return list;
    }

    /** Sends to a user when online. */
    private void deliver(long userId, Message message) throws IOException {
        ReplacementServer.Session session = server.sessionOf(userId);
        if (session != null) {
            session.send(message);
        }
    }

    private ClientUserInfo userInfo(ReplacementServer.Account account) {
        return new ClientUserInfo$Builder().user_id((int) account.userId).Name(account.name).DisplayName(account.name)
                .Avatar(0L).Status(server.sessionOf(account.userId) != null ? 1 : 0).Gender(0).Icon(0).Version(1L)
                .Signature(account.signature).build();
    }

    private static void answer(ReplacementServer.Session session, Message request, int result) throws IOException {
        session.send(new Response.Builder().command(Commands.idOf(request.getClass())).result(result).build());
    }

    private void registerBuddies() {
        server.onTcp(BuddyCategoryListRequest.class, new ReplacementServer.TcpHandler<BuddyCategoryListRequest>() {
            @Override
            public void handle(ReplacementServer.Session session, BuddyCategoryListRequest message) throws IOException {
                long me = session.account.userId;
                List<CategoryInfo> sent = new ArrayList<CategoryInfo>();
                List<ClientBuddyInfo> list = new ArrayList<ClientBuddyInfo>();
                List<Message> waiting;
                synchronized (ContactsService.this) {
                    for (Map.Entry<Integer, String> category : categoriesOf(me).entrySet()) {
                        sent.add(new CategoryInfo$Builder().CategoryId(category.getKey()).Name(category.getValue()).build());
                    }
                    for (Map.Entry<Long, Integer> buddy : buddiesOf(me).entrySet()) {
                        int online = server.sessionOf(buddy.getKey()) != null ? 1 : 0;
                        list.add(new ClientBuddyInfo$Builder().user_id(buddy.getKey()).cat_id(buddy.getValue()).Relation(1)
                                .PcStatus(0).MobileStatus(online).Padding(0).Version(1L).build());
                    }
                    waiting = pending.remove(me);
                }
                session.send(new BuddyCategoryGetListResponse$Builder().Version(1L).Categories(sent).build());
                session.send(new BuddyListResponse$Builder().requester_id((int) me).buddies(list).build());
                if (waiting != null) {
                    for (Message request : waiting) {
                        session.send(request);
                    }
                }
            }
        });
        server.onTcp(UserInfoListQuery.class, new ReplacementServer.TcpHandler<UserInfoListQuery>() {
            @Override
            public void handle(ReplacementServer.Session session, UserInfoListQuery message) throws IOException {
                List<ClientUserInfo> users = new ArrayList<ClientUserInfo>();
                for (Integer userId : message.userIds) {
                    ReplacementServer.Account account = server.findAccount(userId.longValue());
                    if (account != null) {
                        users.add(userInfo(account));
                    }
                }
                session.send(new UserInfoListResponse$Builder().Version(1).UserInfoList(users)
                        .MobileStatusList(new ArrayList<Integer>()).build());
            }
        });
        server.onTcp(QueryUserInfoByName.class, new ReplacementServer.TcpHandler<QueryUserInfoByName>() {
            @Override
            public void handle(ReplacementServer.Session session, QueryUserInfoByName message) throws IOException {
                String name = message.userName == null ? "" : message.userName.trim();
                ReplacementServer.Account account = server.findAccount(name);
                if (account == null && name.matches("\\d{1,15}")) {
                    account = server.findAccount(Long.parseLong(name));
                }
                QueryUserInfoByNameResponse$Builder answer = new QueryUserInfoByNameResponse$Builder().num(account == null ? 0 : 1)
                        .accountType(1).mobileStatus(account != null && server.sessionOf(account.userId) != null ? 1 : 0);
                session.send(answer.userInfo(account == null ? null : userInfo(account)).build());
            }
        });
        server.onTcp(BuddyAddRequest.class, new ReplacementServer.TcpHandler<BuddyAddRequest>() {
            @Override
            public void handle(ReplacementServer.Session session, BuddyAddRequest message) throws IOException {
                long target = message.userId;
                if (server.findAccount(target) == null || target == session.account.userId) {
                    return;
                }
                Message request = new BuddyAddRequest$Builder().from((int) session.account.userId)
                        .fromName(session.account.name).reason(message.message).time(System.currentTimeMillis() / 1000).build();
                if (server.sessionOf(target) != null) {
                    deliver(target, request);
                } else {
                    synchronized (ContactsService.this) {
                        List<Message> list = pending.get(target);
                        if (list == null) {
                            list = new ArrayList<Message>();
                            pending.put(target, list);
                        }
                        list.add(request);
                    }
                }
            }
        });
        server.onTcp(BuddyAddResult.class, new ReplacementServer.TcpHandler<BuddyAddResult>() {
            @Override
            public void handle(ReplacementServer.Session session, BuddyAddResult message) throws IOException {
                long me = session.account.userId;
                long requester = message.requestorId;
                if (message.response != ACCEPT || server.findAccount(requester) == null) {
                    return;
                }
                addBuddies(me, requester);
                deliver(me, new BuddyNewAdd$Builder().buddyId((int) requester).pcStatus(0)
                        .mobileStatus(server.sessionOf(requester) != null ? 1 : 0).categoryId(buddiesOf(me).get(requester)).build());
                deliver(requester, new BuddyNewAdd$Builder().buddyId((int) me).pcStatus(0).mobileStatus(1)
                        .categoryId(buddiesOf(requester).get(me)).build());
            }
        });
        server.onTcp(SetRenameBuddy.class, new ReplacementServer.TcpHandler<SetRenameBuddy>() {
            @Override
            public void handle(ReplacementServer.Session session, SetRenameBuddy message) {
                synchronized (ContactsService.this) {
                    Map<Long, String> names = renames.get(session.account.userId);
                    if (names == null) {
                        names = new HashMap<Long, String>();
                        renames.put(session.account.userId, names);
                    }
                    names.put(message.userId.longValue(), message.rename);
                }
            }
        });
    }

    private void sendGroupInfo(long userId, int groupId, Group group) throws IOException {
        deliver(userId, new GroupInfo$Builder().GroupId(groupId).Name(group.name).Description(group.description)
                .Announcement("").MaxSize(100).CatId(0).Version(1L).build());
    }

    private void sendGroupList(long userId) throws IOException {
        List<GroupSimpleInfo> mine = new ArrayList<GroupSimpleInfo>();
        synchronized (this) {
            for (Map.Entry<Integer, Group> group : groups.entrySet()) {
                if (group.getValue().members.contains(userId)) {
                    mine.add(new GroupSimpleInfo$Builder().GroupId(group.getKey()).Version(1L).build());
                }
            }
        }
        deliver(userId, new SimpleGroupInfoListResponse$Builder().groupList(mine).build());
    }

    /** Tells the members that one left (the leaver too), and the leaver of its groups. */
    private void memberLeft(int groupId, Group group, long memberId) throws IOException {
        Message left = new com.ixtefen.gamecenter.protocol.group.S2C.MemberActionLeave$Builder().groupId(groupId)
                .memberId((int) memberId).build();
        for (Long member : new ArrayList<Long>(group.members)) {
            deliver(member, left);
        }
        deliver(memberId, left);
        sendGroupList(memberId);
    }

    private void registerGroups() {
        server.afterSignIn(new ReplacementServer.TcpHandler<Message>() {
            @Override
            public void handle(ReplacementServer.Session session, Message message) throws IOException {
                sendGroupList(session.account.userId);
            }
        });
        server.onTcp(CreateGroup.class, new ReplacementServer.TcpHandler<CreateGroup>() {
            @Override
            public void handle(ReplacementServer.Session session, CreateGroup message) throws IOException {
                if (message.groupName == null || message.groupName.trim().length() == 0) {
                    return;
                }
                Group group = new Group(message.groupName.trim(), session.account.userId);
                group.description = message.description == null ? "" : message.description;
                int id;
                synchronized (ContactsService.this) {
                    id = nextGroupId++;
                    groups.put(id, group);
                }
                sendGroupInfo(session.account.userId, id, group);
                sendGroupList(session.account.userId);
            }
        });
        server.onTcp(QueryGroupInfoData.class, new ReplacementServer.TcpHandler<QueryGroupInfoData>() {
            @Override
            public void handle(ReplacementServer.Session session, QueryGroupInfoData message) throws IOException {
                Group group = groups.get(message.groupId);
                if (group != null) {
                    sendGroupInfo(session.account.userId, message.groupId, group);
                }
            }
        });
        server.onTcp(QueryMemberOnlineStatus.class, new ReplacementServer.TcpHandler<QueryMemberOnlineStatus>() {
            @Override
            public void handle(ReplacementServer.Session session, QueryMemberOnlineStatus message) throws IOException {
                Group group = groups.get(message.groupId);
                List<GroupMemberInfo> members = new ArrayList<GroupMemberInfo>();
                if (group != null) {
                    for (Long member : groupMembers(message.groupId)) {
                        members.add(new GroupMemberInfo$Builder().UserId(member.intValue()).Role(member == group.owner ? 1 : 0)
                                .PcStatus(0).MobileStatus(server.sessionOf(member) != null ? 1 : 0).padding(new Integer[]{0, 0})
                                .Version(1L).build());
                    }
                }
                session.send(new QueryMemberOnlineStatusResponse$Builder().groupId(message.groupId).memberInfos(members).build());
            }
        });
        server.onTcp(MemberAction.class, new ReplacementServer.TcpHandler<MemberAction>() {
            @Override
            public void handle(ReplacementServer.Session session, MemberAction message) throws IOException {
                Group group = groups.get(message.groupId);
                if (group != null && message.subCommand == JOIN) {
                    int me = (int) session.account.userId;
                    deliver(group.owner, new MemberActionRequest$Builder().groupId(message.groupId).inviteeId(me).inviterId(me)
                            .reason(message.reason).timestamp(System.currentTimeMillis() / 1000).build());
                }
            }
        });
        server.onTcp(MemberActionLeave.class, new ReplacementServer.TcpHandler<MemberActionLeave>() {
            @Override
            public void handle(ReplacementServer.Session session, MemberActionLeave message) throws IOException {
                Group group = groups.get(message.groupId);
                synchronized (ContactsService.this) {
                    if (group == null || !group.members.remove(session.account.userId)) {
                        return;
                    }
                }
                memberLeft(message.groupId, group, session.account.userId);
            }
        });
        server.onTcp(UpdateGroupInfo.class, new ReplacementServer.TcpHandler<UpdateGroupInfo>() {
            @Override
            public void handle(ReplacementServer.Session session, UpdateGroupInfo message) throws IOException {
                Group group = groups.get(message.groupId);
                if (group == null || !group.members.contains(session.account.userId)) {
                    return;
                }
                if (message.groupName != null && message.groupName.length() > 0) {
                    group.name = message.groupName;
                }
                if (message.description != null) {
                    group.description = message.description;
                }
                for (Long member : groupMembers(message.groupId)) {
                    sendGroupInfo(member, message.groupId, group);
                }
            }
        });
        server.onTcp(InviteMember.class, new ReplacementServer.TcpHandler<InviteMember>() {
            @Override
            public void handle(ReplacementServer.Session session, InviteMember message) throws IOException {
                Group group = groups.get(message.groupId);
                long invitee = message.inviteeId;
                synchronized (ContactsService.this) {
                    if (group == null || !group.members.contains(session.account.userId) || server.findAccount(invitee) == null
                            || !group.members.add(invitee)) {
                        return;
                    }
                }
                GroupMemberInfo joined = new GroupMemberInfo$Builder().UserId((int) invitee).Role(0).PcStatus(0)
                        .MobileStatus(server.sessionOf(invitee) != null ? 1 : 0).padding(new Integer[]{0, 0}).Version(1L).build();
                for (Long member : groupMembers(message.groupId)) {
                    deliver(member, new MemberJoin$Builder().groupId(message.groupId).memberInfo(joined).build());
                }
                deliver(invitee, new com.ixtefen.gamecenter.protocol.group.S2C.InviteMember$Builder()
                        .inviterId((int) session.account.userId).groupId(message.groupId).reason(message.message)
                        .timestamp(System.currentTimeMillis() / 1000).build());
                sendGroupInfo(invitee, message.groupId, group);
                sendGroupList(invitee);
            }
        });
        server.onTcp(AdminActionKick.class, new ReplacementServer.TcpHandler<AdminActionKick>() {
            @Override
            public void handle(ReplacementServer.Session session, AdminActionKick message) throws IOException {
                Group group = groups.get(message.groupId);
                long member = message.memberId;
                boolean removed;
                synchronized (ContactsService.this) {
                    removed = group != null && group.owner == session.account.userId && member != group.owner
                            && group.members.remove(member);
                }
                answer(session, message, removed ? 0 : ERROR_NOT_ALLOWED);
                if (removed) {
                    memberLeft(message.groupId, group, member);
                }
            }
        });
        server.onTcp(QueryMemberStatus.class, new ReplacementServer.TcpHandler<QueryMemberStatus>() {
            @Override
            public void handle(ReplacementServer.Session session, QueryMemberStatus message) throws IOException {
                List<NetClanMemberInfo> members = new ArrayList<NetClanMemberInfo>();
                List<Integer> statuses = new ArrayList<Integer>();
                Group clan = clans.get(message.clanId);
                if (clan != null) {
                    for (Long member : new ArrayList<Long>(clan.members)) {
                        members.add(new NetClanMemberInfo$Builder().userId(member.intValue()).role(member == clan.owner ? 1 : 0)
                                .title("").status(0).version(1L).build());
                        statuses.add(server.sessionOf(member) != null ? 1 : 0);
                    }
                }
                session.send(new QueryMemberStatusResult$Builder().clanId(message.clanId).clientInfoList(members)
                        .clientMobileStatusList(statuses).build());
            }
        });
        server.onTcp(GetUserClanList.class, new ReplacementServer.TcpHandler<GetUserClanList>() {
            @Override
            public void handle(ReplacementServer.Session session, GetUserClanList message) throws IOException {
                Map<Long, Long> mine = new LinkedHashMap<Long, Long>();
                synchronized (ContactsService.this) {
                    for (Map.Entry<Integer, Group> clan : clans.entrySet()) {
                        if (clan.getValue().members.contains(session.account.userId)) {
                            mine.put(clan.getKey().longValue(), 1L);
                        }
                    }
                }
                session.send(new GetUserClanListResult$Builder().clanId2UpdateTimeMap(mine).build());
            }
        });
        server.onTcp(QueryClanInfo.class, new ReplacementServer.TcpHandler<QueryClanInfo>() {
            @Override
            public void handle(ReplacementServer.Session session, QueryClanInfo message) throws IOException {
                List<ClanInfo> found = new ArrayList<ClanInfo>();
                synchronized (ContactsService.this) {
                    for (Long clanId : message.clanIdList) {
                        Group clan = clans.get(clanId.intValue());
                        if (clan != null) {
                            found.add(new ClanInfo$Builder().clanId(clanId.intValue()).clanName(clan.name)
                                    .description(clan.description).lordId((int) clan.owner).updateTime(1).build());
                        }
                    }
                }
                session.send(new QueryClanInfoResult$Builder().clans(found).build());
            }
        });
        server.onTcp(com.ixtefen.gamecenter.protocol.clan.C2S.MemberActionLeave.class,
                new ReplacementServer.TcpHandler<com.ixtefen.gamecenter.protocol.clan.C2S.MemberActionLeave>() {
                    @Override
                    public synchronized void handle(ReplacementServer.Session session,
                            com.ixtefen.gamecenter.protocol.clan.C2S.MemberActionLeave message) {
                        Group clan = clans.get(message.clanId);
                        if (clan != null) {
                            clan.members.remove(session.account.userId);
                        }
                    }
                });
        server.onTcp(AddTempGroupMember.class, new ReplacementServer.TcpHandler<AddTempGroupMember>() {
            @Override
            public void handle(ReplacementServer.Session session, AddTempGroupMember message) {
                synchronized (ContactsService.this) {
                    Group discussion = discussions.get(message.discussionId.longValue());
                    if (discussion == null) {
                        discussion = new Group("", session.account.userId);
                        discussions.put(message.discussionId.longValue(), discussion);
                    }
                    for (Integer userId : message.userIds) {
                        discussion.members.add(userId.longValue());
                    }
                }
            }
        });
        server.onTcp(TempGroupLeave.class, new ReplacementServer.TcpHandler<TempGroupLeave>() {
            @Override
            public void handle(ReplacementServer.Session session, TempGroupLeave message) {
                synchronized (ContactsService.this) {
                    Group discussion = discussions.get(message.discussionId.longValue());
                    if (discussion != null) {
                        discussion.members.remove(session.account.userId);
                    }
                }
            }
        });
    }

    private int tagsOfBuddy(long userId, long buddyId) {
        int count = 0;
        for (Tag tag : tagsOf(userId).values()) {
            if (tag.buddies.contains(buddyId)) {
                count++;
            }
        }
        return count;
    }

    private void registerTags() {
        server.onTcp(TagListQuery.class, new ReplacementServer.TcpHandler<TagListQuery>() {
            @Override
            public void handle(ReplacementServer.Session session, TagListQuery message) throws IOException {
                List<TagRecord> records = new ArrayList<TagRecord>();
                synchronized (ContactsService.this) {
                    for (Map.Entry<Long, Tag> tag : tagsOf(session.account.userId).entrySet()) {
                        records.add(new TagRecord.Builder().tagId(tag.getKey()).name(tag.getValue().name)
                                .selected(tag.getValue().buddies.contains(message.userId) ? 1 : 0).build());
                    }
                }
                session.send(new TagList.Builder().userId(message.userId).tags(records).build());
            }
        });
        server.onTcp(TagCreation.class, new ReplacementServer.TcpHandler<TagCreation>() {
            @Override
            public void handle(ReplacementServer.Session session, TagCreation message) throws IOException {
                int result = 0;
                synchronized (ContactsService.this) {
                    if (message.name == null || message.name.trim().length() == 0) {
                        result = ERROR_NOT_ALLOWED;
                    } else if (tagsOf(session.account.userId).size() >= MAX_TAGS_PER_USER) {
                        result = ERROR_TOO_MANY;
                    } else {
                        tag(session.account.userId, message.name.trim());
                    }
                }
                answer(session, message, result);
            }
        });
        server.onTcp(TagSelection.class, new ReplacementServer.TcpHandler<TagSelection>() {
            @Override
            public void handle(ReplacementServer.Session session, TagSelection message) throws IOException {
                int result = 0;
                synchronized (ContactsService.this) {
                    Map<Long, Tag> mine = tagsOf(session.account.userId);
                    if (message.tagIds.size() > MAX_TAGS_PER_BUDDY) {
                        result = ERROR_TOO_MANY;
                    } else if (!mine.keySet().containsAll(message.tagIds)) {
                        result = ERROR_NOT_FOUND;
                    } else {
                        for (Map.Entry<Long, Tag> tag : mine.entrySet()) {
                            if (message.tagIds.contains(tag.getKey())) {
                                tag.getValue().buddies.add(message.userId);
                            } else {
                                tag.getValue().buddies.remove(message.userId);
                            }
                        }
                    }
                }
                answer(session, message, result);
            }
        });
        server.onTcp(TagAssignment.class, new ReplacementServer.TcpHandler<TagAssignment>() {
            @Override
            public void handle(ReplacementServer.Session session, TagAssignment message) throws IOException {
                int result = 0;
                synchronized (ContactsService.this) {
                    Tag tag = tagsOf(session.account.userId).get(message.tagId);
                    if (tag == null) {
                        result = ERROR_NOT_FOUND;
                    } else if (!tag.buddies.contains(message.buddyId)
                            && tagsOfBuddy(session.account.userId, message.buddyId) >= MAX_TAGS_PER_BUDDY) {
                        result = ERROR_TOO_MANY;
                    } else {
                        tag.buddies.add(message.buddyId);
                    }
                }
                answer(session, message, result);
            }
        });
        server.onTcp(TagDeletion.class, new ReplacementServer.TcpHandler<TagDeletion>() {
            @Override
            public void handle(ReplacementServer.Session session, TagDeletion message) throws IOException {
                Tag removed;
                synchronized (ContactsService.this) {
                    removed = tagsOf(session.account.userId).remove(message.tagId);
                }
                answer(session, message, removed == null ? ERROR_NOT_FOUND : 0);
            }
        });
        server.onTcp(TagMembersQuery.class, new ReplacementServer.TcpHandler<TagMembersQuery>() {
            @Override
            public void handle(ReplacementServer.Session session, TagMembersQuery message) throws IOException {
                Tag tag;
                List<Long> ids;
                synchronized (ContactsService.this) {
                    tag = tagsOf(session.account.userId).get(message.tagId);
                    ids = tag == null ? new ArrayList<Long>() : new ArrayList<Long>(tag.buddies);
                }
                session.send(new TagMembers.Builder().tagId(message.tagId).name(tag == null ? "" : tag.name).buddyIds(ids).build());
            }
        });
    }
}
