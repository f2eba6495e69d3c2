/*
 * Sends a TagSelection for one user and returns the server's Response as an Observable.
 */
package com.ixtefen.gxx.tag.settag.request;

import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.network.tcp.Response;
import com.ixtefen.gxx.tag.protocol.TagSelection;

import java.util.ArrayList;
import java.util.Set;

import rx.Observable;

/**
 * Puts the user of userId under exactly the given tags.
 */
public class SaveTagsRequest extends ApiRequest<Response> {
    private final long userId;
    private final Set<Long> tagIds;

    public SaveTagsRequest(long userId, Set<Long> tagIds) {
        this.userId = userId;
        this.tagIds = tagIds;
    }

    @Override
    public Observable<Response> execute(RequestContext context) {
        // The set is copied into an ArrayList because the repeated field is a List; the ids go out
        // in the set's iteration order, and an empty set sends none.
        return context.service.send(new TagSelection.Builder().userId(userId).tagIds(new ArrayList<Long>(tagIds)).build());
    }
}
