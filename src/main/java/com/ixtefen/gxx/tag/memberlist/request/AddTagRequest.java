/*
 * Sends one tag assignment for a single buddy. For each response that arrives, it notifies a tag
 * change for that tag and buddy through a TagEventBroadcaster built on the context's store.
 */
package com.ixtefen.gxx.tag.memberlist.request;

import com.ixtefen.gxx.base.data.event.TagEventBroadcaster;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.network.tcp.Response;
import com.ixtefen.gxx.tag.protocol.TagAssignment;

import rx.Observable;
import rx.functions.Action1;

/**
 * Add a tag to a single buddy
 */
public class AddTagRequest extends ApiRequest<Response> {

    private final long tagId;
    private final long buddyId;

    public AddTagRequest(long tagId, long buddyId) {
        this.tagId = tagId;
        this.buddyId = buddyId;
    }

    @Override
    public Observable<Response> execute(final RequestContext context) {
        // doOnNext runs the notification before the response reaches the subscriber; an error from
        // send skips it, so listeners only hear of assignments that got a response.
        return context.service.send(TagAssignment.of(tagId, buddyId))
                .doOnNext(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        onAdded(response);
                    }

                    void onAdded(Response response) {
                        TagEventBroadcaster broadcaster = new TagEventBroadcaster(context.store);
                        broadcaster.notifyTagChanged(tagId, buddyId);
                    }
                });
    }
}
