/*
 * Assigns many buddies to one tag by sending one assignment per buddy at once and merging the
 * responses. Each response triggers a tag-change notification for the buddy it belongs to.
 */
package com.ixtefen.gxx.tag.memberlist.request;

import com.ixtefen.gxx.base.data.event.TagEventBroadcaster;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.network.tcp.Response;
import com.ixtefen.gxx.tag.protocol.TagAssignment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Assign multiple buddies to the same tag
 */

public class AssignTagRequest extends ApiRequest<Response> {

    private final long tagId;
    private final List<Long> userIds;

    public AssignTagRequest(long tagId, List<Long> userIds) {
        this.tagId = tagId;
        this.userIds = userIds;
    }

    @Override
    public Observable<Response> execute(final RequestContext context) {
        List<TagAssignment> assignments = TagAssignment.forBuddies(tagId, userIds);

        List<Observable<Response>> requests = new ArrayList<>(assignments.size());
        for (TagAssignment assignment : assignments) {
            requests.add(assignBuddy(context, assignment));
        }

        // merge emits responses in arrival order, not list order, and an error from any send ends
        // the whole stream; if no assignments were built, it completes without emitting a
        // response.
        return Observable.merge(Observable.from(requests));
    }

    private Observable<Response> assignBuddy(final RequestContext context, final TagAssignment assignment) {
        return context.service.send(assignment).doOnNext(new Action1<Response>() {
            @Override
            public void call(Response response) {
                onAssigned(response);
            }

            void onAssigned(Response response) {
                TagEventBroadcaster broadcaster = new TagEventBroadcaster(context.store);
                // Uses the buddy id from this call's own assignment, so each notification names
                // the buddy whose response just arrived.
                broadcaster.notifyTagChanged(tagId, assignment.getBuddyId());
            }
        });
    }
}
