/*
 * Asks the server for a group's members, through the online-status query, and maps the reply into
 * RemovableMember entries, leaving out the signed-in user. Names and avatars come from the local
 * user table. A user missing from that table gets the id as the name and 0 as the avatar.
 */
package com.ixtefen.gxx.chatoption.group.interactor;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.group.C2S.QueryMemberOnlineStatus$Builder;
import com.ixtefen.gamecenter.protocol.group.GroupMemberInfo;
import com.ixtefen.gamecenter.protocol.group.S2C.QueryMemberOnlineStatusResponse;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.base.util.AvatarInfo;
import com.ixtefen.gxx.chatoption.group.removemember.RemovableMember;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The members of a group, as the server lists them, but the signed-in user.
 */
public class GetRemovableMembersInteractor extends ApiRequest<List<RemovableMember>> {
    private final long groupId;

    public GetRemovableMembersInteractor(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public Observable<List<RemovableMember>> execute(RequestContext context) {
        // The group id is cast to int for the request, and packetVersion is sent as 0.
        return context.service.query(new QueryMemberOnlineStatus$Builder().groupId((int) groupId).packetVersion(0).build(),
                QueryMemberOnlineStatusResponse.class).map(new Func1<QueryMemberOnlineStatusResponse, List<RemovableMember>>() {
                    @Override
                    public List<RemovableMember> call(QueryMemberOnlineStatusResponse response) {
                        List<RemovableMember> members = new ArrayList<RemovableMember>();
                        // Members keep the order the server lists them in.
                        for (GroupMemberInfo info : response.memberInfos) {
                            long userId = info.UserId;
                            // Each member is compared with the signed-in user's id, so the list
                            // offered for removal never contains the user themselves.
                            if (userId == AppState.getInstance().getUserId()) {
                                continue;
                            }
                            RemovableMember member = new RemovableMember(groupId, userId);
                            // Runs one local database query per member inside map, on the thread
                            // that delivers the response.
                            AvatarLoader user = BBDatabaseHelper.getInstance().getUserDao().queryById(userId);
                            // A user not found locally shows the id as the name; for example, user
                            // 42 shows as "42".
                            member.name = user == null ? String.valueOf(userId) : user.getNameByConvention();
                            // Without a stored user, the avatar value passed is 0.
                            member.avatar = new AvatarInfo(userId, user == null ? 0 : user.avatar);
                            members.add(member);
                        }
                        return members;
                    }
                });
    }
}
