/*
 * The private constructor, run once by the synchronized getInstance, registers the server message
 * handlers, and every call reaches the database through BBDatabaseHelper. Membership lists are
 * replaced wholesale per type through setMemberships. Their ids are then checked against the group
 * and clan tables so only missing records are requested, and the answers land in those tables
 * through the GroupInfo and QueryClanInfoResult handlers. Member tables are rebuilt per group or
 * clan from status answers and patched by join and leave messages. Each change ends in a bus post
 * carrying the affected id, or null when a whole list changed.
 */
package com.ixtefen.gamecenter.buddies;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.model.ClanInfo;
import com.ixtefen.gamecenter.model.ClanMemberInfo;
import com.ixtefen.gamecenter.model.GroupInfo;
import com.ixtefen.gamecenter.model.GroupMemberInfo2;
import com.ixtefen.gamecenter.model.UserInfo;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.network.request.group.GroupInfoRequest;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.clan.C2S.GetUserClanList$Builder;
import com.ixtefen.gamecenter.protocol.clan.C2S.QueryClanInfo$Builder;
import com.ixtefen.gamecenter.protocol.clan.S2C.GetUserClanListResult;
import com.ixtefen.gamecenter.protocol.clan.S2C.NetClanMemberInfo;
import com.ixtefen.gamecenter.protocol.clan.S2C.QueryClanInfoResult;
import com.ixtefen.gamecenter.protocol.clan.S2C.QueryMemberStatusResult;
import com.ixtefen.gamecenter.protocol.group.GroupMemberInfo;
import com.ixtefen.gamecenter.protocol.group.GroupSimpleInfo;
import com.ixtefen.gamecenter.protocol.group.S2C.MemberActionLeave;
import com.ixtefen.gamecenter.protocol.group.S2C.MemberActionRequest;
import com.ixtefen.gamecenter.protocol.group.S2C.MemberJoin;
import com.ixtefen.gamecenter.protocol.group.S2C.QueryMemberOnlineStatusResponse;
import com.ixtefen.gamecenter.protocol.group.SimpleGroupInfoListResponse;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The groups, clans and discussions of the signed-in user and their members, as the server sends
 * them: kept in the account database and announced on the bus ("on_group_info_update",
 * "group_member_count_updated", "on_quit_group", "on_clan_member_update", "group_join_request").
 * Membership is kept in the my_id_list table under the list types of the group screen; the record
 * of a listed group or clan that the store doesn't hold is asked for.
 */
public final class GroupStore {
    public static final int TYPE_DISCUSSION = 81;
    public static final int TYPE_GROUP = 82;
    public static final int TYPE_CLAN = 83;
    private static GroupStore instance;

