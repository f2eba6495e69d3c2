/*
 * Loads a tag's name and members as one TagMemberGroup. After the tag's buddy-id request emits, it
 * reads the tag's entries from local storage and turns the collected buddy ids into TagMember
 * objects through MemberQuery. The tag info request runs alongside, and zip joins both results. A
 * tag with no entries yields a group whose member list is null.
 */
package com.ixtefen.gxx.tag.memberlist.request;

import com.ixtefen.gxx.base.data.RealmTask;
import com.ixtefen.gxx.base.data.result.TagBuddyIds;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.base.request.query.BuddyListRequest;
import com.ixtefen.gxx.base.request.query.LoadTagInfoRequest;
import com.ixtefen.gxx.base.request.tag.LoadTagBuddyIdsRequest;
import com.ixtefen.gxx.database.model.Buddy;
import com.ixtefen.gxx.database.model.BuddyCache;
import com.ixtefen.gxx.database.model.TagEntry;
import com.ixtefen.gxx.database.model.TagInfo;
import com.ixtefen.gxx.tag.memberlist.model.TagMember;
import com.ixtefen.gxx.tag.memberlist.model.TagMemberGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.realm.Realm;
import io.realm.RealmResults;
import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Load the tag name and the members of the tag
 */
public class LoadMembersRequest extends ApiRequest<TagMemberGroup> {

    private final long tagId;

    public LoadMembersRequest(long tagId) {
        this.tagId = tagId;
    }

    @Override
    public Observable<TagMemberGroup> execute(final RequestContext context) {

        // build an observable to load all buddy ids from the tag
        Observable<? extends List<TagMember>> memberList = new LoadTagBuddyIdsRequest(tagId)
                .execute(context)
                .flatMap(new Func1<TagBuddyIds, Observable<? extends List<TagMember>>>() {
                    @Override
                    public Observable<? extends List<TagMember>> call(TagBuddyIds tagBuddyIds) {
                        // The emitted TagBuddyIds is not read here; its arrival only starts the
                        // local read, once per emission.
                        return loadMembers(context);
                    }
                });

        // combine tag info and tag members
        return Observable.zip(
                new LoadTagInfoRequest(tagId).execute(context),
                memberList,
                new Func2<TagInfo, List<TagMember>, TagMemberGroup>() {
                    // zip pairs the n-th tag info with the n-th member list, so a group is built
                    // only after both have emitted; a missing or null tag name becomes an empty
                    // name.
                    @Override
                    public TagMemberGroup call(TagInfo tagInfo, List<TagMember> members) {
                        final String name = tagInfo != null && tagInfo.hasName() ? tagInfo.getName() : "";
                        return new TagMemberGroup(name, members);
                    }
                });
    }

    /**
     * Reads this tag's buddy ids from local Realm storage, then maps them to members. When the tag
     * has no entries, it returns a single null list, not an empty one.
     */
    private Observable<? extends List<TagMember>> loadMembers(final RequestContext context) {
        // load buddy ids from local storage
        Observable<Set<Long>> buddyIds = context.store.query(1,
                new RealmTask<Set<Long>>() {
                    @Override
                    public Set<Long> run(Realm realm) {
                        return loadBuddyIds(realm);
                    }

                    Set<Long> loadBuddyIds(Realm realm) {

                        // The field is named as text, so it must match the TagEntry model's field
                        // name.
                        RealmResults<TagEntry> results = realm.where(TagEntry.class)
                                .equalTo("tagId", tagId)
                                .findAll();

                        // The set collapses duplicate entries: two rows for buddy 42 give one id,
                        // so each buddy becomes at most one member.
                        final Set<Long> buddyIds = new HashSet<>(results.size());

                        for (TagEntry tagEntry : results) {
                            buddyIds.add(tagEntry.getBuddyId());
                        }
                        return buddyIds;
                    }
                });

        // then request buddy info for all tag buddy ids
        return buddyIds.flatMap(new Func1<Set<Long>, Observable<? extends List<TagMember>>>() {
            @Override
            public Observable<? extends List<TagMember>> call(Set<Long> uids) {
                // With no ids the buddy query is skipped and null is emitted as the list, which
                // becomes the group's members.
                if (uids.isEmpty()) {
                    return Observable.just((List<TagMember>) null);
                }
                return new MemberQuery(uids, tagId).execute(context);
            }
        });
    }

    // buddy member list
    private static class MemberQuery extends BuddyListRequest {

        private final long tagId;

        public MemberQuery(Set<Long> userIds, long tagId) {
            super(userIds);
            this.tagId = tagId;
        }

        /**
         * Each converted item is a TagMember tied to the tag this query was built for, with name
         * and avatar taken from the given buddy and cache.
         */
        @Override
        protected Object convert(RequestContext context, long userId, Buddy buddy, BuddyCache cache) {
            return toMember(context, userId, buddy, cache);
        }

        protected TagMember toMember(RequestContext context,
                long userId, Buddy buddy, BuddyCache cache) {
            return TagMember.create(context, tagId, userId, buddy, cache);
        }
    }
}
