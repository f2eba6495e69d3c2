/*
 * Sends a deletion for one tag and, when a response arrives, notifies a tag-deleted event through
 * the context's store.
 */
package com.ixtefen.gxx.tag.memberlist.request;

import com.ixtefen.gxx.base.data.event.TagEventBroadcaster;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.network.tcp.Response;
import com.ixtefen.gxx.tag.protocol.TagDeletion;

import rx.Observable;
import rx.functions.Action1;

public class DeleteTagRequest extends ApiRequest<Response> {

    private final long tagId;

    public DeleteTagRequest(long tagId) {
        this.tagId = tagId;
    }

    @Override
    public Observable<Response> execute(final RequestContext context) {
        // The notification sits in doOnNext, so it fires for each response before the subscriber
        // sees it, and never when the send fails.
        return context.service.send(new TagDeletion(tagId))
                .doOnNext(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        onDeleted(response);
                    }

                    void onDeleted(Response response) {
                        TagEventBroadcaster broadcaster = new TagEventBroadcaster(context.store);
                        broadcaster.notifyTagDeleted(tagId);
                    }
                });
    }
}