    private GroupStore() {
        NetworkState network = NetworkState.getInstance();
        network.addHandler(com.ixtefen.gamecenter.protocol.group.S2C.GroupInfo.class,
                new MessageHandler<com.ixtefen.gamecenter.protocol.group.S2C.GroupInfo>() {
                    @Override
                    public void onMessage(com.ixtefen.gamecenter.protocol.group.S2C.GroupInfo message) {
                        // The group record is overwritten with the name and version as sent, a
                        // missing version becoming 0. The group itself is the event payload.
                        GroupInfo group = new GroupInfo();
                        group.groupId = message.GroupId;
                        group.name = message.Name;
                        group.version = message.Version == null ? 0 : message.Version;
                        helper().getGroupInfoDao().createOrUpdate(group);
                        EventBus.getInstance().post("on_group_info_update", group);
                    }
                });
        network.addHandler(SimpleGroupInfoListResponse.class, new MessageHandler<SimpleGroupInfoListResponse>() {
            @Override
            public void onMessage(SimpleGroupInfoListResponse message) {
                // An answer without a list empties the group memberships, because setMemberships
                // still runs with no ids.
                List<Long> ids = new ArrayList<Long>();
                if (message.groupList != null) {
                    for (GroupSimpleInfo group : message.groupList) {
                        ids.add(group.GroupId.longValue());
                    }
                }
                setMemberships(TYPE_GROUP, ids);
                // Groups are requested one by one, unlike clans, which askUnknownClans batches
                // into one request.
                for (Long id : ids) {
                    askUnknownGroup(id.intValue());
                }
                EventBus.getInstance().post("on_group_info_update", null);
            }
        });
        network.addHandler(GetUserClanListResult.class, new MessageHandler<GetUserClanListResult>() {
            @Override
            public void onMessage(GetUserClanListResult message) {
                List<Long> ids = new ArrayList<Long>();
                // Only the map's keys, the clan ids, are used. The update times it holds are not
                // compared with stored records here.
                if (message.clanId2UpdateTimeMap != null) {
                    ids.addAll(message.clanId2UpdateTimeMap.keySet());
                }
                setMemberships(TYPE_CLAN, ids);
                askUnknownClans(ids);
                EventBus.getInstance().post("on_group_info_update", null);
            }
        });
        network.addHandler(QueryClanInfoResult.class, new MessageHandler<QueryClanInfoResult>() {
            @Override
            public void onMessage(QueryClanInfoResult message) {
                // Each sent clan is upserted, and a missing update time becomes 0.
                if (message.clans != null) {
                    for (com.ixtefen.gamecenter.protocol.clan.S2C.ClanInfo sent : message.clans) {
                        ClanInfo clan = new ClanInfo();
                        clan.clanId = sent.clanId;
                        clan.name = sent.clanName;
                        clan.updateTime = sent.updateTime == null ? 0 : sent.updateTime;
                        helper().getClanInfoDao().createOrUpdate(clan);
                    }
                }
                EventBus.getInstance().post("on_group_info_update", null);
            }
        });
        network.addHandler(QueryMemberOnlineStatusResponse.class, new MessageHandler<QueryMemberOnlineStatusResponse>() {
            @Override
            public void onMessage(QueryMemberOnlineStatusResponse message) {
                // All member rows of the group are deleted first, so the table ends holding
                // exactly the members of this answer. Each row carries only the group and user
                // ids.
                RuntimeExceptionDao<GroupMemberInfo2, Long> dao = helper().getGroupMemberInfoDao();
                deleteWhere(dao, "groupId", message.groupId);
                if (message.memberInfos != null) {
                    for (GroupMemberInfo member : message.memberInfos) {
                        dao.create(groupMember(message.groupId, member.UserId));
                    }
                }
                EventBus.getInstance().post("group_member_count_updated", message.groupId);
            }
        });
        network.addHandler(MemberJoin.class, new MessageHandler<MemberJoin>() {
            @Override
            public void onMessage(MemberJoin message) {
                // The joining member is added without removing others, then the count change is
                // posted with the group id.
                helper().getGroupMemberInfoDao().createOrUpdate(groupMember(message.groupId, message.memberInfo.UserId));
                EventBus.getInstance().post("group_member_count_updated", message.groupId);
            }
        });
        network.addHandler(MemberActionLeave.class, new MessageHandler<MemberActionLeave>() {
            @Override
            public void onMessage(MemberActionLeave message) {
                memberLeft(message.groupId, message.memberId);
            }
        });
        network.addHandler(MemberActionRequest.class, new MessageHandler<MemberActionRequest>() {
            @Override
            public void onMessage(MemberActionRequest message) {
                // Join requests are not stored; they are only passed on the bus.
                EventBus.getInstance().post("group_join_request", message);
            }
        });
        network.addHandler(QueryMemberStatusResult.class, new MessageHandler<QueryMemberStatusResult>() {
            @Override
            public void onMessage(QueryMemberStatusResult message) {
                RuntimeExceptionDao<ClanMemberInfo, Long> dao = helper().getClanMemberInfoDao();
                // As with groups, the clan's member rows are replaced by exactly the listed
                // members.
                deleteWhere(dao, "clanId", message.clanId);
                if (message.clientInfoList != null) {
                    for (NetClanMemberInfo sent : message.clientInfoList) {
                        ClanMemberInfo member = new ClanMemberInfo();
                        member.clanId = message.clanId;
                        member.userId = sent.userId;
                        dao.create(member);
                    }
                }
                EventBus.getInstance().post("on_clan_member_update", message.clanId);
            }
        });
    }

