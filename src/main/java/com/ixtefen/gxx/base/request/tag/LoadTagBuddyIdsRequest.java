/*
 * Asks the server for a tag's name and members and replaces all that the USER store holds for that
 * tag with the answer: the record and the buddy entries are deleted, then written anew. The result
 * carries the tag id and a set copied from the server's buddy ids.
 */
package com.ixtefen.gxx.base.request.tag;

import com.ixtefen.gxx.base.data.DataStore;
import com.ixtefen.gxx.base.data.result.TagBuddyIds;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.database.model.TagEntry;
import com.ixtefen.gxx.database.model.TagInfo;
import com.ixtefen.gxx.tag.protocol.TagMembers;
import com.ixtefen.gxx.tag.protocol.TagMembersQuery;

import java.util.HashSet;

import io.realm.Realm;
import rx.Observable;
import rx.functions.Func1;

/**
 * Asks the server for a tag's name and buddies and keeps them in the local store.
 */
public class LoadTagBuddyIdsRequest extends ApiRequest<TagBuddyIds> {
    private final long tagId;

    public LoadTagBuddyIdsRequest(long tagId) {
        this.tagId = tagId;
    }

    @Override
    public Observable<TagBuddyIds> execute(final RequestContext context) {
        return context.service.query(new TagMembersQuery.Builder().tagId(tagId).build(), TagMembers.class)
                .map(new Func1<TagMembers, TagBuddyIds>() {
                    @Override
                    public TagBuddyIds call(TagMembers members) {
                        Realm realm = context.store.realm(DataStore.USER);
                        // Deleting first keeps one record per tag and drops buddies the server no
                        // longer lists; writing without it would leave the old entries beside the
                        // new ones.
                        realm.where(TagInfo.class).equalTo("id", tagId).findAll().deleteAllFromRealm();
                        realm.where(TagEntry.class).equalTo("tagId", tagId).findAll().deleteAllFromRealm();
                        // The name is stored as sent, even when empty, whereas LoadTagInfoRequest
                        // treats an empty name as no tag.
                        realm.copyToRealm(new TagInfo(tagId, members.name));
                        // An id listed twice by the server gives two entries here but one in the
                        // returned set.
                        for (Long buddyId : members.buddyIds) {
                            realm.copyToRealm(new TagEntry(tagId, buddyId));
                        }
                        // A new set, so later changes to the server message's list do not reach
                        // the result.
                        return new TagBuddyIds(tagId, new HashSet<Long>(members.buddyIds));
                    }
                });
    }
}
