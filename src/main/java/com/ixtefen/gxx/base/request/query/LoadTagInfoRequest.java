/*
 * Looks for the tag record in the USER store first and asks the server only when none is stored.
 * The server's answer is stored only when it carries a name, so a tag the server doesn't know is
 * never kept and is asked for again next time. A stored record gives one item with no network
 * call.
 */
package com.ixtefen.gxx.base.request.query;

import com.ixtefen.gxx.base.data.DataStore;
import com.ixtefen.gxx.base.data.RealmTask;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.database.model.TagInfo;

import com.ixtefen.gxx.tag.protocol.TagMembers;
import com.ixtefen.gxx.tag.protocol.TagMembersQuery;

import io.realm.Realm;
import rx.Observable;
import rx.functions.Func1;

/**
 * The record of a tag: the stored one, else the server's (then stored); null when the server has
 * no such tag.
 */
public class LoadTagInfoRequest extends ApiRequest<TagInfo> {
    private final long tagId;

    public LoadTagInfoRequest(long tagId) {
        this.tagId = tagId;
    }

    @Override
    public Observable<TagInfo> execute(final RequestContext context) {
        return context.store.query(DataStore.USER, new RealmTask<TagInfo>() {
            @Override
            public TagInfo run(Realm realm) {
                // Null when the tag is not stored; the flatMap below takes null as a miss.
                return realm.where(TagInfo.class).equalTo("id", tagId).findFirst();
            }
        }).flatMap(new Func1<TagInfo, Observable<TagInfo>>() {
            @Override
            public Observable<TagInfo> call(TagInfo stored) {
                if (stored != null) {
                    return Observable.just(stored);
                }
                // Only the name of the server's answer is kept here; the buddy list in it is
                // dropped, unlike in LoadTagBuddyIdsRequest, which stores both.
                return context.service.query(new TagMembersQuery.Builder().tagId(tagId).build(), TagMembers.class)
                        .map(new Func1<TagMembers, TagInfo>() {
                            @Override
                            public TagInfo call(TagMembers members) {
                                // A missing or empty name is taken as the server having no such
                                // tag, and the Observable then emits null rather than an error.
                                if (members.name == null || members.name.length() == 0) {
                                    return null;
                                }
                                // The query task has finished by now, so the store is looked up
                                // again, for the user signed in when the answer arrives; the copy
                                // held by the store is what gets emitted.
                                return context.store.realm(DataStore.USER).copyToRealm(new TagInfo(tagId, members.name));
                            }
                        });
            }
        });
    }
}