    public static synchronized GroupStore getInstance() {
        if (instance == null) {
            instance = new GroupStore();
        }
        return instance;
    }

    private static BBDatabaseHelper helper() {
        return BBDatabaseHelper.getInstance();
    }

    /** Asks the server for the user's clans; its groups come after each sign-in. */
    public void refresh() {
        TcpRequest.sendMessage(new GetUserClanList$Builder().build());
    }

    /** Asks for the record of a group that the store doesn't hold. */
    public void askUnknownGroup(int groupId) {
        // Sends one request per unknown group, only when no record with that id is stored. A
        // stored record is never refreshed here.
        if (helper().getGroupInfoDao().queryForId(groupId) == null) {
            new GroupInfoRequest().send(groupId);
        }
    }

    /** Asks for the records of the clans that the store doesn't hold. */
    public void askUnknownClans(List<Long> clanIds) {
        // Ids are narrowed to int for the lookup. All missing clans go out in one QueryClanInfo
        // request, and nothing is sent when every clan is known.
        List<Long> unknown = new ArrayList<Long>();
        for (Long id : clanIds) {
            if (helper().getClanInfoDao().queryForId(id.intValue()) == null) {
                unknown.add(id);
            }
        }
        if (!unknown.isEmpty()) {
            TcpRequest.sendMessage(new QueryClanInfo$Builder().clanIdList(unknown).packetVersion(0).build());
        }
    }

    /** The ids of the user's groups, clans or discussions (by list type). */
    public List<Long> getMemberships(int type) {
        List<Long> ids = new ArrayList<Long>();
        // Rows come back in the DAO's order, and an unknown type gives an empty list.
        for (UserInfo entry : helper().getMyGroupClanDiscussionIdListDao().queryForEq("type", type)) {
            ids.add(entry.targetId);
        }
        return ids;
    }

    /**
     * Deletes then inserts under the instance lock, so the rows of that type end up matching
     * exactly the given ids. Other types are untouched, and an empty list is allowed.
     */
    synchronized void setMemberships(int type, List<Long> ids) {
        RuntimeExceptionDao<UserInfo, Long> dao = helper().getMyGroupClanDiscussionIdListDao();
        deleteWhere(dao, "type", type);
        for (Long id : ids) {
            UserInfo entry = new UserInfo();
            entry.type = type;
            entry.targetId = id;
            dao.create(entry);
        }
    }

    /**
     * Removes the member's row, then separates two cases. If the signed-in user left, the group is
     * also dropped from the memberships and "on_quit_group" is posted. If anyone else left, a
     * count update is posted. SQL errors are rethrown unchecked.
     */
    void memberLeft(Integer groupId, Integer memberId) {
        DeleteBuilder<GroupMemberInfo2, Long> delete = helper().getGroupMemberInfoDao().deleteBuilder();
        try {
            delete.where().eq("groupId", groupId).and().eq("userId", memberId);
            delete.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        if (memberId != null && memberId.longValue() == AppState.getInstance().getUserId()) {
            List<Long> ids = getMemberships(TYPE_GROUP);
            // Long.valueOf makes this List.remove(Object), which removes the id itself; an int
            // argument would remove by position instead.
            ids.remove(Long.valueOf(groupId));
            setMemberships(TYPE_GROUP, ids);
            EventBus.getInstance().post("on_quit_group", groupId);
        } else {
            EventBus.getInstance().post("group_member_count_updated", groupId);
        }
    }

    private static GroupMemberInfo2 groupMember(Integer groupId, Integer userId) {
        GroupMemberInfo2 member = new GroupMemberInfo2();
        member.groupId = groupId;
        member.userId = userId;
        return member;
    }

    /**
     * Deletes every row whose column equals the value. The checked SQLException is wrapped in a
     * RuntimeException, so the handlers need not declare it.
     */
    static <T> void deleteWhere(RuntimeExceptionDao<T, Long> dao, String column, Object value) {
        DeleteBuilder<T, Long> delete = dao.deleteBuilder();
        try {
            delete.where().eq(column, value);
            delete.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
