/*
 * Holds one tag member: the tag and user ids plus a display name and avatar, which create fills in
 * from a buddy record and cache. NAME_ORDER sorts members by collated name, then by user id.
 */
package com.ixtefen.gxx.tag.memberlist.model;

import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.base.util.AvatarInfo;
import com.ixtefen.gxx.base.util.NameResolver;
import com.ixtefen.gxx.commons.text.StringOrder;
import com.ixtefen.gxx.database.model.Buddy;
import com.ixtefen.gxx.database.model.BuddyCache;

import java.util.Comparator;

public class TagMember {

    // id of the tag the member belongs to
    public final long tagId;
    // id of the member
    public final long userId;
    // display name of the user
    public String name;
    // avatar info for the user
    public AvatarInfo avatar;

    public TagMember(long tagId, long userId) {
        this.tagId = tagId;
        this.userId = userId;
    }

    /**
     * Builds the member from both ids, takes the avatar from buddy, and gets the name from
     * NameResolver, which also receives the request and the cache.
     */
    public static TagMember create(RequestContext request,
            long tagId, long userId, Buddy buddy, BuddyCache cache) {

        TagMember member = new TagMember(tagId, userId);
        member.avatar = AvatarInfo.fromBuddy(buddy);
        member.name = NameResolver.resolveName(request, userId, cache, buddy);
        return member;
    }

    public static final Comparator<TagMember> NAME_ORDER = new Comparator<TagMember>() {
        @Override
        public int compare(TagMember lhs, TagMember rhs) {
            // Ties are broken by ascending user id, compared without subtraction so large ids
            // cannot overflow; e.g. two members named "Ann" with ids 5 and 9 put 5 first.
            int colation = StringOrder.COLLATOR.compare(lhs.name, rhs.name);
            if (colation != 0) {
                return colation;
            }
            // same name: order by user id
            return lhs.userId < rhs.userId ? -1 : lhs.userId == rhs.userId ? 0 : 1;
        }
    };
}
