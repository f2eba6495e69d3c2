/*
 * Builds one kick request per user id and sends them one after another; the result is the last
 * response.
 */
package com.ixtefen.gxx.chatoption.group.interactor;

import com.ixtefen.gamecenter.protocol.group.C2S.AdminActionKick$Builder;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.network.tcp.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * Removes members from a group, one kick each; done when the server took every kick.
 */
public class RemoveGroupMembersInteractor extends ApiRequest<Response> {
    private final long groupId;
    private final Set<Long> userIds;

    public RemoveGroupMembersInteractor(long groupId, Set<Long> userIds) {
        this.groupId = groupId;
        this.userIds = userIds;
    }

    @Override
    public Observable<Response> execute(RequestContext context) {
        List<Observable<Response>> kicks = new ArrayList<Observable<Response>>();
        for (Long userId : userIds) {
            kicks.add(context.service.send(new AdminActionKick$Builder().groupId((int) groupId)
                    .memberId(userId.intValue()).subCommand(0).build()));
        }
        // concat subscribes to each kick's observable only after the previous one completes, so an
        // error stops the remaining kicks. last() emits the final response. With an empty set
        // there is nothing to emit, so last() signals an error.
        return Observable.concat(Observable.from(kicks)).last();
    }
}
